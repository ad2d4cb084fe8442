package com.galtabex.vip.uploadimage;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.galtabex.vip.AppHost;
import com.galtabex.vip.R;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import javax.imageio.ImageIO;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

/** Test helper: a photo added to a screen's UploadImageFragment as a user adds one from the album. */
public final class PhotoPicker {

    private PhotoPicker() {
    }

    /** A small photo as the album holds it. */
    public static byte[] photo() throws IOException {
        // ImageIO writes a real 64x48 PNG, so the bytes decode as an image wherever the upload
        // path reads them.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", out);
        return out.toByteArray();
    }

    /**
     * The add slot, "从相册选择", the storage permission allowed, and the picker handing back a file with the given
     * bytes (the picker stand-in only hands back what the run gives it); the file.
     */
    public static File pick(Activity screen, byte[] bytes) throws IOException {
        // The byte count is part of the file name: photos of different sizes get separate files,
        // and photos of equal size overwrite the same file.
        File photo = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "photo-" + bytes.length + ".png");
        Files.write(photo.toPath(), bytes);
        RecyclerView slots = screen.findViewById(R.id.upload_recyclerView);
        // The add slot is the last child in the list; tapping its image opens the dialog that
        // offers the album.
        AppHost.tap(slots.getChildAt(slots.getChildCount() - 1).findViewById(R.id.image_view));
        AppHost.tap(ShadowDialog.getLatestDialog().findViewById(R.id.select_photo_album));
        AppHost.allowPermissions(screen);
        Activity picker = AppHost.follow(screen);
        assertTrue(String.valueOf(picker), picker instanceof MultiImageSelectorActivity);
        // The result answers the picker's own intent, so it reaches the screen under the request
        // it was started with. The path list holds exactly one entry.
        shadowOf(screen).receiveResult(picker.getIntent(), Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                MultiImageSelectorActivity.EXTRA_RESULT, new ArrayList<>(Collections.singletonList(photo.getPath()))));
        // Lets the screen handle the result before the file is returned.
        AppHost.idle();
        return photo;
    }
}
