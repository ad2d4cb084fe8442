/*
 * Writes key-value pairs as WebView cookies for one or more domains through CookieManager, then
 * asks CookieSyncManager to flush them. setCookie and setCookies wrap a single pair into the map
 * form that syncCookies takes.
 */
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

  /**
   * Arrays.asList gives a fixed-size list, so add or remove on it throws
   * UnsupportedOperationException.
   */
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
   * 每个cookie分别同步，格式为 key=value;
   */
  public static final void syncCookies(List<String> domains, Map<String, String> cookies) {
    try {
      List<String> pairs = new ArrayList<>();
      for (String key : cookies.keySet()) {
        // A null value becomes the text "null", as in "kc_token=null;". Each pair is set on its
        // own because CookieManager.setCookie takes one cookie string per call.
        pairs.add(key + "=" + cookies.get(key) + ";");
      }
      CookieManager cookieManager  = CookieManager.getInstance();
      // If KcApplication.instance is null, the exception is swallowed below; it comes before the
      // loop, so no cookie is set at all.
      CookieSyncManager.createInstance(KcApplication.instance.getAppContext());
      for (String domain : domains) {
        for (String pair : pairs) {
          cookieManager.setCookie(domain, pair);
        }
      }
      // Any Throwable from cookie setup or sync is swallowed, so callers get no sign of failure.
      CookieSyncManager.getInstance().sync();
    } catch (Throwable e) {
    }
  }
}
