/*
 * Appends timestamped lines to daily log files in the app storage folder, on a dedicated
 * background thread. postLine queues each write on that thread's Handler, so writes run one at a
 * time in posting order. Before each write, needsRotation tests currentLogPath. If that path is
 * empty, missing or from another day, selectLogFile reuses the newest file or returns a new path,
 * keeping at most MAX_LOG_FILES files. File names are creation times in milliseconds, which both
 * the day check and the sort rely on.
 */
package com.galtabex.library.file;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Log;

import com.galtabex.library.AppStorage;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;

public class FileLogger {
    public static final String UPLOADS_DIR = "uploads";
    private static final String LOG_TAG = "LogToFile";
    private static final String LOGS_DIR_NAME = "logs";
    private static final int MAX_LOG_FILES = 3;
    private static FileLogger instance;
    /**
     * The file now being written. It stays empty until the first write picks one, and the queued
     * tasks read and update it.
     */
    public static String currentLogPath = "";

    private Handler handler;

    /**
     * The looper of this HandlerThread runs every queued write.
     */
    private FileLogger() {
        HandlerThread thread = new HandlerThread("log");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public interface LogListener {
        void onLogMessage(String message);

        void onLogEvent(int level, String message);
    }

    public static FileLogger getInstance() {
        if (instance == null) {
            instance = new FileLogger();
        }
        return instance;
    }

    /**
     * Returns at once, and the file work runs later on the log thread. Any Throwable there is
     * caught and logged to logcat, so a failed write loses only that line.
     */
    public void postLine(final String line) {
        handler.post(new Runnable() {
            @Override
            public void run() {

                try {
                    // Ensure that 'logs' directory exists
                    ensureLogDir();

                    // Retrieve last log file, reset it if it needs to be rotated
                    String logFilePath = currentLogPath;
                    boolean needsRotation = needsRotation(logFilePath);
                    if (needsRotation) {
                        logFilePath = selectLogFile();
                        currentLogPath = logFilePath;
                    }

                    // Write message to the log
                    appendLine(logFilePath, line + "\n");

                } catch (Throwable error) {
                    Log.e(LOG_TAG, error.getMessage());
                }
            }
        });
    }

    /**
     * Returns true for an empty path, a missing file, or a file whose name-derived time falls on a
     * different day or year than now.
     */
    public boolean needsRotation(String logFilePath) {

        if (TextUtils.isEmpty(logFilePath)) {
            return true;
        }

        File logFile = new File(logFilePath);

        //初始化
        if (!logFile.exists()) {
            return true;
        }

        // If the name is not a number, that file is deleted and fileTime stays 0, which is a date
        // at the epoch, so the check returns true.
        long fileTime = 0;
        try {
            fileTime = Long.parseLong(logFile.getName());
        } catch (Exception e) {
            logFile.delete();
        }
        Calendar fileDate = Calendar.getInstance();
        fileDate.setTimeInMillis(fileTime);

        int fileDay = fileDate.get(Calendar.DAY_OF_YEAR);
        int fileYear = fileDate.get(Calendar.YEAR);

        fileDate.setTimeInMillis(System.currentTimeMillis());
        int currentDay = fileDate.get(Calendar.DAY_OF_YEAR);
        int currentYear = fileDate.get(Calendar.YEAR);

        // The day of the year is compared together with the year, so a file from the same date one
        // year earlier still rotates.
        return (currentDay != fileDay || currentYear != fileYear);
    }

    private File ensureLogDir() {
        File dr = new File(AppStorage.storagePath + File.separator + LOGS_DIR_NAME);
        if (!dr.exists()) {
            dr.mkdirs();
        }
        return dr;
    }

    /**
     * Example with files 100, 200, 300: if 300 is from an earlier day, 100 is deleted and a new
     * path is returned; otherwise 300 is reused. An empty or unlistable folder goes straight to a
     * new path.
     */
    private String selectLogFile() {
        File logsDir = new File(AppStorage.storagePath + File.separator + LOGS_DIR_NAME);
        File[] logFiles = logsDir.listFiles();
        if (logFiles == null || logFiles.length == 0) {
            return newLogFilePath();
        }
        // Sort files by name
        Arrays.sort(logFiles, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                return compareNames((File) o1, (File) o2);
            }

            public int compareNames(File file1, File file2) {
                return file1.getName().compareTo(file2.getName());
            }
        });
        // Remove oldest files exceeding the max limit
        if (logFiles.length > MAX_LOG_FILES) {
            for (int i = 0; i < logFiles.length - MAX_LOG_FILES; i++) {
                logFiles[i].delete();
            }
        }
        // Start a new file if the most recent one is from another day
        if (needsRotation(logFiles[logFiles.length - 1].getPath())) {
            // Remove oldest file if max limit is reached
            if (logFiles.length >= MAX_LOG_FILES) {
                logFiles[0].delete();
            }
            return newLogFilePath();
        }

        return logFiles[logFiles.length - 1].getAbsolutePath();

    }

    /**
     * The name is the current time in milliseconds, matching what needsRotation parses; the first
     * append creates the file.
     */
    private String newLogFilePath() {
        String storagePath = AppStorage.storagePath;
        String randomString = System.currentTimeMillis() + "";
        String logFilePath = storagePath + File.separator + LOGS_DIR_NAME + File.separator + randomString;
        return logFilePath;
    }

    /**
     * Prefixes the line with local time as yyyy-MM-dd HH:mm:ss and two spaces, then writes its
     * UTF-8 bytes. Mode rw creates a missing file. IOExceptions are printed, not thrown.
     */
    public void appendLine(String filePath, String line) {
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(System.currentTimeMillis());
        Date time = instance.getTime();

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String timeStr = sdf.format(time);
        line = timeStr + "  " + line;

        RandomAccessFile raf = null;
        try {
            raf = new RandomAccessFile(filePath, "rw");
            // Seeking to the current length appends rather than overwriting from the start.
            raf.seek(raf.length());
            raf.write(line.getBytes("UTF-8"));
        } catch (IOException e) {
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
}
