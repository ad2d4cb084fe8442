/*
 * Online-play model with no behaviour of its own; everything comes from BaseNetworkModel, built
 * around a MessageView.
 */
package com.galtabex.vip.play.onlineplay.model;

import com.galtabex.vip.common.model.BaseNetworkModel;
import com.galtabex.vip.common.base.MessageView;

public class OnlinePlayModelImpl extends BaseNetworkModel implements OnlinePlayModel {

    public OnlinePlayModelImpl(MessageView presenter) {
        super(presenter);
    }

}
