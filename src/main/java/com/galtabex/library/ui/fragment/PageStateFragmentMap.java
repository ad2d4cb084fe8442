/*
 * Builds the same kind of ordinal-to-case table for PageLiveData as the activity map, but with
 * seven entries numbered in a different order. Case numbers from this table can't be swapped with
 * the activity table's.
 */
package com.galtabex.library.ui.fragment;

import com.galtabex.library.common.PageLiveData;

import kotlin.Metadata;

@Metadata(k = 3, mv = {1, 1, 13}, bv = {1, 0, 3})
public final class PageStateFragmentMap {
    // CLOSE_DIALOG gets no entry here, so its slot stays 0 and it falls to the default branch.
    public static final int[] $SwitchMap$com$galtabex$library$common$PageLiveData = new int[PageLiveData.values().length];

    static {
        $SwitchMap$com$galtabex$library$common$PageLiveData[PageLiveData.ERROR.ordinal()] = 1;
        $SwitchMap$com$galtabex$library$common$PageLiveData[PageLiveData.NORMAL.ordinal()] = 2;
        $SwitchMap$com$galtabex$library$common$PageLiveData[PageLiveData.LOADING.ordinal()] = 3;
        $SwitchMap$com$galtabex$library$common$PageLiveData[PageLiveData.NETLESS.ordinal()] = 4;
        $SwitchMap$com$galtabex$library$common$PageLiveData[PageLiveData.OPEN_DIALOG.ordinal()] = 5;
        $SwitchMap$com$galtabex$library$common$PageLiveData[PageLiveData.CLOSE_PAGE.ordinal()] = 6;
        $SwitchMap$com$galtabex$library$common$PageLiveData[PageLiveData.EMPTY.ordinal()] = 7;
    }
}
