/*
 * Gives the storage-location screen an ApiModel-typed model. Every StorageModel call is forwarded
 * to the shared StorageModel instance, so locations, the current selection and listeners are all
 * held by that singleton, not by this object. A listener added here stays registered after this
 * object is gone until removeListener is called.
 */
package com.galtabex.vip.setting.model;

import com.galtabex.vip.common.model.BaseNetworkModel;
import com.galtabex.vip.common.presenter.TrackingPresenter;
import com.galtabex.vip.setting.model.bean.StorageLocation;

import java.util.List;

public class StorageLocationModelImpl extends BaseNetworkModel implements StorageLocationModel {

	/**
	 * Taken once at construction; StorageModel.getInstance returns the StorageModel2 singleton, so
	 * all instances of this class share it.
	 */
	private final StorageModel storageModel = StorageModel.getInstance();

	public StorageLocationModelImpl(TrackingPresenter trackingPresenter) {
		super(trackingPresenter);
	}

	@Override
	public boolean hasMultipleLocations() {
		return storageModel.hasMultipleLocations();
	}

	@Override
	public StorageLocation getDefaultLocation() {
		return storageModel.getDefaultLocation();
	}

	@Override
	public List<StorageLocation> getLocations() {
		return storageModel.getLocations();
	}

	@Override
	public void reloadLocations() {
		storageModel.reloadLocations();
	}

	@Override
	public void setCurrentLocation(StorageLocation location) {
		storageModel.setCurrentLocation(location);
	}

	@Override
	public StorageLocation getCurrentLocation() {
		return storageModel.getCurrentLocation();
	}

	@Override
	public void removeListener(StorageModel.StorageListener listener) {
		storageModel.removeListener(listener);
	}

	@Override
	public void addListener(StorageModel.StorageListener listener) {
		storageModel.addListener(listener);
	}
}
