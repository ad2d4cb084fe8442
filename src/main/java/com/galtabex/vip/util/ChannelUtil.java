/*
 * Resolves a distribution channel name by checking, in order, an in-memory static copy, a value
 * saved in the default SharedPreferences, and finally the name of a marker entry inside the
 * installed APK. A value found in the APK is saved together with the current version code.
 * readSavedChannel only trusts a saved value whose version code matches, so an updated install
 * rescans its package.
 */
package com.galtabex.vip.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ChannelUtil {
	private static final String CHANNEL_KEY = "kcchannel";
	private static final String CHANNEL_VERSION_KEY = "kcchannel_version";
	/**
	 * Process-wide memo; once it is non-empty it is returned without touching preferences or the
	 * APK again.
	 */
	private static String channel;

	public static String getChannel(Context context) {
		return getChannelOrDefault(context, "");
	}

	/**
	 * 获取渠道名
	 * 
	 * @param context
	 *          上下文
	 * @param def
	 *          默认值
	 * @return 如果没有获取成功，那么返回默认值
	 */
	public static String getChannelOrDefault(Context context, String def) {
		if (!TextUtils.isEmpty(channel))
			return channel;
		// 从缓存中读取
		channel = ChannelUtil.readSavedChannel(context);
		if (!TextUtils.isEmpty(channel))
			return channel;
		// 从apk中获取
		channel = ChannelUtil.readChannelFromApk(context, CHANNEL_KEY);
		if (!TextUtils.isEmpty(channel)) {
			saveChannel(context, channel);
			return channel;
		}
		// The default is not stored, and the static holds "", so every later call rescans until a
		// channel is found.
		return def;
	}

	private static String readChannelFromApk(Context context, String channelPrefix) {
		// 从apk包中获取
		ApplicationInfo appinfo = context.getApplicationInfo();
		String sourceDir = appinfo.sourceDir;
		// 注意这里：默认放在meta-inf/里， 所以需要再拼接一下
		String key = "META-INF/" + channelPrefix;
		String ret = "";
		ZipFile zipfile = null;
		try {
			zipfile = new ZipFile(sourceDir);
			Enumeration<?> entries = zipfile.entries();
			while (entries.hasMoreElements()) {
				ZipEntry entry = ((ZipEntry) entries.nextElement());
				String entryName = entry.getName();
				// The first entry that starts with the key wins, so "META-INF/kcchannelX_y" also
				// matches.
				if (entryName.startsWith(key)) {
					ret = entryName;
					break;
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (zipfile != null) {
				try {
					zipfile.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		// Everything after the first underscore is the channel: "META-INF/kcchannel_store_a" gives
		// "store_a". With no match, ret is "" and split yields one element, so "" is returned. A
		// bare trailing underscore also yields one element, because split drops trailing empty
		// strings.
		String[] split = ret.split("_");
		if (split == null || split.length < 2) {
			return "";
		} else {
			return ret.substring(split[0].length() + 1);
		}
	}

	/**
	 * 保存渠道到sp
	 */
	private static void saveChannel(Context ctx, String channel) {
		SharedPreferences spf = PreferenceManager.getDefaultSharedPreferences(ctx);
		SharedPreferences.Editor edt = spf.edit();
		edt.putString(CHANNEL_KEY, channel);
		edt.putInt(CHANNEL_VERSION_KEY, getAppVersionCode(ctx));
		edt.commit();
	}
	
	/**
	 * 读取缓存的渠道
	 */
	private static String readSavedChannel(Context ctx) {
		SharedPreferences spf = PreferenceManager.getDefaultSharedPreferences(ctx);
		int curVer = getAppVersionCode(ctx);
		// -1 marks both a failed version lookup and a missing saved key, and either case skips the
		// cache.
		if (curVer == -1) return "";
		int savedVer = spf.getInt(CHANNEL_VERSION_KEY, -1);
		if (savedVer == -1) return "";
		if (curVer != savedVer) return "";
		return spf.getString(CHANNEL_KEY, "");
	}
	
	private static int getAppVersionCode(Context ctx) {
		try {
			return ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return -1;
		}
	}
}
