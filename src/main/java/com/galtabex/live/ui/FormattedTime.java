/*
 * Pairs a duration's display text with the integer level TimeFormatUtil computes.
 */
package com.galtabex.live.ui;

public class FormattedTime {
    public int level;
    public String text;

    public FormattedTime(int level, String text) {
        this.level = level;
        this.text = text;
    }
}
