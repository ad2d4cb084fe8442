/*
 * Bean for one ad entry with an action, a state code, an id, a URL and a time value; canUse reads
 * the state and equality is keyed on the id.
 */
package com.galtabex.vip.common.model.bean;

import com.galtabex.vip.push.model.bean.Action;

public class AdBean {
    /**
     * State value meaning no ad; canUse returns false only for this value, so every other state,
     * negative ones included, counts as usable.
     */
    public static final int HAS_NO_AD = 0;


    private Action action;
    private int state;
    private String adId;
    private String adUrl;
    private long stime;

    public Action getAction() {
        return action;
    }

    public void setAction(Action action) {
        this.action = action;
    }

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public String getAdUrl() {
        return adUrl;
    }

    public void setAdUrl(String adUrl) {
        this.adUrl = adUrl;
    }

    public long getStime() {
        return stime;
    }

    public void setStime(long stime) {
        this.stime = stime;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public boolean canUse() {
        return state != HAS_NO_AD;
    }

    @Override
    public boolean equals(Object o) {
        // Two ads are equal when their adId strings match, whatever their other fields hold; any
        // other kind of object falls back to identity comparison.
        if (o instanceof AdBean) {
            return ((AdBean) o).adId.equals(adId);
        }
        return super.equals(o);
    }

    @Override
    public String toString() {
        return "AdBean{" +
                "action=" + action +
                ", state=" + state +
                ", adId='" + adId + '\'' +
                ", adUrl='" + adUrl + '\'' +
                ", stime=" + stime +
                '}';
    }
}
