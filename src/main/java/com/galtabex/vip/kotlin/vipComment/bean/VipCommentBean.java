/*
 * Holds one page of ratings plus the current user's own rating. It is read-only, since fields are
 * set only by deserialization, and a caller reading myComment must handle null.
 */
package com.galtabex.vip.kotlin.vipComment.bean;

import com.galtabex.vip.common.model.bean.Page;

import java.util.List;

/**
 * 评价列表（api/comment/list、/api/comment/class/list）：一页评价，以及当前用户自己的评价
 */
public class VipCommentBean {

    private Page page;

    private List<CommentItem> list;

    /**
     * 当前用户对该课次的评价，没有评价过时为空
     */
    private CommentItem myComment;

    public Page getPage() {
        return page;
    }

    public List<CommentItem> getList() {
        return list;
    }

    public CommentItem getMyComment() {
        return myComment;
    }
}
