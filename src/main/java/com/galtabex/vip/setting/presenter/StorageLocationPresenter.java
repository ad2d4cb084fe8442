/*
 * Controls the storage-location screen. The constructor registers locationListener with the model.
 * start shows a loading dialog and triggers a reload whose result arrives on that listener. The
 * listener then fills the view and closes the dialog. Choosing a location goes from
 * selectLocation, which shows a confirm dialog, to saveLocation. saveLocation tracks the event and
 * saves the choice, which triggers another reload. onDestroy removes the listener from the shared
 * model.
 */
package com.galtabex.vip.setting.presenter;

import com.galtabex.vip.common.presenter.BaseActivityPresenter;
import com.galtabex.vip.setting.model.StorageLocationModel;
import com.galtabex.vip.setting.model.StorageLocationModelImpl;
import com.galtabex.vip.setting.model.StorageModel;
import com.galtabex.vip.setting.model.bean.StorageLocation;
import com.galtabex.vip.setting.ui.StorageLocationView;

import java.util.List;

/**
 * 保存位置控制器
 */
public class StorageLocationPresenter extends BaseActivityPresenter<StorageLocationView, StorageLocationModel> {

	/**
	 * Instance field initializers run after super(view) returns, so locationListener is already
	 * set when it is added. This registration is also what lets the model's reload run at all.
	 */
	public StorageLocationPresenter(StorageLocationView view) {
		super(view);
		((StorageLocationModel) getModel()).addListener(locationListener);
	}

	@Override
	public void start() {
		reloadLocations();
	}

	/**
	 * The loading dialog is closed only in locationListener, after the background reload reports
	 * back.
	 */
	private void reloadLocations() {
		// 显示加载窗口，调用加载函数
		getView().showLoadingDialog();
		((StorageLocationModel) getModel()).reloadLocations();
	}


	/**
	 * Tapping the entry that is already selected does nothing. Other entries ask the view for
	 * confirmation, but only while the view is available.
	 */
	public void selectLocation(StorageLocation location) {
		if (location.isSelectedLocation()) {
			return;
		}
		if (isViewAvailable()) {
			getView().showLocationDialog(location);
		}
	}

	/**
	 * The event name depends on the system-location flag: phone storage or SD card.
	 * setCurrentLocation saves the choice and reloads, so the list refreshes through
	 * locationListener.
	 */
	public void saveLocation(StorageLocation location) {
		//埋点
		trackEvent(location.isSystemLocation() ? "ChoiceDownloadLocationPage_ChoicePhoneLocation" : "ChoiceDownloadLocationPage_ChoiceSDCardLocation");
		((StorageLocationModel) getModel()).setCurrentLocation(location);
	}

	/**
	 * Without this removal, the shared singleton would keep the listener and call into a destroyed
	 * view on later reloads.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		((StorageLocationModel) getModel()).removeListener(locationListener);
	}

	/**
	 * Receives reload results on the main thread, from the AsyncTask's onPostExecute.
	 */
	private final StorageModel.StorageListener locationListener = new StorageModel.StorageListener() {
		@Override
		public void onLocationsChanged(List<StorageLocation> locations) {
			getView().showLocations(locations);
			getView().dismissLoadingDialog();
		}
	};

	@Override
	public StorageLocationModel createModel() {
		return new StorageLocationModelImpl(this);
	}
}
