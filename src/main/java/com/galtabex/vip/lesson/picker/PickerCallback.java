/*
 * Abstract picker callback that implements h.a_2 and adds onPicked, which receives the chosen
 * text.
 */
package com.galtabex.vip.lesson.picker;

import com.bigkoo.pickerview.lib.h;

public abstract class PickerCallback implements h.a_2 {

    public abstract void onPicked(String text);
}
