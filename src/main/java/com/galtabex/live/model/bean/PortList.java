/*
 * Holds a list of Port entries and a pingMill integer, with getters only. Nothing in the class
 * sets them, so an instance that was not filled from outside has a null list and pingMill 0.
 */
package com.galtabex.live.model.bean;

import com.galtabex.live.model.http.bean.Port;

import java.util.List;

/**
 * 线路排班: 可用线路列表, 以及 ping 时每个包的大小
 */
public class PortList {

    private List<Port> list;
    private int pingMill;

    public List<Port> getList() {
        return list;
    }

    public int getPingMill() {
        return pingMill;
    }

    @Override
    public String toString() {
        return "PortList{" +
                "list=" + list +
                ", pingMill=" + pingMill +
                '}';
    }
}
