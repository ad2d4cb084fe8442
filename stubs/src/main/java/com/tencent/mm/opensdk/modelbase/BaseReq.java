// Stand-in for the WeChat Open SDK's BaseReq (a billing/sharing SDK that cannot be had here): the base type of the
// requests sent through IWXAPI.sendReq.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
}
