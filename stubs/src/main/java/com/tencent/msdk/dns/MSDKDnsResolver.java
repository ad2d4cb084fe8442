// Stand-in for Tencent's MSDKDnsResolver (HTTP DNS SDK, not served here): resolves host names through
// java.net.InetAddress (the system resolver) instead of asking Tencent's HTTP DNS servers.
package com.tencent.msdk.dns;

import android.content.Context;
import android.util.Log;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class MSDKDnsResolver {
    private static final String TAG = "MSDKDnsResolver";
    private static final MSDKDnsResolver INSTANCE = new MSDKDnsResolver();

    private volatile Context mContext;
    private volatile String mOpenId;

    private MSDKDnsResolver() {
    }

    public static MSDKDnsResolver getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    // The real SDK sends the open id with its queries; here it is only kept.
    public void WGSetDnsOpenId(String openId) {
        mOpenId = openId;
    }

    // The addresses of the host joined by ';', or "" when the resolver was not initialised or the host does not
    // resolve (the caller then falls back to the system lookup).
    public String getAddrByName(String domain) {
        if (mContext == null) {
            Log.w(TAG, "getAddrByName before init");
            return "";
        }
        try {
            StringBuilder result = new StringBuilder();
            for (InetAddress address : InetAddress.getAllByName(domain)) {
                if (result.length() > 0) {
                    result.append(';');
                }
                result.append(address.getHostAddress());
            }
            return result.toString();
        } catch (UnknownHostException e) {
            Log.w(TAG, "cannot resolve " + domain + " (open id " + mOpenId + ")", e);
            return "";
        }
    }
}
