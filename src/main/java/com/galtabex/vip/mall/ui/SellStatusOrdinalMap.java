/*
 * Provides four static int tables that turn a ClassDetailActivity.SellStatus constant into a small
 * case number, indexed by the constant's ordinal(), so a switch can branch on plain ints. Each
 * table is sized to SellStatus.values().length and filled once, when the class initializes. A
 * constant that a table does not list keeps the default 0, which matches no case and falls to the
 * default branch. The tables differ in which constants they cover and in the number each constant
 * gets, so each table belongs to a single switch and must not be swapped for another.
 */
package com.galtabex.vip.mall.ui;

// Ordinal lookup tables for switching over ClassDetailActivity.SellStatus
public final class SellStatusOrdinalMap {
    /**
     * Created inline but filled in the static block. It covers only BOUGHT, HAS_BEEN_RESERVED,
     * RESERVATION and SELLING, as 1 to 4, so SHELL_OUT, for example, looks up 0 here.
     */
    public static final int[] $SwitchMap$com$galtabex$vip$mall$ui$ClassDetailActivity$SellStatus = new int[ClassDetailActivity.SellStatus.values().length];
    /**
     * Left unassigned here because the static block creates and fills it. It covers seven
     * constants, with BOUGHT at 1 and SELLING at 7.
     */
    public static final int[] $SwitchMap$com$galtabex$vip$mall$ui$ClassDetailActivity$SellStatus$;
    /**
     * Uses the same numbering as the table above for its six constants but has no SELLING entry,
     * so SELLING maps to 0 here.
     */
    public static final int[] $SwitchMap$com$galtabex$vip$mall$ui$ClassDetailActivity$SellStatus$$;
    /**
     * Lists the same seven constants as the second table in another order: SELL_BEFORE is 4 here
     * rather than 6, and SELLING stays 7.
     */
    public static final int[] $SwitchMap$com$galtabex$vip$mall$ui$ClassDetailActivity$SellStatus$$$;

    static {
        $SwitchMap$com$galtabex$vip$mall$ui$ClassDetailActivity$SellStatus[ClassDetailActivity.SellStatus.BOUGHT.ordinal()] = 1;
        $SwitchMap$com$galtabex$vip$mall$ui$ClassDetailActivity$SellStatus[ClassDetailActivity.SellStatus.HAS_BEEN_RESERVED.ordinal()] = 2;
        $SwitchMap$com$galtabex$vip$mall$ui$ClassDetailActivity$SellStatus[ClassDetailActivity.SellStatus.RESERVATION.ordinal()] = 3;
        $SwitchMap$com$galtabex$vip$mall$ui$ClassDetailActivity$SellStatus[ClassDetailActivity.SellStatus.SELLING.ordinal()] = 4;
        // Each table must be created before its entries are written. Writing into one of these
        // later fields before its new int[] line would throw NullPointerException.
        $SwitchMap$com$galtabex$vip$mall$ui$ClassDetailActivity$SellStatus$ = new int[ClassDetailActivity.SellStatus.values().length];
        $SwitchMap$com$galtabex$vip$mall$ui$ClassDetailActivity$SellStatus$[ClassDetailActivity.SellStatus.BOUGHT.ordinal()] = 1;
        $SwitchMap$com$galtabex$vip$mall$ui$ClassDetailActivity$SellStatus$[ClassDetailActivity.SellStatus.SHELL_OUT.ordinal()] = 2;
        $SwitchMap$com$galtabex$vip$mall$ui$ClassDetailActivity$SellStatus$[ClassDetailActivity.SellStatus.SHELL_STOPPED.ordinal()] = 3;
        $SwitchMap$com$galtabex$vip$mall$ui$ClassDetailActivity$SellStatus$[ClassDetailActivity.SellStatus.RESERVATION.ordinal()] = 4;
        $SwitchMap$com$galtabex$vip$mall$ui$ClassDetailActivity$SellStatus$[ClassDetailActivity.SellStatus.HAS_BEEN_RESERVED.ordinal()] = 5;
        $SwitchMap$com$galtabex$vip$mall$ui$ClassDetailActivity$SellStatus$[ClassDetailActivity.SellStatus.SELL_BEFORE.ordinal()] = 6;
        $SwitchMap$com$galtabex$vip$mall$ui$ClassDetailActivity$SellStatus$[ClassDetailActivity.SellStatus.SELLING.ordinal()] = 7;
        $SwitchMap$com$galtabex$vip$mall$ui$ClassDetailActivity$SellStatus$$ = new int[ClassDetailActivity.SellStatus.values().length];
        $SwitchMap$com$galtabex$vip$mall$ui$ClassDetailActivity$SellStatus$$[ClassDetailActivity.SellStatus.BOUGHT.ordinal()] = 1;
        $SwitchMap$com$galtabex$vip$mall$ui$ClassDetailActivity$SellStatus$$[ClassDetailActivity.SellStatus.SHELL_OUT.ordinal()] = 2;
        $SwitchMap$com$galtabex$vip$mall$ui$ClassDetailActivity$SellStatus$$[ClassDetailActivity.SellStatus.SHELL_STOPPED.ordinal()] = 3;
        $SwitchMap$com$galtabex$vip$mall$ui$ClassDetailActivity$SellStatus$$[ClassDetailActivity.SellStatus.RESERVATION.ordinal()] = 4;
        $SwitchMap$com$galtabex$vip$mall$ui$ClassDetailActivity$SellStatus$$[ClassDetailActivity.SellStatus.HAS_BEEN_RESERVED.ordinal()] = 5;
        $SwitchMap$com$galtabex$vip$mall$ui$ClassDetailActivity$SellStatus$$[ClassDetailActivity.SellStatus.SELL_BEFORE.ordinal()] = 6;
        $SwitchMap$com$galtabex$vip$mall$ui$ClassDetailActivity$SellStatus$$$ = new int[ClassDetailActivity.SellStatus.values().length];
        $SwitchMap$com$galtabex$vip$mall$ui$ClassDetailActivity$SellStatus$$$[ClassDetailActivity.SellStatus.BOUGHT.ordinal()] = 1;
        $SwitchMap$com$galtabex$vip$mall$ui$ClassDetailActivity$SellStatus$$$[ClassDetailActivity.SellStatus.SHELL_OUT.ordinal()] = 2;
        $SwitchMap$com$galtabex$vip$mall$ui$ClassDetailActivity$SellStatus$$$[ClassDetailActivity.SellStatus.SHELL_STOPPED.ordinal()] = 3;
        $SwitchMap$com$galtabex$vip$mall$ui$ClassDetailActivity$SellStatus$$$[ClassDetailActivity.SellStatus.SELL_BEFORE.ordinal()] = 4;
        $SwitchMap$com$galtabex$vip$mall$ui$ClassDetailActivity$SellStatus$$$[ClassDetailActivity.SellStatus.RESERVATION.ordinal()] = 5;
        $SwitchMap$com$galtabex$vip$mall$ui$ClassDetailActivity$SellStatus$$$[ClassDetailActivity.SellStatus.HAS_BEEN_RESERVED.ordinal()] = 6;
        $SwitchMap$com$galtabex$vip$mall$ui$ClassDetailActivity$SellStatus$$$[ClassDetailActivity.SellStatus.SELLING.ordinal()] = 7;
    }
}
