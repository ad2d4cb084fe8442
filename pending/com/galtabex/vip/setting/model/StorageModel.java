package com.galtabex.vip.setting.model;

import com.galtabex.vip.setting.model.bean.StorageLocation;

import java.util.List;

public interface StorageModel {

    class StorageModelFactory {
        public static StorageModel getInstance() {
            return StorageModel2.getInstance();
        }
    }

    boolean hasMultipleLocations();

    StorageLocation getDefaultLocation();

    List<StorageLocation> getLocations();

    void setCurrentLocation(StorageLocation location);

    StorageLocation getCurrentLocation();

    void reloadLocations();


    void addListener(StorageListener listener);

    void removeListener(StorageListener listener);

    interface StorageListener {

        void onLocationsChanged(List<StorageLocation> locations);

    }

}
