/*
 * Serializable push payload with nullable class and homework task ids.
 */
package com.galtabex.vip.push.model.bean;

import java.io.Serializable;

/**
 * 说明:    作业（作业列表、作业详情）
 */

public class ActionHomeWorksExtra implements Serializable {

    public Integer classId;
    public Integer taskId;
}
