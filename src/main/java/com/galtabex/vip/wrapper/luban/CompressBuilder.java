/*
 * Shrinks image files on a background thread and delivers each result on the main thread. load
 * collects files, and filter and setCompressListener configure the run. launch then queues one
 * task per file on a single static executor that every builder shares. Each task posts onStart,
 * then either onSuccess with the new file or the untouched original, or onError with the
 * exception. The listener field is read only when each posted callback runs. compress decodes with
 * a sample size, rotates according to EXIF and writes a new JPEG into the cache directory.
 */
package com.galtabex.vip.wrapper.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 图片压缩（鲁班算法）：按图片长宽比算采样率缩小，按 EXIF 方向摆正，以 JPEG 质量 60 写到缓存目录；
 * 不超过 100KB 的图片和被 filter 排除的图片不压缩，原样交回。
 * 用法：CompressBuilder.with(context).load(file).filter(...).setCompressListener(...).launch()
 */
public class CompressBuilder {

    private static final String CACHE_DIR = "luban_disk_cache";
    private static final int IGNORE_SIZE_KB = 100;
    private static final int QUALITY = 60;
    /**
     * One thread for the whole process, so tasks from different builders and launches run one
     * after another.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private final Context context;
    /**
     * load may be called several times. Each file gets its own task and its own callback sequence.
     */
    private final List<File> files = new ArrayList<>();
    private CompressionPredicate predicate;
    private OnCompressListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 是否压缩某个路径的图片
     */
    public interface CompressionPredicate {
        boolean apply(String path);
    }

    private CompressBuilder(Context context) {
        // Keeps the application context, so a task still running in the background does not hold
        // an Activity.
        this.context = context.getApplicationContext();
    }

    public static CompressBuilder with(Context context) {
        return new CompressBuilder(context);
    }

    public CompressBuilder load(File file) {
        files.add(file);
        return this;
    }

    public CompressBuilder filter(CompressionPredicate predicate) {
        this.predicate = predicate;
        return this;
    }

    public CompressBuilder setCompressListener(OnCompressListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * 在后台线程逐个压缩，结果回调到主线程
     */
    public void launch() {
        // Because the executor has one thread, callbacks arrive in file order: start and result
        // for the first file, then for the second, and so on.
        for (final File file : files) {
            EXECUTOR.execute(new Runnable() {
                @Override
                public void run() {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onStart();
                            }
                        }
                    });
                    try {
                        // A file that needs no compression is returned as the same File object.
                        final File result = needCompress(file) ? compress(file) : file;
                        post(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null) {
                                    listener.onSuccess(result);
                                }
                            }
                        });
                    } catch (final Exception e) {
                        // Any exception, including the IOExceptions thrown by compress for
                        // undecodable files, goes to onError for this file only. The remaining
                        // files still run.
                        post(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null) {
                                    listener.onError(e);
                                }
                            }
                        });
                    }
                }
            });
        }
    }

    private void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    private boolean needCompress(File file) {
        // A predicate that returns false skips compression regardless of the file's size.
        if (predicate != null && !predicate.apply(file.getAbsolutePath())) {
            return false;
        }
        // Only files strictly larger than 100 * 1024 = 102400 bytes are compressed. The long
        // literal keeps the product in long arithmetic.
        return file.length() > IGNORE_SIZE_KB * 1024L;
    }

    private File compress(File source) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions without allocating pixels, so the sample size
        // can be chosen before the real decode.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.getAbsolutePath(), options);
        // Non-positive dimensions mean the file could not be read as an image.
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IOException("not an image: " + source.getAbsolutePath());
        }
        options.inSampleSize = computeSampleSize(options.outWidth, options.outHeight);
        options.inJustDecodeBounds = false;
        // The second pass decodes at the reduced size. A null result still means the decode
        // failed.
        Bitmap bitmap = BitmapFactory.decodeFile(source.getAbsolutePath(), options);
        if (bitmap == null) {
            throw new IOException("decode failed: " + source.getAbsolutePath());
        }
        int degree = readDegree(source.getAbsolutePath());
        if (degree != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degree);
            // createBitmap may return the same bitmap, so the original is recycled only when a new
            // one was made.
            Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            if (rotated != bitmap) {
                bitmap.recycle();
                bitmap = rotated;
            }
        }
        // The name is the current time plus a random number below 1000. Two compressions in the
        // same millisecond get the same name only if their random parts are equal.
        File target = new File(getCacheDir(), System.currentTimeMillis() + "_" + (int) (Math.random() * 1000) + ".jpg");
        FileOutputStream out = new FileOutputStream(target);
        // finally closes the stream and recycles the bitmap even if writing throws. The exception
        // still reaches the catch in launch.
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
            out.flush();
        } finally {
            out.close();
            bitmap.recycle();
        }
        return target;
    }

    /**
     * 鲁班的采样率：接近常见屏幕比例的图按长边分档，长图按长边相对 1280 的比例
     */
    private static int computeSampleSize(int width, int height) {
        // Odd dimensions are first rounded up to even. Example: 3000 x 4000 gives a scale of 0.75
        // and a long side of 4000, so the sample size is 2.
        int srcWidth = width % 2 == 1 ? width + 1 : width;
        int srcHeight = height % 2 == 1 ? height + 1 : height;
        int longSide = Math.max(srcWidth, srcHeight);
        int shortSide = Math.min(srcWidth, srcHeight);
        float scale = (float) shortSide / longSide;
        // Aspect ratios between 9:16 and 1:1, grouped into bands by the long side.
        if (scale <= 1 && scale > 0.5625) {
            if (longSide < 1664) {
                return 1;
            } else if (longSide < 4990) {
                return 2;
            } else if (longSide < 10240) {
                return 4;
            } else {
                // Integer division of the long side by 1280, never below 1. Example: 12800 gives
                // 10.
                return longSide / 1280 == 0 ? 1 : longSide / 1280;
            }
        } else if (scale <= 0.5625 && scale > 0.5) {
            // The same rule for ratios between 1:2 and 9:16. Example: 1080 x 2000 gives 2000 /
            // 1280 = 1.
            return longSide / 1280 == 0 ? 1 : longSide / 1280;
        } else {
            // Equivalent to rounding up the short side over 1280. Example: 3000 x 12000 has scale
            // 0.25, and 12000 / 5120 = 2.34 rounds up to 3.
            return (int) Math.ceil(longSide / (1280.0 / scale));
        }
    }

    private static int readDegree(String path) {
        try {
            // A missing orientation tag reads as normal, which gives 0.
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            // Unreadable EXIF counts as no rotation, so the compression still goes ahead.
            return 0;
        }
    }

    private File getCacheDir() {
        // getExternalCacheDir can return null when external storage is unavailable, so the
        // internal cache is the fallback.
        File base = context.getExternalCacheDir();
        if (base == null) {
            base = context.getCacheDir();
        }
        File dir = new File(base, CACHE_DIR);
        if (!dir.exists()) {
            // If the directory cannot be created, FileOutputStream in compress throws and that
            // file goes to onError.
            dir.mkdirs();
        }
        return dir;
    }
}
