package com.galtabex.vip.setting.model;

import com.galtabex.vip.common.model.ApiModel;

/**
 * 修改存储位置
 */
public interface StorageLocationModel
        extends ApiModel, StorageModel {
}
