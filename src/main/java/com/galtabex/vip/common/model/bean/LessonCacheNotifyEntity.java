/*
 * Read-only holder of stale lesson ids. getList returns the stored list itself, which may be null,
 * and toString prints it.
 */
package com.galtabex.vip.common.model.bean;

import java.util.List;

/**
 * 缓存通知的结果：本地缓存中已失效（课程已无权限或讲次内容已变更）的讲次 id
 */
public class LessonCacheNotifyEntity {

    private List<Integer> list;

    public List<Integer> getList() {
        return list;
    }

    @Override
    public String toString() {
        return "LessonCacheNotifyEntity{" +
                "list=" + list +
                '}';
    }
}
