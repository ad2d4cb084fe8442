/*
 * Holds one row of the local materialpacket table: a material packet's identity, description and
 * download progress for one local user. The greenDAO annotations map the fields to columns.
 * MaterialPacketDbDao reads and writes rows through the full constructor and the getters and
 * setters, so field order, column order and constructor argument order must stay in step.
 */
package com.galtabex.vip.material.model.bean;

import java.io.Serializable;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Property;

/**
 * 资料包：列表接口返回的资料包，开始下载其中的资料时按用户存入本地
 */
@Entity(nameInDb = "materialpacket")
public class MaterialPacketDb implements Serializable {

    /**
     * Fixed version number for Java serialization, so serialized copies stay readable while it is
     * unchanged.
     */
    private static final long serialVersionUID = 536871008L;

    /**
     * Local row key. It is null until the row is inserted, and then the DAO writes the assigned
     * row id back through set_id.
     */
    @Id(autoincrement = true)
    @Property(nameInDb = "_id")
    private Long _id;
    // 资料包id
    @Property(nameInDb = "packetId")
    private Integer id;
    /**
     * Local user this copy belongs to; since packets are stored per user, the packet id alone does
     * not necessarily pick out one row.
     */
    private Long localUid;
    // 名字
    private String name;
    // 简介
    private String intro;
    // 资料包的下载状态，取包内资料的最大下载状态
    private Integer downloadStatus;
    // 已下载完成的资料数
    private Integer downloadedCount;
    // 已下载完成的资料大小
    private Long downloadedSize;
    // 资料包加入本地的时间
    private Long ctime;
    // 资料包最后更新的时间
    private Long utime;

    /**
     * Full constructor used by the DAO when it reads a row; the argument order follows column
     * positions 0 to 9.
     */
    public MaterialPacketDb(Long _id, Integer id, Long localUid, String name, String intro,
            Integer downloadStatus, Integer downloadedCount, Long downloadedSize, Long ctime, Long utime) {
        this._id = _id;
        this.id = id;
        this.localUid = localUid;
        this.name = name;
        this.intro = intro;
        this.downloadStatus = downloadStatus;
        this.downloadedCount = downloadedCount;
        this.downloadedSize = downloadedSize;
        this.ctime = ctime;
        this.utime = utime;
    }

    /**
     * Empty constructor for callers that create the object first and then fill it through the
     * setters, as the in-place readEntity of the DAO does.
     */
    public MaterialPacketDb() {
    }

    public Long get_id() {
        return this._id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public Integer getId() {
        return this.id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Long getLocalUid() {
        return this.localUid;
    }

    public void setLocalUid(Long localUid) {
        this.localUid = localUid;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIntro() {
        return this.intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public Integer getDownloadStatus() {
        return this.downloadStatus;
    }

    public void setDownloadStatus(Integer downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    public Integer getDownloadedCount() {
        return this.downloadedCount;
    }

    public void setDownloadedCount(Integer downloadedCount) {
        this.downloadedCount = downloadedCount;
    }

    public Long getDownloadedSize() {
        return this.downloadedSize;
    }

    public void setDownloadedSize(Long downloadedSize) {
        this.downloadedSize = downloadedSize;
    }

    public Long getCtime() {
        return this.ctime;
    }

    public void setCtime(Long ctime) {
        this.ctime = ctime;
    }

    public Long getUtime() {
        return this.utime;
    }

    public void setUtime(Long utime) {
        this.utime = utime;
    }
}
