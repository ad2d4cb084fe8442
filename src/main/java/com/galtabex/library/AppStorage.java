/*
 * Builds the app's folder path once, under the external storage root; FileLogger keeps its logs
 * folder inside it.
 */
package com.galtabex.library;

import android.os.Environment;

import java.io.File;

public class AppStorage {

    public static final String appFolderName = "com.galtabex.vip.sd";

    public static final String storagePath = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator + appFolderName;
}
