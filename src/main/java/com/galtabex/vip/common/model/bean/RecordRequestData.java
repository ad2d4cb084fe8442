/*
 * Carries a ts value and two lists of longs; toString prints ts and data but leaves out
 * timestamps.
 */
package com.galtabex.vip.common.model.bean;

import java.util.List;

public class RecordRequestData {
    public long ts;
    public List<Long> timestamps;
    public List<Long> data;

    @Override
    public String toString() {
        return "RecordRequestData{" +
                "ts=" + ts +
                ", data=" + data +
                '}';
    }
}
