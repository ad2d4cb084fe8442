// Stand-in for the app's backend (not served here): a business error, answered with a non-200 status and the
// BaseApi envelope carrying errorCode/errorMsg (and errorInfo for 30017), as the app's SuperRetrofit/KCSuperRetrofit read it.
package com.galtabex.vip.server;

import java.util.Map;

final class ApiException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    // Codes the app handles by number (LoginViewModel, SuperRetrofit, KCSuperRetrofit, DialogAwareCallback).
    static final int WRONG_PASSWORD = 30003;
    static final int NOT_LOGGED_IN = 30004;
    static final int LOGIN_EXPIRED = 30005;
    static final int WRONG_VERIFY_CODE = 30007;
    static final int NO_SUCH_USER = 30009;
    static final int LOGGED_IN_ELSEWHERE = 30017;
    // Codes the app shows only as a generic failure; chosen by this stand-in.
    static final int PHONE_TAKEN = 30008;
    static final int NOT_STUDYING = 30403;
    static final int BAD_PARAMETER = 10001;
    static final int NOT_FOUND = 10004;
    static final int METHOD_NOT_ALLOWED = 10005;

    final int httpStatus;
    final int errorCode;
    final Map<String, Object> errorInfo;

    ApiException(int httpStatus, int errorCode, String message) {
        this(httpStatus, errorCode, message, null);
    }

    ApiException(int httpStatus, int errorCode, String message, Map<String, Object> errorInfo) {
        super(message);
        this.httpStatus = httpStatus;
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    static ApiException badParameter(String message) {
        return new ApiException(400, BAD_PARAMETER, message);
    }
}
