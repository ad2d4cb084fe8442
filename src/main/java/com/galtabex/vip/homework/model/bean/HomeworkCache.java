/*
 * Maps one row of the greenDAO table behind the homework cache: an auto-incremented _id column, a
 * unique key, and the md5 and lastMd5 strings that are compared to detect changes. Because key
 * carries a unique constraint, a plain insert of an existing key fails in the database, while
 * insertOrReplace replaces the old row.
 */
package com.galtabex.vip.homework.model.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Property;
import org.greenrobot.greendao.annotation.Unique;

/**
 * 作业缓存：key 为作业 id，md5 为服务端当前内容的 md5，lastMd5 为本地最后一次看过时的 md5，
 * 两者不同即为有新作业。
 */
@Entity
public class HomeworkCache {

    /**
     * A null _id lets greenDAO assign the next id on insert.
     */
    @Id(autoincrement = true)
    @Property(nameInDb = "_id")
    private Long _id;

    @Unique
    private String key;

    private String md5;

    private String lastMd5;

    public HomeworkCache(Long _id, String key, String md5, String lastMd5) {
        this._id = _id;
        this.key = key;
        this.md5 = md5;
        this.lastMd5 = lastMd5;
    }

    public HomeworkCache() {
    }

    public Long get_id() {
        return this._id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public String getKey() {
        return this.key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getMd5() {
        return this.md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getLastMd5() {
        return this.lastMd5;
    }

    public void setLastMd5(String lastMd5) {
        this.lastMd5 = lastMd5;
    }
}
