package com.galtabex.vip.play.onlineplay.model;

import com.galtabex.vip.common.model.BaseNetworkModel;
import com.galtabex.vip.common.presenter.BasePresenter;

public class OnlinePlayModelImpl extends BaseNetworkModel implements OnlinePlayModel {

    public OnlinePlayModelImpl(BasePresenter presenter) {
        super(presenter);
    }

}
