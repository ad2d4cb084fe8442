/*
 * Result callback for untyped results that adds two error hooks, one taking a numeric error code
 * and one taking an error message.
 */
package com.galtabex.vip.kotlin.feedback.vm;

import com.galtabex.vip.common.network.base.SuperRetrofit;

public interface FeedbackCallback extends SuperRetrofit.ResultCallback<Object> {

    void onErrorCode(int code);

    void onErrorMessage(String errMsg);
}
