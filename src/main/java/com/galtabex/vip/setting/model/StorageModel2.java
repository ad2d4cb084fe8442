/*
 * Implements the storage model as a lazily created singleton. It builds usable locations from
 * StorageUtils and keeps the chosen location as JSON under CURR_STORAGE_KEY through FileUtils.
 * getCurrentLocation reads that choice and, if its path is gone, falls back to getDefaultLocation
 * and saves it. setCurrentLocation saves and then calls reloadLocations. That call recomputes the
 * selectable list on an AsyncTask and passes it to every registered listener. Listeners must be
 * added before a reload, because reloadLocations does nothing when the list is empty.
 */
package com.galtabex.vip.setting.model;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.galtabex.library.file.Logger2;
import com.galtabex.vip.KcApplication;
import com.galtabex.vip.setting.model.bean.StorageLocation;
import com.galtabex.vip.util.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public class StorageModel2 implements StorageModel {

    private static final String TAG = "StorageModel";
    private static StorageModel2 instance;
    public static final String CURR_STORAGE_KEY = "curr_storage";

    public static StorageModel getInstance() {
        if (instance == null) {
            instance = new StorageModel2();
        }
        return instance;
    }

    /**
     * Not synchronized; the reload callback iterates this list in onPostExecute on the main
     * thread.
     */
    private List<StorageListener> listeners = new ArrayList<>();

    private StorageModel2() {
    }

    @Override
    public boolean hasMultipleLocations() {
        // True only with at least two usable locations; one or zero gives false.
        List<StorageLocation> locations = getLocations();
        return locations.size() > 1;
    }

    @Override
    public StorageLocation getDefaultLocation() {
        // Order of choice: first usable system location, else first usable location of any kind.
        // If none is usable, it builds a new system location at the external storage root.
        // Example: with only an SD card usable, the SD card entry is returned.
        StorageLocation defaultLocation = null;
        List<StorageLocation> locations = loadUsableLocations();
        for (StorageLocation location : locations) {
            if (location.isSystemLocation()) {
                defaultLocation = location;
                break;
            }
        }
        if (defaultLocation == null && !locations.isEmpty()) {
            defaultLocation = locations.get(0);
        }
        if (defaultLocation == null) {
            defaultLocation = new StorageLocation();
            defaultLocation.setSystemLocation(true);
            defaultLocation.setPath(Environment.getExternalStorageDirectory().getAbsolutePath());
        }
        return defaultLocation;
    }

    @Override
    @NonNull
    public List getLocations() {
        return getSelectableLocations();
    }

    @Override
    public void reloadLocations() {
        // With no listeners there is nobody to receive the result, so no background work is
        // started.
        if (!listeners.isEmpty()) {
            new AsyncTask<Void, Void, List<StorageLocation>>() {
                @Override
                protected List<StorageLocation> doInBackground(Void... params) {
                    // Runs off the main thread because getSelectableLocations touches the file
                    // system and saved JSON.
                    return loadLocations(params);
                }

                @Override
                protected void onPostExecute(List<StorageLocation> availableLocations) {
                    // onPostExecute runs on the main thread, so listeners may update views
                    // directly.
                    dispatchLocations(availableLocations);
                }

                protected List<StorageLocation> loadLocations(Void... params) {
                    return getSelectableLocations();
                }

                protected void dispatchLocations(List<StorageLocation> availableLocations) {
                    super.onPostExecute(availableLocations);
                    for (StorageListener listener : listeners) {
                        listener.onLocationsChanged(availableLocations);
                    }
                }
            }.execute();
        }
    }

    @NonNull
    public ArrayList<StorageLocation> getSelectableLocations() {
        // Marks each usable entry whose path equals the current location's path as selected. If no
        // entry matches, none is marked.
        ArrayList<StorageLocation> usableLocations = loadUsableLocations();
        StorageLocation currentLocation = getCurrentLocation();
        for (StorageLocation location : usableLocations) {
            String currentLocationPath = currentLocation.getPath();
            String path = location.getPath();
            if (currentLocationPath.equals(path)) {
                location.setSelectedLocation(true);
            }
        }
        return usableLocations;
    }

    private ArrayList<StorageLocation> loadUsableLocations() {
        // Drops entries with getTotalBrain() equal to 0L, and entries whose path does not exist on
        // disk. ListIterator.remove is used because removing from the list inside a for-each loop
        // would throw ConcurrentModificationException.
        Context context = KcApplication.instance.getAppContext();
        ArrayList<StorageLocation> availableLocations = StorageUtils.getStorageLocations(context);
        ListIterator<StorageLocation> locationIter = availableLocations.listIterator();
        while (locationIter.hasNext()) {
            StorageLocation location = locationIter.next();
            if (location.getTotalBrain() == 0L || !new File(location.getPath()).exists()) {
                locationIter.remove();
            }
        }
        return availableLocations;
    }


    @Override
    public void addListener(StorageListener listener) {
        listeners.add(listener);
    }

    @Override
    public StorageLocation getCurrentLocation() {
        // A saved path that no longer exists is replaced by the default location. The default is
        // saved only when its own path exists; saving calls reloadLocations, and the method then
        // reads the value back. Otherwise the unsaved default is returned, so the next call
        // repeats this check.
        StorageLocation location = loadSavedLocation();
        Logger2.logInfoWithTag(TAG, "getCurrStorage");
        String path = location.getPath();
        File file = new File(path);
        if (!file.exists()) {
            Logger2.logInfoWithTag(TAG, "getCurrStorage file not exist");
            location = getDefaultLocation();
            if (new File(location.getPath()).exists()) {
                setCurrentLocation(location);
                location = getCurrentLocation();
            }
        }
        return location;
    }

    @Nullable
    private StorageLocation loadSavedLocation() {
        StorageLocation location;
        // With nothing saved yet, the external storage root is used as a system location, so the
        // result is never null.
        location = FileUtils.readJson(KcApplication.instance.getAppContext(), CURR_STORAGE_KEY, StorageLocation.class);
        if (location == null) {
            location = new StorageLocation();
            location.setSystemLocation(true);
            File externalStorage = Environment.getExternalStorageDirectory();
            String defaultPath = externalStorage.getAbsolutePath();
            location.setPath(defaultPath);
        }
        return location;
    }

    @Override
    public void removeListener(StorageListener listener) {
        // A null listener or an empty list is ignored without calling remove.
        if (listener == null || listeners.isEmpty()) {
            return;
        }
        listeners.remove(listener);
    }

    @Override
    public void setCurrentLocation(StorageLocation location) {
        KcApplication application = KcApplication.instance;
        Context context = application.getAppContext();
        // Written before reloadLocations, so the background reload already sees the new choice as
        // selected.
        FileUtils.writeJson(context, CURR_STORAGE_KEY, location);
        reloadLocations();

    }


}
