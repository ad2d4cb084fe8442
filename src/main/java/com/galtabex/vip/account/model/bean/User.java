/*
 * Holds the user returned by the login and user-info calls. The fields have getters only, with no
 * setters or constructor, so they are read-only from outside.
 */
package com.galtabex.vip.account.model.bean;

/**
 * 登录 / 获取用户信息接口返回的用户
 */
public class User {

    /**
     * 用户 id
     */
    private Long uid;

    private String nickName;

    /**
     * 登录凭证，之后的请求都带上它
     */
    private String token;

    /**
     * 1: 还没有设置密码（验证码注册的账号）
     */
    private Integer needSetPassword;

    public Long getUid() {
        return uid;
    }

    public String getNickName() {
        return nickName;
    }

    public String getToken() {
        return token;
    }

    public Integer getNeedSetPassword() {
        return needSetPassword;
    }

    /**
     * Prints the uid, nick name and password flag, but leaves out the token.
     */
    @Override
    public String toString() {
        return "User{" +
                "uid=" + uid +
                ", nickName='" + nickName + '\'' +
                ", needSetPassword=" + needSetPassword +
                '}';
    }
}
