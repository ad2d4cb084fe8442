/*
 * Marker model type for list screens, adding nothing to ApiModel.
 */
package com.galtabex.vip.common.list.source;

import com.galtabex.vip.common.model.ApiModel;

public interface ListModel extends ApiModel {
}
