// Stand-in for Fresco's ImagePipeline (its real one needs native libraries): decodes local images (file, res,
// asset, content URIs) with BitmapFactory; it has no network pipeline, so remote URIs fail and are not prefetched.
package com.facebook.imagepipeline.core;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;

import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class ImagePipeline {

    private static final String TAG = "ImagePipeline";

    /**
     * Fresco puts only images fetched from the network into its disk cache; local images are read from where
     * they are. With no network pipeline here, a remote image cannot be prefetched: that failure is logged,
     * as Fresco hands it to the (here unused) data source.
     */
    public void prefetchToDiskCache(ImageRequest imageRequest, Object callerContext) {
        if (imageRequest == null) {
            Log.w(TAG, "prefetchToDiskCache: no image request");
            return;
        }
        Uri uri = imageRequest.getSourceUri();
        if (isNetworkUri(uri)) {
            Log.w(TAG, noNetworkMessage(uri));
        }
    }

    /**
     * The stand-in's synchronous decode path, used by the drawee controllers: the request's image as a bitmap,
     * downsampled by a power of two while it stays at least as large as the request's resize options.
     */
    public Bitmap fetchDecodedBitmap(Context context, ImageRequest imageRequest) throws IOException {
        Uri uri = imageRequest.getSourceUri();
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        decode(context, uri, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException("Not a decodable image: " + uri);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize(bounds.outWidth, bounds.outHeight, imageRequest.getResizeOptions());
        Bitmap bitmap = decode(context, uri, options);
        if (bitmap == null) {
            throw new IOException("Could not decode image: " + uri);
        }
        return bitmap;
    }

    private static int sampleSize(int width, int height, ResizeOptions resizeOptions) {
        int sampleSize = 1;
        if (resizeOptions != null) {
            while (width / (sampleSize * 2) >= resizeOptions.width && height / (sampleSize * 2) >= resizeOptions.height) {
                sampleSize *= 2;
            }
        }
        return sampleSize;
    }

    private static Bitmap decode(Context context, Uri uri, BitmapFactory.Options options) throws IOException {
        InputStream in = open(context, uri);
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }

    private static InputStream open(Context context, Uri uri) throws IOException {
        String scheme = uri.getScheme();
        if (isNetworkUri(uri)) {
            throw new IOException(noNetworkMessage(uri));
        } else if ("file".equalsIgnoreCase(scheme)) {
            return new FileInputStream(uri.getPath());
        } else if ("res".equalsIgnoreCase(scheme)) {
            // res://<package>/<resource id>, as Fresco writes it
            String id = uri.getLastPathSegment();
            try {
                return context.getResources().openRawResource(Integer.parseInt(id));
            } catch (NumberFormatException e) {
                throw new IOException("Not a resource id in " + uri, e);
            }
        } else if ("asset".equalsIgnoreCase(scheme)) {
            // asset:///<path in assets>
            return context.getAssets().open(uri.getPath().substring(1));
        } else if (ContentResolver.SCHEME_CONTENT.equalsIgnoreCase(scheme)
                || ContentResolver.SCHEME_ANDROID_RESOURCE.equalsIgnoreCase(scheme)) {
            InputStream in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                throw new IOException("No content at " + uri);
            }
            return in;
        }
        throw new IOException("Unsupported uri scheme: " + uri);
    }

    private static boolean isNetworkUri(Uri uri) {
        String scheme = uri.getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    private static String noNetworkMessage(Uri uri) {
        return "There is no network pipeline in this build: cannot fetch " + uri;
    }
}
