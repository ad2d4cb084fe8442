/*
 * Contract for handling page requests, pushing results back as JSON, reading a request's type and
 * supplying login data.
 */
package com.galtabex.vip.common.model.js;

public interface JSProcess {

    Object handleRequest(String data);

    void pushData(String type, Object o);

    String parseType(String data);

    String buildResultJson(String type,Object data);

    Object getLoginBean();
}
