/*
 * Carries the outcome of an HTTP request: the response code, the raw body, whether an exception
 * occurred, and separate error code and message fields. errorCode and errorMsg are protected, so
 * subclasses can set them directly.
 */
package com.galtabex.common.http.status;

public class HttpResultStatus {
	private int responseCode;
	private String body;
	private boolean exception;

	protected int errorCode;
	protected String errorMsg;
	private String errorMsgBody;

	public int getResponseCode() {
		return responseCode;
	}

	public void setResponseCode(int responseCode) {
		this.responseCode = responseCode;
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}
	
	public boolean isException() {
		return exception;
	}

	public void setException(boolean exception) {
		this.exception = exception;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(int code) {
		this.errorCode = code;
	}
	
	public String getErrorMsg() {
		return errorMsg;
	}

	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}

	public String getErrorMsgBody() {
		return errorMsgBody;
	}

	public void setErrorMsgBody(String errorMsgBody) {
		this.errorMsgBody = errorMsgBody;
	}

	public void copyFrom(HttpResultStatus httpResultStatus) {
		// A null source is ignored. Only the response code, body and exception flag are copied;
		// the three error fields keep their current values.
		if(httpResultStatus != null){
			responseCode = httpResultStatus.getResponseCode();
			body = httpResultStatus.getBody();
			exception = httpResultStatus.isException();
		}
	}

	@Override
	public String toString() {
		return "HttpResultStatus{" +
				"responseCode=" + responseCode +
				", body='" + body + '\'' +
				", isException=" + exception +
				", errorCode='" + errorCode + '\'' +
				", errorMsg='" + errorMsg + '\'' +
				", errorMsgBody='" + errorMsgBody + '\'' +
				'}';
	}
}
