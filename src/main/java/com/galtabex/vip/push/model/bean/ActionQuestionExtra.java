/*
 * Extra for questionAnswered routes, with nullable class and question ids.
 */
package com.galtabex.vip.push.model.bean;

import java.io.Serializable;

/**
 * 说明:    提问
 */

public class ActionQuestionExtra implements Serializable {

    public Integer classId;
    public Integer questionId;

}
