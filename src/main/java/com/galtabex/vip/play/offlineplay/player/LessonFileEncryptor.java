/*
 * Switches a downloaded lesson file between its stored form and a playable form by rewriting only
 * its first 64 bytes. decrypt copies those bytes to a side file (only if the side file is
 * missing), restores them from it, and then writes their bitwise inverse over the file. encrypt
 * writes the saved bytes back, so a decrypt followed by an encrypt leaves the file as it was.
 * Because the side file is written only once, repeated decrypt calls give the same result.
 */
package com.galtabex.vip.play.offlineplay.player;

import com.galtabex.vip.download.DownloadManager;
import com.galtabex.vip.lesson.db.IDownloadLesson;
import com.galtabex.vip.lesson.download.DownloadPathBuilder;
import com.galtabex.vip.lesson.lessondetail.model.LessonModel;
import com.galtabex.vip.util.AppUtil;
import com.galtabex.library.file.FileUtil;
import com.galtabex.library.file.Logger2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * 利用Cryptor的做简单的问题件加解密的操作
 *
 */
public class LessonFileEncryptor implements Cryptor {
    private static final String DECRYPT_TAG = "decrypt";
    public static final String ENCRYPT_TAG = "encrypt";

    /**
     * Log tag for this class.
     */
    private static final String TAG = "i";
    private IDownloadLesson lesson;

    public LessonFileEncryptor(IDownloadLesson lesson) {
        this.lesson = lesson;
    }

    /**
     * 解密文件，恢复文件
     */
    @Override
    public void decrypt() {
        RandomAccessFile raf = null;
        // The download path of the lesson is the file whose first 64 bytes are swapped.
        final String savedPath = DownloadManager.LessonDownloadHolder.getInstance().getDownloadPath(lesson);
        Logger2.logInfoWithTag(TAG, "savedPath = " + savedPath);
        File file = new File(savedPath);
        Logger2.logInfoWithTag(TAG, "lesson = " + lesson.getLessonName() + " file md5 = " + AppUtil.md5OfFile(file) + " lesson md5 = " + lesson.getMd5());

        try {
            // saveTempFile keeps the very first copy of the header, and restoring from it before
            // inverting means a second decrypt starts from the same bytes instead of inverting the
            // already inverted ones.
            saveTempFile(file, lesson);
            //从临时文件中恢复真实文件
            restoreFromTempFile(file);
            // A missing media file is logged and left alone, with no inversion done.
            if (!file.exists()) {
                Logger2.logInfoWithTag(TAG, "file not exists");
                return;
            }
            raf = new RandomAccessFile(file, "r");
            raf.seek(0);
            byte b = raf.readByte();
            Logger2.logInfoWithTag(TAG, "decrypt " + b + " file length = " + file.length());
            raf.close();
            applyBitwiseNot(file);
            LessonModel.LessonModelProvider.getInstance().getLessonKey(lesson);
        } catch (IOException e) {
            //解密失败，从临时文件中恢复
            Logger2.logErrorWithTag(TAG, "raf error: " + e.toString());
            // On an I/O error the saved header is written back so the file is not left half
            // inverted.
            restoreFromTempFile(file);
            e.printStackTrace();
        } finally {
            if (raf != null) {
                try {
                    raf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 加密文件，替换真实文件
     */
    @Override
    public void encrypt() {
        //只需要恢复临时文件
        String path = LessonModel.LessonModelProvider.getInstance().getLessonKey(lesson);
        // The header is put back from the side file into the path returned by getLessonKey;
        // nothing is inverted here.
        restoreFromTempFile(new File(path));
        Logger2.logInfoWithTag(TAG, "changedPath = " + path + " md5 = " + AppUtil.md5OfPath(path));
    }

    private void applyBitwiseNot(File file) throws IOException {
        byte[] inputbytes, outputbytes;
        Logger2.logInfoWithTag(TAG, "algorithm");
        RandomAccessFile raf = new RandomAccessFile(file, "rw");
        inputbytes = new byte[64];
        // Only the first 64 bytes are changed; each byte is replaced by its bitwise complement,
        // e.g. 0 becomes -1 and 5 becomes -6, so applying it twice restores the original.
        outputbytes = new byte[inputbytes.length];
        raf.seek(0);
        // Nothing is written unless at least one byte was read, so an empty file stays unchanged.
        if (raf.read(inputbytes, 0, inputbytes.length) > 0) {
            for (int i = 0; i < inputbytes.length; i++) {
                //按位取反
                outputbytes[i] = (byte) (~inputbytes[i]);
            }
            // Seeking back to 0 is needed because the read moved the file pointer past the header.
            raf.seek(0);
            Logger2.logInfoWithTag(TAG, "algorithm inputbytes:  " + inputbytes[0] + "     " + inputbytes[1] + "     " + inputbytes[2] + "     " + inputbytes[3] + "     " + inputbytes[4]);
            Logger2.logInfoWithTag(TAG, "algorithm outputbytes: " + outputbytes[0] + "    " + outputbytes[1] + "    " + outputbytes[2] + "    " + outputbytes[3] + "    " + outputbytes[4]);
            raf.write(outputbytes, 0, outputbytes.length);
        }
        raf.close();
    }

    /**
     * 将临时文件的64个字节复制到原始文件的前64个字节
     */
    private synchronized void restoreFromTempFile(File file) {
        // With no side file there is nothing to restore, and the file is left untouched.
        File tempFile = getTempFile(lesson);
        if (tempFile.exists()) {
            RandomAccessFile raf = null;
            FileInputStream is = null;
            try {
                raf = new RandomAccessFile(file, "rw");
                is = new FileInputStream(tempFile);
                byte[] bytes = new byte[64];
                if (is.read(bytes) > 0) {
                    String temp = bytesToString(bytes);
                    Logger2.logInfoWithTag(TAG, "tempfile = " + temp);
                    raf.seek(0);
                    // The side file's bytes always overwrite offset 0 of the target, whatever the
                    // target's current header holds.
                    raf.write(bytes, 0, bytes.length);
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (raf != null) {
                    try {
                        raf.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Formats bytes as space-separated signed decimals, e.g. {1, -1} becomes "1 -1 ", for logging
     * only.
     */
    private String bytesToString(byte[] bytes) {
        StringBuilder builder = new StringBuilder();
        for (byte aByte : bytes) {
            builder.append(aByte).append(" ");
        }
        return builder.toString();
    }

    /**
     * 缓存文件的前64个字节到临时文件
     */
    private synchronized void saveTempFile(File file, IDownloadLesson lesson) {
        Logger2.logInfoWithTag(TAG, "saveTempFile");
        FileInputStream fis = null;
        FileOutputStream fos = null;
        File tempFile = getTempFile(lesson);
        // The side file is created only once, and only if the media file exists; an existing side
        // file is kept, so the stored header is never replaced by already changed bytes.
        if (!tempFile.exists() && file.exists()) {
            Logger2.logInfoWithTag(TAG, "temp file not exist");
            try {
                fos = new FileOutputStream(tempFile);
                fis = new FileInputStream(file);
                byte[] bytes = new byte[64];
                if (fis.read(bytes) > 0) {
                    String temp = bytesToString(bytes);
                    Logger2.logInfoWithTag(TAG, "savetempfile = " + temp);
                    fos.write(bytes);
                    fos.flush();
                }
            } catch (IOException e) {
                Logger2.logInfoWithTag(TAG, "save temp file error:" + e.getMessage());
                // A failed copy deletes the partial side file so that a later call tries again.
                FileUtil.deleteFileOrDirectory(tempFile);
                e.printStackTrace();
            } finally {
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            Logger2.logInfoWithTag(TAG, "tempfile exist");
        }
    }

    private File getTempFile(IDownloadLesson lesson) {
        String path = DownloadManager.LessonDownloadHolder.getInstance().getDownloadPath(lesson);
        // If the file name starts with a dot, every dot is removed from the name before "temp" is
        // appended: ".../.abc.mp4" gives ".../abcmp4temp", while ".../lesson.mp4" gives
        // ".../lesson.mp4temp".
        String[] pathInfo = path.split("/");
        if (pathInfo[pathInfo.length - 1].startsWith(".")) {
            pathInfo[pathInfo.length - 1] = pathInfo[pathInfo.length - 1].replace(".", "");
            path = DownloadPathBuilder.joinPath(pathInfo);
        }
        String tmpPath = path + "temp";
        Logger2.logInfoWithTag(TAG, "tempfile path = " + tmpPath);
        return new File(tmpPath);
    }
}
