/*
 * Plain holder for one storage location. StorageUtils.createLocation fills in the path, name,
 * primary flag and byte sizes, and leaves selectedLocation false.
 */
package com.galtabex.vip.setting.model.bean;

/**
 * 一个可用来保存下载文件的存储位置（手机存储或 SD 卡），以 json 保存当前选择的位置
 */
public class StorageLocation {
    // 存储根目录
    private String path;
    // 显示名称
    private String storageName;
    // 总空间，字节
    private long totalBrain;
    // 可用空间，字节
    private long freeBrain;
    // 是否是手机自带存储
    private boolean systemLocation;
    // 是否是当前选中的位置
    private boolean selectedLocation;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getStorageName() {
        return storageName;
    }

    public void setStorageName(String storageName) {
        this.storageName = storageName;
    }

    public long getTotalBrain() {
        return totalBrain;
    }

    public void setTotalBrain(long totalBrain) {
        this.totalBrain = totalBrain;
    }

    public long getFreeBrain() {
        return freeBrain;
    }

    public void setFreeBrain(long freeBrain) {
        this.freeBrain = freeBrain;
    }

    public boolean isSystemLocation() {
        return systemLocation;
    }

    public void setSystemLocation(boolean systemLocation) {
        this.systemLocation = systemLocation;
    }

    public boolean isSelectedLocation() {
        return selectedLocation;
    }

    /**
     * StorageUtils never sets this; a caller marks the chosen location here.
     */
    public void setSelectedLocation(boolean selectedLocation) {
        this.selectedLocation = selectedLocation;
    }
}
