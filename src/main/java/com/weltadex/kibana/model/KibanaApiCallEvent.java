package com.weltadex.kibana.model;

/**
 * One API call as the event log sends it under "apiDetails": the request path and URL, its
 * duration, response code and whether it counted as a success.
 */
public class KibanaApiCallEvent {

    private String requestType;
    private String requestUrl;
    private String apiCallDuration;
    private String responseCode;
    private String responseStatus;
    private String errorMsg;

    public void setRequestType(String requestType) {
        this.requestType = requestType;
    }

    public void setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
    }

    public void setApiCallDuration(String apiCallDuration) {
        this.apiCallDuration = apiCallDuration;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public void setResponseStatus(String responseStatus) {
        this.responseStatus = responseStatus;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
