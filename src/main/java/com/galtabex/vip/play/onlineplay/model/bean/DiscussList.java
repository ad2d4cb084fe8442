/*
 * Plain holder for a batch of discussion comments and an init flag.
 */
package com.galtabex.vip.play.onlineplay.model.bean;

import java.util.List;

public class DiscussList {
    public boolean init;
    public List<DiscussBean> comments;
}
