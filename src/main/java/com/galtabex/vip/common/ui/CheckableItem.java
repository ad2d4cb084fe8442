/*
 * Contract for list items that carry a checked state and selectability.
 */
package com.galtabex.vip.common.ui;

public interface CheckableItem {

	Boolean isChecked();

	void setChecked(Boolean checked);

	Boolean canSelect();
}
