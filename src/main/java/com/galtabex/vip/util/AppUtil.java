/*
 * Static helpers for app screens and files: jumping to a main tab or a VIP course page, MD5
 * hashing a file into lowercase hex, tagging a user-agent string with the app version, checking
 * whether a package is installed, and writing a bitmap as PNG into the external cache folder.
 */
package com.galtabex.vip.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.galtabex.common.device.ActivityNavigator;
import com.galtabex.common.device.AppSession;
import com.galtabex.vip.KcApplication;
import com.galtabex.vip.common.constant.AppConstants;
import com.galtabex.vip.home.ui.MainActivity;
import com.galtabex.vip.kotlin.vipCourse.ui.VipCourseActivity;
import com.galtabex.vip.lesson.lessondetail.model.bean.Course;
import com.galtabex.vip.login.LoginActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.util.List;

public class AppUtil {

    public static void openMainTab(Activity activity, int tabIndex) {
        Intent intent = new Intent(activity, MainActivity.class);
        // CLEAR_TOP finishes any activities above an existing MainActivity and hands it this
        // intent; the "main_tab" extra tells it which tab to show.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("main_tab", tabIndex);
        activity.startActivity(intent);
        // The calling screen is closed after the jump unless it is MainActivity itself or
        // LoginActivity.
        if (!(activity instanceof MainActivity) && !(activity instanceof LoginActivity)) {
            activity.finish();
        }
    }

    public static void openVipCourse(Activity activity, Course course) {
        Bundle bundle = new Bundle();
        bundle.putString("course_id", String.valueOf(course.getCourseId()));
        // The course id travels as a string; request code 3 identifies the returned result in the
        // caller's onActivityResult.
        ActivityNavigator.startActivityForResult(activity, VipCourseActivity.class, bundle, 3);
    }

    /**
     * @param path 全路径
     */
    public static String md5OfPath(String path) {
        return md5OfFile(new File(path));
    }

    public static String md5OfFile(File file) {
        // A missing path or a directory gives null instead of a hash.
        if (!file.isFile()) return null;
        MessageDigest digest;
        FileInputStream in;
        byte buffer[] = new byte[1024];
        int len;
        try {
            digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            while ((len = in.read(buffer, 0, 1024)) != -1) {
                // Only len bytes are fed in, since the final read usually fills less than the
                // 1024-byte buffer.
                digest.update(buffer, 0, len);
            }
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, such as an unavailable algorithm or a read error, returns null.
            return null;
        }
        return toHexString(digest.digest());
    }

    /**
     * Turn an octet array into a hex-formatted string.
     */
    private static String toHexString(byte[] array) {
        StringBuffer returnVal = new StringBuffer();
        for (int i = 0; i < array.length; i++) {
            // ORing with 0x100 forces three hex digits and substring keeps the last two, so byte
            // 0x0A becomes "10a" and then "0a", keeping the leading zero; MD5 yields 32
            // characters.
            returnVal.append(Integer.toHexString(array[i] & 0xFF | 0x100).substring(1, 3));
        }
        return returnVal.toString();
    }

    public static final String appendUserAgent(String source) {
        // Appends a space, the app tag, a slash, AppSession.appVersionName and "(Android)" with no
        // space before the parenthesis.
        return source + " kaochongvipapp/" + AppSession.appVersionName + "(Android)";
    }

    public static boolean isPackageInstalled(String packageName) {
        boolean bool = false;
        Context context = KcApplication.instance.getAppContext();
        PackageManager pm = context.getPackageManager();
        // Flag 0 requests no extra package details; the list is scanned linearly for an exact name
        // match, and a null list returns false.
        List<PackageInfo> packages = pm.getInstalledPackages(0);
        if (packages != null) {
            for (int i = 0; i < packages.size(); i++) {
                if (packages.get(i).packageName.equals(packageName)) {
                    bool = true;
                    break;
                }
            }
        }
        return bool;
    }

    public static File saveBitmap(String name, Bitmap bm) {
        File file = new File(AppConstants.EXTERNAL_CACHE_PATH, name);
        // An existing file of the same name is deleted first so the new image replaces it.
        if (file.exists()) {
            file.delete();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // PNG is lossless, so the quality value 90 is ignored by the encoder.
            bm.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.flush();
            out.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The File is returned even when writing failed, so it may be missing or incomplete.
        return file;
    }
}
