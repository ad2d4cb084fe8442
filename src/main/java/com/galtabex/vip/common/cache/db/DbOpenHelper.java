/*
 * Runs the greenDAO schema upgrades for the local database and holds a helper that renames
 * per-class cache folders from an old id to a new one. onUpgrade first delegates to the generated
 * DaoMaster helper, then adds only the tables each older schema version lacks. moveCacheFiles
 * walks every storage location from StorageModel2 and renames any numeric folder under the cache
 * sub path that matches the old id.
 */
package com.galtabex.vip.common.cache.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.galtabex.library.file.FileUtil;
import com.galtabex.library.file.Logger2;
import com.galtabex.vip.common.constant.AppConstants;
import com.galtabex.vip.homework.model.bean.HomeworkCacheDao;
import com.galtabex.vip.lesson.db.DaoMaster;
import com.galtabex.vip.material.model.bean.MaterialDbDao;
import com.galtabex.vip.material.model.bean.MaterialPacketDbDao;
import com.galtabex.vip.setting.model.StorageModel2;
import com.galtabex.vip.setting.model.bean.StorageLocation;

import java.io.File;
import java.util.List;

import org.greenrobot.greendao.database.Database;

public class DbOpenHelper extends DaoMaster.OpenHelper {
    public static final String TAG = "KcOpenHelper";

    public static final String COURSE_CACHE_DIR = "coursecache";
    public static final String LESSON_CACHE_DIR = "lessoncache";
    public static final String LESSON_RECORD_DIR = "lessonrecord";
    public static final String PLAY_PROGRESS_DIR = "playprogress";

    public DbOpenHelper(Context context, String name) {
        super(context, name);
    }

    public DbOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }


    @Override
    public void onCreate(Database db) {
        super.onCreate(db);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        super.onUpgrade(db, oldVersion, newVersion);
        // Cases fall through on purpose: from version 9 the homework table and then both material
        // tables are created, from version 10 only the material tables, and any other old version
        // adds nothing here.
        switch (oldVersion) {
            // DbVersion 9: 创建作业缓存数据库
            case 9:
                // The true argument creates the table only if it does not exist, so repeating an
                // upgrade step keeps existing data.
                HomeworkCacheDao.createTable(db, true);
            case 10:
                // DbVersion 10: 创建章节资料表
                MaterialPacketDbDao.createTable(db, true);
                MaterialDbDao.createTable(db, true);
        }

    }

    // 将缓存目录下以旧 id 命名的目录改名为新 id
    private void moveCacheFiles(long oldClassId, long newClassId) {
        List<StorageLocation> files = StorageModel2.getInstance().getLocations();

        Log.i(TAG, "FILES = " + files.size());

        for (StorageLocation file : files) {
            String mPath = file.getPath();

            Logger2.logInfoWithTag(TAG, "PATH = " + mPath);
            File mainDir = new File(mPath + AppConstants.cacheSubPath);

            Logger2.logInfoWithTag(TAG, "main PATH = " + mPath + AppConstants.cacheSubPath);

            if (mainDir.exists() && mainDir.isDirectory()) {

                File[] filesMain = mainDir.listFiles();
                if (filesMain == null) {
                    // A null listing (an unreadable folder) returns from the whole method, so
                    // locations after this one are not visited.
                    return;
                }
                for (File mFileMain : filesMain) {
                    Log.i(TAG, "FILES = " + mFileMain.getPath());
                    String mName = mFileMain.getName();

                    // Only all-digit names are parsed; a digit string beyond the long range would
                    // make parseLong throw, and nothing here catches it.
                    if (TextUtils.isDigitsOnly(mFileMain.getName())) {

                        long mClassId = Long.parseLong(mName);

                        if (mClassId == oldClassId && oldClassId != -1
                                && newClassId != -1) {
                            File newClassDir = new File(mPath + AppConstants.cacheSubPath + newClassId + File.separator);
                            // Any folder already at the target path is deleted first so the rename
                            // does not collide with it; renameTo's false result is only logged.
                            FileUtil.deleteFileOrDirectory(newClassDir);
                            boolean f = mFileMain.renameTo(newClassDir);
                            Logger2.logInfoWithTag(TAG, "rename " + mFileMain.getPath() + " to " + newClassDir.getPath() + " sucess = " + f);

                        }
                    }

                }
            }

        }


    }


}
