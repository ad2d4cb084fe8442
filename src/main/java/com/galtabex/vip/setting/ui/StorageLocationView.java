package com.galtabex.vip.setting.ui;

import com.galtabex.vip.common.ui.PageView;
import com.galtabex.vip.setting.model.bean.StorageLocation;
import com.galtabex.vip.setting.presenter.StorageLocationPresenter;

import java.util.List;

/**
 * 选择下载文件保存位置的页面
 */
public interface StorageLocationView extends PageView<StorageLocationPresenter> {

    /**
     * 显示可选的存储位置
     */
    void showLocations(List<StorageLocation> locations);

    /**
     * 询问是否把下载位置改为 location
     */
    void showLocationDialog(StorageLocation location);
}
