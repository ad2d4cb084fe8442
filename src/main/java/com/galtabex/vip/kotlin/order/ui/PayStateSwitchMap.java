/*
 * Lookup table from PayUtil.PAY_STATE ordinals to small case numbers. It is filled once when the
 * class loads, so a switch over a payment state can branch on plain ints.
 */
package com.galtabex.vip.kotlin.order.ui;

import com.galtabex.common.pay.PayUtil;

public final class PayStateSwitchMap {
    // Maps each PAY_STATE ordinal to its switch case index.
    public static final int[] $SwitchMap$com$galtabex$common$pay$PayUtil$PAY_STATE = new int[PayUtil.PAY_STATE.values().length];

    static {
        // SUCCESS, PENDING and FAIL get 1, 2 and 3. Any constant not set here keeps the default 0,
        // which matches none of these cases.
        $SwitchMap$com$galtabex$common$pay$PayUtil$PAY_STATE[PayUtil.PAY_STATE.SUCCESS.ordinal()] = 1;
        $SwitchMap$com$galtabex$common$pay$PayUtil$PAY_STATE[PayUtil.PAY_STATE.PENDING.ordinal()] = 2;
        $SwitchMap$com$galtabex$common$pay$PayUtil$PAY_STATE[PayUtil.PAY_STATE.FAIL.ordinal()] = 3;
    }
}
