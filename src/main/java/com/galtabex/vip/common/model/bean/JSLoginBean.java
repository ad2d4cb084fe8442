/*
 * Holds the login token that JSProcessModel returns for a token request.
 */
package com.galtabex.vip.common.model.bean;

public class JSLoginBean {
    public String token;
}
