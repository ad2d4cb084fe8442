// Stand-in for the WeChat Open SDK's PayReq (WeChat Pay, a billing service that cannot be had here): only carries the
// order fields the server signed; sending it never pays (see WXAPIFactory).
package com.tencent.mm.opensdk.modelpay;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public class PayReq extends BaseReq {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;
}
