/*
 * Lookup table from IBaseNetStateModel.NET_STATE ordinals to case numbers, sized to the enum so
 * that every ordinal is a valid index.
 */
package com.galtabex.vip.kotlin.vipCourse.viewmodel;

import com.galtabex.common.network.IBaseNetStateModel;

public final class NetStateSwitchMap {
    // Maps each NET_STATE ordinal to its switch case index.
    public static final int[] $SwitchMap$com$galtabex$common$network$IBaseNetStateModel$NET_STATE = new int[IBaseNetStateModel.NET_STATE.values().length];

    static {
        // Only NET_STATE_NONE is set, to 1. Every other state stays 0 and matches no numbered
        // case.
        $SwitchMap$com$galtabex$common$network$IBaseNetStateModel$NET_STATE[IBaseNetStateModel.NET_STATE.NET_STATE_NONE.ordinal()] = 1;
    }
}
