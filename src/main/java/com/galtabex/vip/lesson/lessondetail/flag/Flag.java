/*
 * Mutable holder for a page's display state, meant to be one of the four STATE_ constants, plus a
 * page id and the message to show when the page is empty. The constructor always creates a default
 * EmptyMsg, so getEmptyMsg is non-null unless setEmptyMsg is given null.
 */
package com.galtabex.vip.lesson.lessondetail.flag;

import com.galtabex.vip.R;

public class Flag {
    public static final int STATE_IDLE = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_EMPTY = 2;
    public static final int STATE_ERROR = 3;
    private EmptyMsg emptyMsg;
    /**
     * Not checked against the STATE_ constants; any int passed to the constructor or setState is
     * stored as given.
     */
    private int state;
    /**
     * Stays 0 until setPageId is called.
     */
    private int pageId;

    public Flag(int state) {
        this.state = state;
        emptyMsg = new EmptyMsg();
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public EmptyMsg getEmptyMsg() {
        return emptyMsg;
    }

    public void setEmptyMsg(EmptyMsg emptyMsg) {
        this.emptyMsg = emptyMsg;
    }

    public int getPageId() {
        return pageId;
    }

    public void setPageId(int pageId) {
        this.pageId = pageId;
    }

    @Override
    public String toString() {
        return "Flag{" +
                "state=" + state +
                ", pageId=" + pageId +
                ", emptyMsg=" + emptyMsg +
                '}';
    }

    /**
     * Plain public fields with no validation; imgResId starts as R.drawable.img_empty_logo and is
     * a boxed Integer, so it may be set to null.
     */
    public static class EmptyMsg {
        public boolean emptyImg;
        public   Integer imgResId = R.drawable.img_empty_logo;
        public String textUp;
        public String  textDown;

        @Override
        public String toString() {
            return "EmptyMsg{" +
                    "emptyImg=" + emptyImg +
                    ", imgResId=" + imgResId +
                    ", textUp='" + textUp + '\'' +
                    ", textDown='" + textDown + '\'' +
                    '}';
        }
    }
}
