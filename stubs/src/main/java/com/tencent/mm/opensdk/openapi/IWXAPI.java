// Stand-in for the WeChat Open SDK's IWXAPI (WeChat Pay, a billing service that cannot be had here): see WXAPIFactory.
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    boolean sendReq(BaseReq req);
}
