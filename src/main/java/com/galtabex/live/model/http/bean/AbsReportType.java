/*
 * Builds the "params" string of a log report by reflection. getParamsStr collects the declared
 * fields of the runtime class, then of each superclass up to Object. It reads each field through
 * its public get-accessor and joins the non-null results as name=value; pairs. addExtra then
 * appends agent, sdkVersion and appVersion. Static fields have no matching getter and drop out.
 * Subclasses extend the output by adding fields with public getters, or override getParamsStr to
 * lay it out themselves.
 */
package com.galtabex.live.model.http.bean;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.galtabex.live.AppConfig;
import com.galtabex.live.model.bean.UpExtra;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class AbsReportType {


    // 网络 质量log上报
    public static String TYPE_IP_PING = "ip_ping";
    // 卡顿log上报
    public static String TYPE_BUFFER_EMPTY = "buffer_empty";
    // 断开连接log上报
    public static String TYPE_CONN_DISCONNECT = "conn_disconnect";
    // socket连接失败log上报
    public static String TYPE_CONN_FAIL = "conn_fail";
    // ppt加载失败log上报
    public static String TYPE_PPT_LOAD_FAIL = "ppt_load_fail";
    // 调度失败log上报
    public static String TYPE_SCHEDULE_FAIL = "schedule_fail";


    /**
     * Set once by the constructor. getType exposes it both to the reflective params string and to
     * the separate "type" request parameter.
     */
    private final String type;

    private String userId;
    private String device;

    /**
     * userId is copied from the app-wide init info only when one is loaded; otherwise it stays
     * null and is left out of the params string. device always starts as "3".
     */
    public AbsReportType(String type) {
        this.type = type;
        if (AppConfig.AppContext.getInitInfo() != null) {
            this.userId = AppConfig.AppContext.getInitInfo().userId;
        }

        this.device = "3";
    }



    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }


    /**
     * Subclass field names come before superclass names. Any reflection failure while walking up
     * is swallowed, and the names gathered so far are kept.
     */
    private List<String> getFiledNames(Class clazz) {
        Field[] fields = clazz.getDeclaredFields();
        List<String> nameList = new ArrayList<>();
        for(int i=0; i<fields.length; i++){
            System.out.println(fields[i].getType());
            nameList.add(fields[i].getName());
        }
        try {
            if (clazz.getSuperclass() != Object.class) {
                nameList.addAll(getFiledNames(clazz.getSuperclass()));
            }
        }
        catch (Exception e) {

        }
        return nameList;
    }


    /**
     * Upper-cases the first letter and prefixes "get", so "sessionId" becomes getSessionId. A
     * missing public getter, an empty name or a getter that throws all yield null, which
     * getParamsStr skips.
     */
    private Object getFieldValueByName(String name) {
        try {

            String str1 = name.substring(0, 1).toUpperCase();
            String str2 = name.substring(1);
            String str = "get" + str1 + str2;

            Method method = getClass().getMethod(str);
            Object value = method.invoke(this);
            return value;
        }
        catch (Exception e) {
            return null;
        }
    }

    /**
     * For a ReportTypeScheduleFail with user id u1 this yields the pairs type=schedule_fail;,
     * userId=u1; and device=3;, followed by the extras.
     */
    public String getParamsStr() {
        List<String> names = getFiledNames(getClass());
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < names.size(); i++) {
            Object value = getFieldValueByName(names.get(i));
            if (value != null) {
                result.append(names.get(i) + "=" + value);
                result.append(";");
            }
        }
        addExtra(result);
        return result.toString();
    }

    /**
     * Must run last, because appVersion ends without a semicolon. It is protected so overrides of
     * getParamsStr can reuse it.
     */
    protected void addExtra(StringBuilder builder) {
        UpExtra extra = new UpExtra();
        extra.setAgent(Build.MODEL + " " + Build.VERSION.RELEASE);
        extra.setSdkVersion("2.0.1.224");
        extra.setAppVersion(getAPPVersion());

        builder.append("agent=" + extra.getAgent()).append(";");
        builder.append("sdkVersion=" + extra.getSdkVersion()).append(";");
        builder.append("appVersion=" + extra.getAppVersion());

    }

    /**
     * Returns the versionName of the app's own package, or an empty string if the package manager
     * cannot find it.
     */
    private String getAPPVersion() {
        PackageManager manager = AppConfig.AppContext.getContext().getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(AppConfig.AppContext.getContext().getPackageName(), 0);
            String version = info.versionName;
            return version;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }


    public String getType() {
        return type;
    }

    @Override
    public String toString() {
        return "AbsReportType{" +
                "type='" + type + '\'' +
                ", userId='" + userId + '\'' +
                ", device='" + device + '\'' +
                '}';
    }




}
