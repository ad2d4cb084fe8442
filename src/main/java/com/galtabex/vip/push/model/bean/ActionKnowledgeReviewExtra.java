/*
 * Serializable push payload with a nullable class id for a review reminder.
 */
package com.galtabex.vip.push.model.bean;

import java.io.Serializable;

/**
 * 说明:    知识点复习提醒
 */

public class ActionKnowledgeReviewExtra implements Serializable {

    public Integer classId;
}
