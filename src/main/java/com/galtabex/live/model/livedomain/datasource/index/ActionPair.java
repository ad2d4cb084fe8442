/*
 * Pairs one LiveAction with a list of related actions. Both fields are public and mutable, and the
 * constructor stores the references it is given.
 */
package com.galtabex.live.model.livedomain.datasource.index;

import com.galtabex.live.model.bean.LiveAction;

import java.util.List;

/**
 * 一条消息和与之配对的一组消息
 */
class ActionPair {
    public LiveAction action;
    public List<LiveAction> actions;

    public ActionPair(LiveAction action, List<LiveAction> actions) {
        this.action = action;
        this.actions = actions;
    }
}
