/*
 * Static file helpers built on java.io. They cover size formatting in binary units and UTF-8 text
 * reads and writes, both in the app's internal files directory and in any given File. They also
 * create directories and files, copy recursively, move with a copy-then-delete fallback, and
 * delete recursively. Most failures become a false or null result with a warning logged through
 * Logger2, but copyFile and copyDirectory throw IOException to their callers. Streams are closed
 * through closeQuietly in finally blocks.
 */
package com.galtabex.library.file;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.DecimalFormat;

/**
 * 文件与目录操作：应用内部文件读写、目录创建/复制/删除、文件大小格式化
 */
public class FileUtil {

    private static final String UTF_8 = "UTF-8";
    /**
     * The same 8 KiB chunk size is used for character reads and for byte copies.
     */
    private static final int BUFFER_SIZE = 8 * 1024;

    /**
     * Binary units: K is 1024 bytes, M is 1024 K and G is 1024 M.
     */
    private static final long KB = 1024;
    private static final long MB = KB * 1024;
    private static final long GB = MB * 1024;

    // ---------------------------------------------------------------- 大小格式化

    /**
     * 格式化文件大小，带单位并保留一位小数，如 "12.5M"
     */
    public static String formatSize(long size) {
        return formatSizeWithUnit(true, true, size);
    }

    /**
     * 格式化文件大小
     *
     * @param withUnit 是否带单位（B/K/M/G）
     * @param decimal  是否保留一位小数
     * @param size     字节数
     */
    public static String formatSizeWithUnit(boolean withUnit, boolean decimal, long size) {
        // Negative sizes are clamped to 0, so with both flags on they print as "0.0B".
        if (size < 0) {
            size = 0;
        }
        double value;
        String unit;
        // Units are tried from largest down. 1536 gives 1536/1024 = 1.5 and prints "1.5K". 1048575
        // stays below MB and prints "1024.0K" after rounding.
        if (size >= GB) {
            value = (double) size / GB;
            unit = "G";
        } else if (size >= MB) {
            value = (double) size / MB;
            unit = "M";
        } else if (size >= KB) {
            value = (double) size / KB;
            unit = "K";
        } else {
            value = size;
            unit = "B";
        }
        // DecimalFormat uses the default locale's separator and rounds half-even. For example,
        // 2304 bytes is 2.25 K, which prints "2.2K".
        String number = new DecimalFormat(decimal ? "0.0" : "0").format(value);
        return withUnit ? number + unit : number;
    }

    // ---------------------------------------------------------------- 应用内部文件

    /**
     * 把字符串写入应用内部文件（覆盖原内容）
     */
    public static boolean writeStringToInternalFile(Context context, String content, String name) {
        // name is resolved inside getFilesDir. A name with separators points into subfolders, and
        // writeStringToFile creates them.
        return writeStringToFile(content, new File(context.getFilesDir(), name));
    }

    /**
     * 读取应用内部文件的全部内容，文件不存在时返回空字符串
     */
    public static String readStringFromFile(Context context, String name) {
        File file = new File(context.getFilesDir(), name);
        // A missing file returns an empty string, while a read error returns null from
        // readFileAsString, so callers can tell the two cases apart.
        if (!file.exists()) {
            return "";
        }
        return readFileAsString(context, file);
    }

    public static boolean deleteInternalFile(Context context, String name) {
        // Context.deleteFile takes a plain file name in the files directory and rejects a name
        // that contains a path separator.
        return context.deleteFile(name);
    }

    public static boolean internalFileExists(Context context, String name) {
        return new File(context.getFilesDir(), name).exists();
    }

    // ---------------------------------------------------------------- 读写

    /**
     * 把字符串写入文件（覆盖原内容），必要时创建上级目录
     */
    public static boolean writeStringToFile(String content, File file) {
        File parent = file.getParentFile();
        // The result of mkdirs is not checked. If the folders could not be created, the
        // FileOutputStream below fails and the method returns false.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        Writer writer = null;
        try {
            // FileOutputStream truncates an existing file, which is what gives the overwrite
            // behaviour.
            writer = new OutputStreamWriter(new FileOutputStream(file), UTF_8);
            // Null content writes an empty file instead of failing.
            writer.write(content == null ? "" : content);
            writer.flush();
            return true;
        } catch (IOException e) {
            Logger2.logWarningWithTag("FileUtil", "write " + file + " failed: " + e.getMessage());
            return false;
        } finally {
            // Runs after the return value has been chosen, and a close error does not change that
            // value.
            closeQuietly(writer);
        }
    }

    /**
     * 读取文件的全部内容，读取失败时返回 null
     */
    public static String readFileAsString(Context context, File file) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), UTF_8));
            StringBuilder sb = new StringBuilder();
            char[] buffer = new char[BUFFER_SIZE];
            int count;
            // Reads in 8 KiB chunks until read returns -1 at end of stream. A failure partway
            // through discards the partial text and returns null.
            while ((count = reader.read(buffer)) != -1) {
                sb.append(buffer, 0, count);
            }
            return sb.toString();
        } catch (IOException e) {
            Logger2.logWarningWithTag("FileUtil", "read " + file + " failed: " + e.getMessage());
            return null;
        } finally {
            closeQuietly(reader);
        }
    }

    // ---------------------------------------------------------------- 存在、创建

    public static boolean pathExists(String path) {
        return path != null && new File(path).exists();
    }

    public static boolean fileExists(File file) {
        return file != null && file.exists();
    }

    /**
     * 创建目录（含上级目录），目录已存在也返回 true
     */
    public static boolean createDirectory(String path) {
        File dir = new File(path);
        // An existing directory counts as success, because mkdirs returns false when it creates
        // nothing. A path that exists as a regular file gives false.
        return dir.isDirectory() || dir.mkdirs();
    }

    /**
     * 在目录下创建空文件，文件已存在时不做改动
     */
    public static boolean createFile(String dirPath, String name) {
        if (!createDirectory(dirPath)) {
            return false;
        }
        File file = new File(dirPath, name);
        try {
            // Anything already at that path, including a directory, passes the exists check and
            // counts as success.
            return file.exists() || file.createNewFile();
        } catch (IOException e) {
            Logger2.logWarningWithTag("FileUtil", "create " + file + " failed: " + e.getMessage());
            return false;
        }
    }

    // ---------------------------------------------------------------- 复制、移动

    public static void copyFile(File src, File dest) throws IOException {
        // Creates the destination's parent folders. An existing dest file is overwritten because
        // FileOutputStream truncates it.
        File parent = dest.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(src);
            out = new FileOutputStream(dest);
            byte[] buffer = new byte[BUFFER_SIZE];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            out.flush();
        } finally {
            // Both streams are closed even if the copy throws, and the exception still reaches the
            // caller.
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    /**
     * 把 src 目录下的全部内容（含子目录）复制到 destDir 中；src 是文件时把它复制进 destDir
     */
    public static void copyDirectory(File src, File destDir) throws IOException {
        // destDir is created first, so copying an empty or unreadable source still leaves an empty
        // destination directory.
        if (!destDir.exists() && !destDir.mkdirs()) {
            throw new IOException("cannot create " + destDir);
        }
        // For a file source, destDir is the containing folder. For example, copying a.txt into out
        // gives out/a.txt.
        if (src.isFile()) {
            copyFile(src, new File(destDir, src.getName()));
            return;
        }
        File[] children = src.listFiles();
        // listFiles returns null when src is not a directory (for example, it does not exist) or
        // cannot be listed. In that case only destDir is left behind.
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                // Each subdirectory is recreated by name under destDir and filled recursively.
                copyDirectory(child, new File(destDir, child.getName()));
            } else {
                copyFile(child, new File(destDir, child.getName()));
            }
        }
    }

    /**
     * 移动文件：先尝试重命名，不能重命名（如跨存储）时复制后删除原文件
     */
    public static boolean moveFile(String srcPath, String destPath) {
        // Moving a path onto the identical string is refused with false.
        if (srcPath == null || destPath == null || srcPath.equals(destPath)) {
            return false;
        }
        File src = new File(srcPath);
        if (!src.exists()) {
            return false;
        }
        File dest = new File(destPath);
        File parent = dest.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        // renameTo returns false instead of throwing, so a failed rename falls through to copying.
        if (src.renameTo(dest)) {
            return true;
        }
        try {
            if (src.isDirectory()) {
                // copyDirectory treats dest as the target folder itself, so the contents of src
                // land directly in dest.
                copyDirectory(src, dest);
            } else {
                copyFile(src, dest);
            }
            // The result is that of deleting the source. A partly failed delete returns false even
            // though dest already holds a full copy.
            return deleteFileOrDirectory(src);
        } catch (IOException e) {
            Logger2.logWarningWithTag("FileUtil", "move " + srcPath + " failed: " + e.getMessage());
            return false;
        }
    }

    // ---------------------------------------------------------------- 删除

    public static boolean deletePath(String path) {
        return path != null && deleteFileOrDirectory(new File(path));
    }

    /**
     * 删除文件，或递归删除目录及其内容
     */
    public static boolean deleteFileOrDirectory(File file) {
        // A null or missing path gives false, so deleting something already gone is reported as
        // failure.
        if (file == null || !file.exists()) {
            return false;
        }
        if (file.isDirectory()) {
            // Children are deleted first because File.delete cannot remove a non-empty directory.
            // Their own results are ignored and only show up as the parent's delete returning
            // false.
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteFileOrDirectory(child);
                }
            }
        }
        return file.delete();
    }

    /**
     * Ignores close errors so that cleanup in a finally block does not replace the original result
     * or exception with one from close.
     */
    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
