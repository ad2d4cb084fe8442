package com.galtabex.vip.util;

import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.galtabex.vip.KcApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KvStore {
  public static final String TOKEN_COOKIE_NAME = "kc_token";
  public static final String DUID_COOKIE_NAME = "kc_duid";

  public static final List<String> COOKIE_DOMAINS = Arrays.asList(
      "lessons.example", "lessons.courses.example", "www.lessons.example", "lessons.sandbox.courses.example", "vip1.lessons.courses.example",
      "vip.lessons.example", "mobilevip.lessons.example", "vipmobileqa.lessons.example", "vipmobile.rdtest.courses.example",
      "mobilevipsandbox.lessons.example");

  public static final void setCookie(String domain, String k, String v) {
    List<String> domains = new ArrayList<>();
    domains.add(domain);

    Map<String, String> caches = new HashMap<>();
    caches.put(k, v);
    syncCookies(domains, caches);
  }

  public static final void setCookies(List<String> domains, String k, String v) {
    Map<String, String> caches = new HashMap<>();
    caches.put(k, v);
    syncCookies(domains, caches);
  }
  /**
   * 同步cookies的格式为 key1=value1;key2=value;
   */
  public static final void syncCookies(List<String> domains, Map<String, String> cookies) {
    try {
      StringBuffer strBuffer = new StringBuffer();
      for (String key : cookies.keySet()) {
        strBuffer.append(key + "=" + cookies.get(key) + ";");
      }
      CookieManager cookieManager  = CookieManager.getInstance();
      CookieSyncManager.createInstance(KcApplication.instance.getAppContext());
      for (String domain : domains) {
        cookieManager.setCookie(domain, strBuffer.toString());
      }
      CookieSyncManager.getInstance().sync();
    } catch (Throwable e) {
    }
  }
}
