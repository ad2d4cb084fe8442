/*
 * Holds one answer option of a question, keyed by widget id, question id and index; the
 * constructor leaves selectCount at 0 and selected at false.
 */
package com.galtabex.live.model.bean;

public class AnswerItem {

  public String widgetId;
  public String questionId;
  public int index;
  public String text;

  public int selectCount;
  public boolean selected;

  public AnswerItem(String widgetId, String questionId, int index, String text) {
    this.widgetId = widgetId;
    this.questionId = questionId;
    this.index = index;
    this.text = text;
  }
}
