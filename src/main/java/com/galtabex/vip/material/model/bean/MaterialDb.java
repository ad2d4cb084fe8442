/*
 * Represents one downloadable material item. It is stored as a row of the material table, tracked
 * by the download manager, shown as a checkable list item and handed to the music player. Fourteen
 * fields map to table columns, in the constructor's argument order, while checked, needWait and
 * packetName are not columns and are filled by callers. The download interface methods read and
 * write the same url and downloadSize fields as the plain getters. The player-facing methods
 * derive their text from packetName and their path from the download manager.
 */
package com.galtabex.vip.material.model.bean;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.galtabex.vip.R;
import com.galtabex.vip.common.ui.CheckableItem;
import com.galtabex.vip.download.DownloadManager;
import com.galtabex.vip.musicPlayer.MusicItem;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;

public class MaterialDb implements CheckableItem, IDownloadMaterial, MusicItem, Serializable {

    /**
     * A fixed serialization version id keeps serialized instances readable as long as the field
     * layout stays compatible.
     */
    private static final long serialVersionUID = 536871008L;
    /**
     * Local row key assigned by the database on insert. It is distinct from id, which is the
     * material's own id.
     */
    private Long _id;
    // 资料id
    private Integer id;
    private Long localUid;
    // 所属资料包id
    private Integer packetId;
    // 名字
    private String name;
    // 资料的md5号
    private String md5;
    // 资料的大小
    private Long size;
    // 网络下载地址
    private String url;

    /**
     * Download state code, set by download code and not interpreted in this class.
     */
    private Integer downloadStatus;
    // 已下载资料的大小
    private Long downloadSize;
    /**
     * Exposed through the download interface via getAtime; this class only stores it.
     */
    private Long atime;
    //资料创建的时间
    private Long ctime;
    // 资料最后修改时间
    private Long utime;

    // 资料排序的权重
    private Integer weight;
    /**
     * One-shot flag, set by setWattingTag and cleared the first time needWatting reads it.
     */
    private boolean needWait;
    /**
     * Selection state for list display. It is not a table column, so an entity freshly built from
     * a row starts unchecked.
     */
    private boolean checked;

    /**
     * Not stored in the table, so it must be set after loading because getInfo and getCourseName
     * return it.
     */
    private String packetName;

    /**
     * Argument order matches the column order the DAO reads, with _id first and weight last.
     */
    public MaterialDb(Long _id, Integer id, Long localUid, Integer packetId, String name, String md5, Long size,
            String url, Integer downloadStatus, Long downloadSize, Long atime, Long ctime, Long utime, Integer weight) {
        this._id = _id;
        this.id = id;
        this.localUid = localUid;
        this.packetId = packetId;
        this.name = name;
        this.md5 = md5;
        this.size = size;
        this.url = url;
        this.downloadStatus = downloadStatus;
        this.downloadSize = downloadSize;
        this.atime = atime;
        this.ctime = ctime;
        this.utime = utime;
        this.weight = weight;
    }

    /**
     * Leaves every field null or false; the fields are then filled through the setters.
     */
    public MaterialDb() {
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    @Override
    public Long getSize() {
        return size;
    }

    public void setSize(Long size) {
        this.size = size;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public Integer getDownloadStatus() {
        return downloadStatus;
    }

    @Override
    public void setDownloadStatus(Integer downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    public Long getDownloadSize() {
        return downloadSize;
    }

    public void setDownloadSize(Long downloadSize) {
        this.downloadSize = downloadSize;
    }

    @Override
    public Boolean isChecked() {
        return checked;
    }

    /**
     * Unboxes the argument, so passing a null Boolean throws NullPointerException.
     */
    @Override
    public void setChecked(Boolean checked) {
        this.checked = checked;
    }

    @Override
    public Boolean canSelect() {
        return checked;
    }

    /**
     * Primitive overload for callers holding a plain boolean; it writes the same checked field as
     * the Boolean version.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public Long getLocalUid() {
        return localUid;
    }

    public void setLocalUid(Long localUid) {
        this.localUid = localUid;
    }

    public Long get_id() {
        return this._id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    @Override
    public String getDownloadUrl() {
        return url;
    }

    /**
     * Shares downloadSize with setDownloadSize, so progress written here is what the DAO persists.
     */
    @Override
    public void setDownloadedSize(Long l) {
        downloadSize = l;
    }

    @Override
    public Long getDownloadedSize() {
        return downloadSize;
    }

    @Override
    public void setWattingTag() {
        needWait = true;
    }

    /**
     * Reads and clears the flag in one call. After one setWattingTag, the first call returns true
     * and a second call returns false.
     */
    @Override
    public Boolean needWatting() {
        boolean result = needWait;
        needWait = false;
        return result;
    }

    @Override
    public Long getAtime() {
        return atime;
    }

    public void setAtime(Long atime) {
        this.atime = atime;
    }

    public Integer getWeight() {
        return weight;
    }

    public void setWeight(Integer weight) {
        this.weight = weight;
    }

    public Long getCtime() {
        return ctime;
    }

    public void setCtime(Long ctime) {
        this.ctime = ctime;
    }

    public Long getUtime() {
        return utime;
    }

    public void setUtime(Long utime) {
        this.utime = utime;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setPacketId(Integer packetId) {
        this.packetId = packetId;
    }

    //资料的素材id
    @Override
    public int getMaterialId() {
        return this.id;
    }

    //资料所属于的资料包id
    @Override
    public int getPacketId() {
        return this.packetId;
    }


    public String getPacketName() {
        return packetName;
    }

    public void setPacketName(String packetName) {
        this.packetName = packetName;
    }
    //资料所属于的课程名字
    @Override
    public String getCourseName() {
        return this.packetName;
    }

    /**
     * Asks the download holder singleton for this item's path on every call rather than storing
     * the path.
     */
    @NotNull
    @Override
    public String getFilePath() {
        String s = DownloadManager.MaterialDownloadHolder.getInstance().getDownloadPath(this);
        return s;
    }

    @NotNull
    @Override
    public String getInfo() {
        return this.packetName;
    }

    /**
     * Decodes the app launcher icon from resources on every call; no per-item artwork is used.
     */
    @NotNull
    @Override
    public Bitmap getBitmap(@NotNull Context context) {
        return BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
    }
}
