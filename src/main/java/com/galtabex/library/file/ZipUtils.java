/*
 * Unpacks zip archives into a folder, and packs a file or a folder's contents into a zip.
 * Unpacking reads the entries in order and writes files or makes folders under destDir. Packing
 * recurses through subfolders and names each entry by its relative path with / separators. Data is
 * copied through fixed-size buffers.
 */
package com.galtabex.library.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class ZipUtils {

    private static final int BUFFER_SIZE = 1024;

    /**
     * 将zip文件解压到destDir目录下
     */
    public static void unzipFile(File zip, File destDir) throws IOException {
        // The stream is closed only after unzipStream returns normally.
        InputStream inputStream = new FileInputStream(zip);
        unzipStream(inputStream, destDir);
        inputStream.close();
    }

    public static void unzipStream(InputStream stream, File destDir) throws IOException {
        ZipInputStream zis = new ZipInputStream(stream);
        ZipEntry entry;
        byte[] buffer = new byte[BUFFER_SIZE];
        // The trailing separator makes the check below match only paths inside destDir, not a
        // sibling folder whose name begins the same way.
        String destPath = destDir.getCanonicalPath() + File.separator;

        while ((entry = zis.getNextEntry()) != null) {
            String name = entry.getName();
            // Backslashes are removed, not converted, so a\b.txt becomes ab.txt.
            name = name.replace("\\", "");

            File outputFile = new File(destDir, name);

            // 跳过解压目标在destDir之外的条目
            if (!outputFile.getCanonicalPath().startsWith(destPath)) {
                zis.closeEntry();
                continue;
            }

            if (!entry.isDirectory()) {
                // Parent folders are made first, since a file entry can come before its folder
                // entry, or with no folder entry at all.
                File parentFile = outputFile.getParentFile();
                if (!parentFile.exists()) {
                    parentFile.mkdirs();
                }
                FileOutputStream fos = new FileOutputStream(outputFile);
                int readCount;
                while ((readCount = zis.read(buffer)) != -1) {
                    fos.write(buffer, 0, readCount);
                }
                fos.close();

            } else {
                outputFile.mkdirs();
            }
            zis.closeEntry();
        }
    }

    public static void zipFiles(String folderPath, String filePath) throws IOException {
        ZipOutputStream zipOut = null;
        try {
            File targetFile = new File(filePath);
            File folder = new File(folderPath);
            zipOut = new ZipOutputStream(new FileOutputStream(targetFile));

            // A single file is stored at the archive root. For a folder, only its children are
            // added: foo/a.txt becomes a.txt and foo/sub/b.txt becomes sub/b.txt.
            if (folder.isFile()) {
                addToZip(zipOut, folder, "");
            } else {
                File[] files = folder.listFiles();
                if (files != null) {
                    for (int i = 0; i < files.length; i++) {
                        addToZip(zipOut, files[i], "");
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            try {
                if (zipOut != null) {
                    zipOut.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private static void addToZip(ZipOutputStream zipOut, File resFile, String dir) throws IOException {
        FileInputStream inputStream = null;
        try {
            if (resFile.isDirectory()) {
                File[] files = resFile.listFiles();
                if (files == null) {
                    return;
                }
                for (int i = 0; i < files.length; i++) {
                    // Each level adds the folder name and a slash to the entry prefix; an empty
                    // folder adds no entry.
                    addToZip(zipOut, files[i], dir + resFile.getName() + "/");
                }
            } else {
                inputStream = new FileInputStream(resFile);
                //压缩文件名=目录名+文件名
                //文件开始压缩前，将压缩文件放出放入压缩包
                byte[] buffer = new byte[1024 * 4];
                zipOut.putNextEntry(new ZipEntry(dir + resFile.getName()));
                int len = 0;
                while ((len = inputStream.read(buffer)) !=  -1) {
                    zipOut.write(buffer, 0, len);
                }
                zipOut.closeEntry();
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
