/*
 * Marker type for the online-play model; it adds nothing to ApiModel.
 */
package com.galtabex.vip.play.onlineplay.model;

import com.galtabex.vip.common.model.ApiModel;

public interface OnlinePlayModel extends ApiModel {
}
