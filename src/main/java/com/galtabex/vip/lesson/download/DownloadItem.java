package com.galtabex.vip.lesson.download;

/**
 * 可下载的条目（课时、资料）：下载器按这些信息下载文件并记录状态
 */
public interface DownloadItem {

    /**
     * 下载地址
     */
    String getDownloadUrl();

    /**
     * 名称
     */
    String getName();

    /**
     * 所属课程名
     */
    String getCourseName();

    /**
     * 文件大小
     */
    Long getSize();

    /**
     * 已下载大小
     */
    Long getDownloadedSize();

    void setDownloadedSize(Long downloadedSize);

    /**
     * 下载状态：1 完成，2 暂停，3 等待，4 下载中，5 出错，6 存储空间不足
     */
    Integer getDownloadStatus();

    void setDownloadStatus(Integer downloadStatus);

    /**
     * 暂停后是否应回到等待状态（读取后清除标记）
     */
    Boolean needWatting();

    /**
     * 标记暂停后回到等待状态
     */
    void setWattingTag();

    /**
     * 加入下载的时间
     */
    Long getAtime();
}
