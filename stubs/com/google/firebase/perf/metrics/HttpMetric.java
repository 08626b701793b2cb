// Stand-in for the Firebase Performance SDK's HttpMetric (Google Maven only): a timed request with its response code, payload sizes, content type and attributes.
package com.google.firebase.perf.metrics;

import com.google.firebase.perf.FirebasePerformance;
import java.util.HashMap;
import java.util.Map;

public class HttpMetric {
    private final String url;
    private final String httpMethod;
    private final FirebasePerformance performance;
    private final Map<String, String> attributes = new HashMap<>();
    private Integer httpResponseCode;
    private Long requestPayloadSize;
    private Long responsePayloadSize;
    private String responseContentType;
    private long startTimeNanos = -1;
    private long endTimeNanos = -1;

    public HttpMetric(String url, String httpMethod, FirebasePerformance performance) {
        this.url = url;
        this.httpMethod = httpMethod;
        this.performance = performance;
    }

    public String getHttpMethod() {
        return httpMethod;
    }

    public synchronized void start() {
        if (startTimeNanos < 0) startTimeNanos = System.nanoTime();
    }

    public synchronized void stop() {
        if (startTimeNanos < 0 || endTimeNanos >= 0) return;
        endTimeNanos = System.nanoTime();
        performance.send(this);
    }

    public synchronized void setHttpResponseCode(int responseCode) {
        httpResponseCode = responseCode;
    }

    public synchronized Integer getHttpResponseCode() {
        return httpResponseCode;
    }

    public synchronized void setRequestPayloadSize(long bytes) {
        requestPayloadSize = bytes;
    }

    public synchronized void setResponsePayloadSize(long bytes) {
        responsePayloadSize = bytes;
    }

    public synchronized Long getResponsePayloadSize() {
        return responsePayloadSize;
    }

    public synchronized void setResponseContentType(String contentType) {
        responseContentType = contentType;
    }

    public synchronized String getResponseContentType() {
        return responseContentType;
    }

    public synchronized void putAttribute(String attribute, String value) {
        // Takes any key and value, even after stop; the SDK validates them, keeps at most five
        // attributes and ignores changes once stopped.
        attributes.put(attribute, value);
    }

    public synchronized String getAttribute(String attribute) {
        return attributes.get(attribute);
    }
}
