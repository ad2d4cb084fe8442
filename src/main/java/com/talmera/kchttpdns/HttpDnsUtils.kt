package com.talmera.kchttpdns

import android.app.Application
import android.util.Log
import com.tencent.msdk.dns.MSDKDnsResolver
import okhttp3.Dns
import java.net.InetAddress

object HttpDnsUtils {
    fun init(app: Application, useHttpDNSCallback: () -> Boolean) {
        this.useHttpDNSCallback = useHttpDNSCallback
        MSDKDnsResolver.getInstance().init(app)
        MSDKDnsResolver.getInstance().WGSetDnsOpenId("YOUR_DNS_OPEN_ID")
    }

    private var useHttpDNSCallback: () -> Boolean = {
        false
    }

    fun getOkHttpDns(): Dns {
        return Dns { hostname ->
            if (useHttpDNSCallback.invoke()) {
                val addrByName: String? = MSDKDnsResolver.getInstance().getAddrByName(hostname)
                Log.i("HttpDnsUtils", "getOkHttpDns:" + addrByName)
                if (addrByName.isNullOrEmpty()) {
                    return@Dns Dns.SYSTEM.lookup(hostname)
                }
                val list: MutableList<InetAddress> = ArrayList()
                if (addrByName.contains(";")) {
                    for (value in addrByName.split(";")) {
                        if (value.isBlank()) continue
                        val addr = InetAddress.getByName(value.trim())
                        if (!addr.isAnyLocalAddress) {
                            list.add(addr)
                        }
                    }
                    if (list.isEmpty()) {
                        return@Dns Dns.SYSTEM.lookup(hostname)
                    }
                } else {
                    list.add(InetAddress.getByName(addrByName))
                }
                return@Dns list
            } else {
                Log.i("HttpDnsUtils", "useHttpDNSCallback false")
                return@Dns Dns.SYSTEM.lookup(hostname)
            }
        }
    }

    fun test(hostname: String) {
        val addrByName: String? = MSDKDnsResolver.getInstance().getAddrByName(hostname)
        Log.i("HttpDnsUtils", "getOkHttpDns:" + addrByName)
    }
}
