/*
 * Opens a SQLite file of provinces, cities, areas, schools and a data version, and hands out one
 * lazily created query object per table, all sharing that one handle. Opening first runs the
 * nested helper, which deletes an older database file and copies the packaged file from assets
 * when the local copy is missing or a stored marker differs; only then does SQLite open the file.
 * Callers must call close when done, after which every query object of that instance works on a
 * closed handle.
 */
package com.galtabex.vip.common.address;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.galtabex.library.file.Logger2;
import com.galtabex.vip.util.AppPrefs;

import java.io.File;
import java.io.IOException;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

public class AddressDatabase {
    public static final String DATABASE_NAME = "address.db";
    /**
     * Each query object is created at most once per instance; volatile lets the unlocked first
     * check in its getter see an object fully built by another thread.
     */
    private volatile ProvinceDao provinceDao;
    private volatile CityDao cityDao;
    private volatile AreaDao areaDao;
    private volatile SchoolDao schoolDao;
    private volatile VersionDao versionDao;
    private final SQLiteDatabase database;

    private AddressDatabase(SQLiteDatabase database) {
        this.database = database;
    }

    public static AddressDatabase open(Context context) {
        // The helper's constructor does the cleanup and the copy, so the file is already in place
        // when getReadableDatabase opens it.
        SQLiteDatabase readableDatabase = new AddressOpenHelper(context, 1).getReadableDatabase();
        return new AddressDatabase(readableDatabase);
    }

    public static int getDataVersion(Context context) {
        // Opens and closes a full instance for a single read, so each call repeats the legacy
        // cleanup and the copy check.
        AddressDatabase addressDatabase = open(context);
        int version = addressDatabase.getVersionDao().getVersion();
        addressDatabase.close();
        return version;
    }

    public ProvinceDao getProvinceDao() {
        // Double-checked locking: the re-check inside the synchronized block stops two threads
        // that both saw null from building two objects; the other getters follow the same pattern.
        if (provinceDao != null) {
            return provinceDao;
        }
        synchronized (this) {
            if (provinceDao == null) {
                provinceDao = new ProvinceDao(database);
            }
            return provinceDao;
        }
    }

    public CityDao getCityDao() {
        if (cityDao != null) {
            return cityDao;
        }
        synchronized (this) {
            if (cityDao == null) {
                cityDao = new CityDao(database);
            }
            return cityDao;
        }
    }

    public AreaDao getAreaDao() {
        if (areaDao != null) {
            return areaDao;
        }
        synchronized (this) {
            if (areaDao == null) {
                areaDao = new AreaDao(database);
            }
            return areaDao;
        }
    }

    public SchoolDao getSchoolDao() {
        if (schoolDao != null) {
            return schoolDao;
        }
        synchronized (this) {
            if (schoolDao == null) {
                schoolDao = new SchoolDao(database);
            }
            return schoolDao;
        }
    }

    public VersionDao getVersionDao() {
        if (versionDao != null) {
            return versionDao;
        }
        synchronized (this) {
            if (versionDao == null) {
                versionDao = new VersionDao(database);
            }
            return versionDao;
        }
    }

    /**
     * Closes the shared handle, so query objects obtained from this instance can no longer run
     * queries.
     */
    public void close() {
        database.close();
    }

    private static class AddressOpenHelper extends SQLiteOpenHelper {
        private static final String KEY_LAST_OVERRIDE_VERSION = "LAST_VERSION_OF_OVERRIDE_ADDRESS_DB";

        AddressOpenHelper(Context context, int version) {
            super(context, DATABASE_NAME, null, version);
            deleteLegacyDatabases(context);
            copyDatabaseFromAssets(context);
        }

        // Removes database files left by older versions of the app.
        private void deleteLegacyDatabases(Context context) {
            String[] names = new String[1];
            names[0] = "kcaddress.db";
            for (String name : names) {
                File databasePath = context.getDatabasePath(name);
                if (databasePath.exists()) {
                    databasePath.delete();
                }
            }
        }

        // Copies the bundled database from assets when missing or outdated, trying up to three times.
        private void copyDatabaseFromAssets(Context context) {
            File databasePath = context.getDatabasePath(DATABASE_NAME);
            int lastVersion = AppPrefs.getInt(KEY_LAST_OVERRIDE_VERSION);
            // A copy happens when the file is missing or the stored marker is not 10200; once a
            // copy succeeds the marker is saved, so later opens with the file present skip it.
            if (!databasePath.exists() || 10200 != lastVersion) {
                int attempt = 0;
                while (attempt < 3) {
                    try {
                        // Writes the asset's bytes over any existing file at the database path.
                        Source source = Okio.source(context.getAssets().open(DATABASE_NAME));
                        BufferedSink sink = Okio.buffer(Okio.sink(databasePath));
                        sink.writeAll(source);
                        source.close();
                        sink.close();
                        // The marker is saved only after writeAll and both closes succeed, so a
                        // failed copy leaves it unchanged.
                        AppPrefs.putInt(KEY_LAST_OVERRIDE_VERSION, 10200);
                        return;
                    } catch (IOException e) {
                        Logger2.logException("AddressOpenHelper",
                                "\u521d\u59cb\u5316\u6570\u636e\u5e93\u5931\u8d25", e);
                        // After the third failure the loop ends with the marker unsaved, so the
                        // next open tries the copy again.
                        attempt++;
                    }
                }
                return;
            }
        }

        /**
         * Both callbacks stay empty because the tables come only from the copied asset file.
         */
        @Override
        public void onCreate(SQLiteDatabase database) {}

        @Override
        public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {}
    }
}
