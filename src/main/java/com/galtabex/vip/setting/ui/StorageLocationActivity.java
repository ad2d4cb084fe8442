/*
 * Shows the storage locations in a list and lets the user pick one, with a confirmation before the
 * choice is saved. The base activity builds the presenter and the data binding through the
 * PageFactory. Once the binding exists, initViews sets up a RecyclerView whose rows pass taps to
 * the presenter's selectLocation. showLocations and showLocationDialog are the view callbacks. The
 * dialog's confirm button passes the chosen location back to the presenter's saveLocation.
 */
package com.galtabex.vip.setting.ui;

import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.galtabex.vip.R;
import com.galtabex.vip.common.ui.BaseDatabindingActivity;
import com.galtabex.vip.common.ui.widget.dialog.CommonConfirmTipDialog;
import com.galtabex.vip.databinding.StorageLocationBinding;
import com.galtabex.vip.databinding.StorageLocationItemBinding;
import com.galtabex.vip.setting.model.bean.StorageLocation;
import com.galtabex.vip.setting.presenter.StorageLocationPresenter;
import com.jaldavio.superadapter.base.AdapterFactory;
import com.jaldavio.superadapter.base.DataRecyclerAdapter;
import com.jaldavio.superadapter.base.ItemHolder;

import java.util.List;

/**
 * 选择下载文件的保存位置（手机存储或 SD 卡）
 */
public class StorageLocationActivity extends BaseDatabindingActivity<StorageLocationPresenter> implements StorageLocationView {

    /**
     * Set in finishCreateDataBinding and null before that, so initViews must not run earlier.
     */
    private StorageLocationBinding storageBinding;

    private DataRecyclerAdapter<StorageLocation> adapter;

    private CommonConfirmTipDialog locationDialog;

    @Override
    protected PageFactory<StorageLocationPresenter> createPageFactory() {
        return new PageFactory<StorageLocationPresenter>() {
            @Override
            public StorageLocationPresenter createPresenter() {
                return new StorageLocationPresenter(StorageLocationActivity.this);
            }

            @Override
            public int getContentLayout() {
                return R.layout.acty_storage_location;
            }

            @Override
            public void finishCreateDataBinding(ViewDataBinding binding, Bundle savedInstanceState) {
                // Cast to the binding class generated for the content layout returned above.
                // initViews reads storageBinding, so this assignment has to come first.
                storageBinding = (StorageLocationBinding) binding;
                initViews();
            }
        };
    }

    private void initViews() {
        setHeaderTitle("下载位置");
        // Each row binds one StorageLocation. The click listener captures that row's own location,
        // so a tap selects exactly the item shown.
        adapter = AdapterFactory.createBindingRecyclerAdapter(this, new ItemHolder<StorageLocation, ViewDataBinding>() {
            @Override
            public int getLayoutId() {
                return R.layout.acty_storage_location_item;
            }

            @Override
            public void attachView(ViewDataBinding binding) {

            }

            @Override
            public void bindData(final StorageLocation location, ViewDataBinding binding, int position) {
                StorageLocationItemBinding itemBinding = (StorageLocationItemBinding) binding;
                itemBinding.setStorageLocation(location);
                // The listener is replaced on every bind, so a recycled row never keeps the
                // location of the item it showed before.
                itemBinding.rootLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getPresenter().selectLocation(location);
                    }
                });
            }
        });
        storageBinding.storageList.setLayoutManager(new LinearLayoutManager(this));
        storageBinding.storageList.setAdapter(adapter);
    }

    @Override
    public void showLocations(List<StorageLocation> locations) {
        // Replaces the whole list. This relies on initViews having already created adapter.
        adapter.setData(locations);
    }

    @Override
    public void showLocationDialog(final StorageLocation location) {
        // The dialog is created once and reused. Each call resets the title, button texts and
        // listener, so confirming always saves the location from the latest call.
        if (locationDialog == null) {
            locationDialog = new CommonConfirmTipDialog(getActivity());
        }
        locationDialog.show();
        locationDialog.setTitle("下载的课程和资料改为保存到" + location.getStorageName() + "？");
        locationDialog.setCancleTxt(R.color.dialog_cancle_bule, R.string.dialog_tip_no);
        locationDialog.setConfirmTxt(R.color.dialog_cancle_bule, R.string.dialog_tip_yes);
        locationDialog.setClickListener(new CommonConfirmTipDialog.OnDialogClickListener() {
            @Override
            public void confirmClick() {
                getPresenter().saveLocation(location);
            }

            // Cancel leaves the saved location unchanged.
            @Override
            public void cancleClick() {

            }
        });
    }
}
