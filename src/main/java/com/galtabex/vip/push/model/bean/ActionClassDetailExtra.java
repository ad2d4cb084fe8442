/*
 * Serializable push payload with a nullable course id and VIP course type.
 */
package com.galtabex.vip.push.model.bean;

import java.io.Serializable;

/**
 * 说明:    班级（课程）详情，与首页打开详情页时带的课程 id 和类型相同
 */

public class ActionClassDetailExtra implements Serializable {

    public Integer courseId;
    public Integer vipCourseType;
}
