// Stand-in for Umeng share's SHARE_MEDIA (share SDK, not served here): the share targets the app names.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ,
    QZONE,
    WEIXIN,
    WEIXIN_CIRCLE,
    SINA
}
