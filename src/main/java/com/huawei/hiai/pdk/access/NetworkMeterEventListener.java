/*
 * Extends OkHttp's EventListener to time each phase of an HTTP call and log the result. callStart
 * creates a Timings record for the Call in a concurrent map. Each phase callback then stamps the
 * current time into that record through findTimings, so events for a call that is not in the map
 * change nothing. callEnd, callFailed and cancelTracking all lead to finishCall, which logs the
 * phase offsets, tagged with the last URL path segment, and then drops the record. dnsEnd also
 * logs the resolved host addresses at debug level.
 */
package com.huawei.hiai.pdk.access;

import com.huawei.hiai.pdk.util.LogUtil;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.HttpUrl;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

/**
 * NetworkMeterEventListener
 */
public class NetworkMeterEventListener extends EventListener {
    /**
     * Listener that logs per-call phase timings. A call is tracked only between callStart and
     * callEnd, callFailed or cancelTracking. Events for untracked calls are ignored.
     */
    private static final String TAG = "NetworkMeterEventListener";
    private static final long TIMEOUT_MS = 60 * 1000L;
    /**
     * Starting capacity of the tracking map; it grows if more calls are tracked at the same time.
     */
    private static final int INITIAL_CAPACITY = 4;
    /**
     * A concurrent map because OkHttp reports events on the thread running each call, so several
     * calls can write here at once. ConcurrentHashMap rejects null keys, which is why callStart,
     * finishCall and findTimings return early on a null call.
     */
    private Map<Call, Timings> callTimings;

    public NetworkMeterEventListener() {
        callTimings = new ConcurrentHashMap<>(INITIAL_CAPACITY);
    }

    /**
     * cancelTracking
     *
     * @param call call
     */
    public void cancelTracking(Call call) {
        // Logs whatever phases have been stamped so far and stops tracking before the call
        // completes. Phases that were never reached print as -1, because of the defaults set in
        // Timings.start.
        finishIfTracked(call);
    }

    private void finishIfTracked(Call call) {
        if (!callTimings.containsKey(call)) {
            return;
        }
        finishCall(call);
    }

    /**
     * The null check must come before containsKey, because ConcurrentHashMap throws on a null key.
     * The log is written before the removal because logTiming reads the record back through
     * findTimings.
     */
    private void finishCall(Call call) {
        if (call == null) {
            return;
        }
        if (callTimings.containsKey(call)) {
            logTiming(call);
            callTimings.remove(call);
        }
    }

    /**
     * Tags the log line with the last path segment of the request URL. Example: encodedPath
     * "/v1/asr/" loses its trailing slash to give "/v1/asr"; the last '/' is at index 3, so
     * requestType becomes "asr". A path of "/" ends up as "".
     */
    private void logTiming(Call call) {
        Optional<Timings> optional = findTimings(call);
        Optional<HttpUrl> urlOptional = findUrl(call);
        // Nothing is logged unless both the timing record and the request URL are available.
        if (!optional.isPresent() || !urlOptional.isPresent()) {
            return;
        }
        HttpUrl url = urlOptional.get();
        String requestType = "";
        try {
            requestType = url.encodedPath();
            if (requestType.endsWith("/")) {
                requestType = requestType.substring(0, requestType.length() - 1);
            }
            // A path with no slash left, such as "" after stripping "/", gives -1 here and is kept
            // unchanged.
            int lastSlashIndex = requestType.lastIndexOf('/');
            if (lastSlashIndex >= 0) {
                requestType = requestType.substring(lastSlashIndex + 1);
            }
        } catch (IndexOutOfBoundsException e) {
            LogUtil.info(TAG, "IndexOutOfBoundsException for httpurl");
        }
        LogUtil.info(TAG, "requestType = " + requestType + " latency -> " + optional.get().toString());
    }

    private Optional<HttpUrl> findUrl(Call call) {
        // A null call, request or url each collapse to an empty Optional instead of throwing.
        HttpUrl httpUrl = Optional.ofNullable(call).map(it -> it.request()).map(it -> it.url()).orElse(null);
        return Optional.ofNullable(httpUrl);
    }

    private Optional<Timings> findTimings(Call call) {
        if (call == null) {
            return Optional.empty();
        }
        // Returns empty for untracked calls, which turns every phase setter below into a no-op for
        // them.
        Timings timings = callTimings.containsKey(call) ? callTimings.get(call) : null;
        return Optional.ofNullable(timings);
    }

    public void requestBodyEnd(Call call, long bytesRead) {
        // Each phase callback records the wall-clock time in milliseconds at which OkHttp reported
        // the event.
        findTimings(call).ifPresent(t -> t.setRequestBodyEnd(System.currentTimeMillis()));
    }

    public void requestBodyStart(Call call) {
        findTimings(call).ifPresent(t -> t.setRequestBodyStart(System.currentTimeMillis()));
    }

    public void requestHeadersEnd(Call call, Request request) {
        findTimings(call).ifPresent(t -> t.setRequestHeadersEnd(System.currentTimeMillis()));
    }

    public void requestHeadersStart(Call call) {
        findTimings(call).ifPresent(t -> t.setRequestHeadersStart(System.currentTimeMillis()));
    }

    public void responseBodyEnd(Call call, long byteCount) {
        findTimings(call).ifPresent(t -> t.setResponseBodyEnd(System.currentTimeMillis()));
    }

    public void responseBodyStart(Call call) {
        findTimings(call).ifPresent(t -> t.setResponseBodyStart(System.currentTimeMillis()));
    }

    public void responseHeadersEnd(Call call, Response response) {
        findTimings(call).ifPresent(t -> t.setResponseHeadersEnd(System.currentTimeMillis()));
    }

    public void responseHeadersStart(Call call) {
        findTimings(call).ifPresent(t -> t.setResponseHeadersStart(System.currentTimeMillis()));
    }

    public void secureConnectEnd(Call call, Handshake handshake) {
        findTimings(call).ifPresent(t -> t.setSecureConnectEnd(System.currentTimeMillis()));
    }

    public void secureConnectStart(Call call) {
        findTimings(call).ifPresent(t -> t.setSecureConnectStart(System.currentTimeMillis()));
    }

    /**
     * The end time must be stamped before finishCall, because finishCall logs and then removes the
     * record; in the reverse order callEnd would print as -1.
     */
    public void callEnd(Call call) {
        findTimings(call).ifPresent(t -> t.setCallEnd(System.currentTimeMillis()));
        finishCall(call);
    }

    /**
     * A failed call stores its failure time in the same callEnd field, so the logged line looks
     * the same as a successful one.
     */
    public void callFailed(Call call, IOException ioe) {
        findTimings(call).ifPresent(t -> t.setCallEnd(System.currentTimeMillis()));
        finishCall(call);
    }

    /**
     * A null call is ignored because the map cannot hold null keys. Starting the same Call again
     * replaces its earlier record.
     */
    public void callStart(Call call) {
        if (call == null) {
            return;
        }
        Timings timings = new Timings();
        timings.start(System.currentTimeMillis());
        callTimings.put(call, timings);
        onStart(call);
    }

    private void onStart(Call call) {
    }

    public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol) {
        findTimings(call).ifPresent(t -> t.setConnectEnd(System.currentTimeMillis()));
    }

    public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
        findTimings(call).ifPresent(t -> t.setConnectStart(System.currentTimeMillis()));
    }

    public void connectionAcquired(Call call, Connection connection) {
        findTimings(call).ifPresent(t -> t.setConnectionAcquired(System.currentTimeMillis()));
    }

    /**
     * Besides stamping dnsEnd, this logs the resolved addresses, separated by spaces and skipping
     * null entries. For two addresses the log shows "[a b ]" with a trailing space. Nothing extra
     * is logged for a null or empty list.
     */
    public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {
        findTimings(call).ifPresent(t -> t.setDnsEnd(System.currentTimeMillis()));
        if (inetAddressList == null || inetAddressList.isEmpty()) {
            return;
        }
        StringBuilder builder = new StringBuilder();
        for (InetAddress inetAddress : inetAddressList) {
            if (inetAddress == null) {
                continue;
            }
            builder.append(inetAddress.getHostAddress());
            builder.append(" ");
        }
        LogUtil.debug(TAG, "domainName = " + domainName + " hostAddress = [" + builder.toString() + "]");
    }

    public void dnsStart(Call call, String domainName) {
        findTimings(call).ifPresent(t -> t.setDnsStart(System.currentTimeMillis()));
    }

    /**
     * A mutable bag of absolute millisecond timestamps, one per phase, written only through the
     * listener's lookup of one call.
     */
    private static class Timings {
        private long callStart;
        private long dnsStart;
        private long dnsEnd;
        private long connectStart;
        private long secureConnectStart;
        private long secureConnectEnd;
        private long connectEnd;
        private long connectionAcquired;
        private long requestHeadersStart;
        private long requestHeadersEnd;
        private long requestBodyStart;
        private long requestBodyEnd;
        private long responseHeadersStart;
        private long responseHeadersEnd;
        private long responseBodyStart;
        private long responseBodyEnd;
        private long callEnd;

        /**
         * Every phase is preset to one millisecond before the start, so any phase whose event
         * never fires shows as -1 in describe. This makes skipped phases, such as DNS on a reused
         * connection, easy to tell apart from a phase that took 0 ms.
         */
        public void start(long startTime) {
            this.callStart = startTime;
            this.dnsStart = startTime - 1;
            this.dnsEnd = startTime - 1;
            this.connectStart = startTime - 1;
            this.secureConnectStart = startTime - 1;
            this.secureConnectEnd = startTime - 1;
            this.connectEnd = startTime - 1;
            this.connectionAcquired = startTime - 1;
            this.requestHeadersStart = startTime - 1;
            this.requestHeadersEnd = startTime - 1;
            this.requestBodyStart = startTime - 1;
            this.requestBodyEnd = startTime - 1;
            this.responseHeadersStart = startTime - 1;
            this.responseHeadersEnd = startTime - 1;
            this.responseBodyStart = startTime - 1;
            this.responseBodyEnd = startTime - 1;
            this.callEnd = startTime - 1;
        }

        public void setCallEnd(long callEnd) {
            this.callEnd = callEnd;
        }

        public void setConnectEnd(long connectEnd) {
            this.connectEnd = connectEnd;
        }

        public void setConnectStart(long connectStart) {
            this.connectStart = connectStart;
        }

        public void setConnectionAcquired(long connectionAcquired) {
            this.connectionAcquired = connectionAcquired;
        }

        public void setDnsEnd(long dnsEnd) {
            this.dnsEnd = dnsEnd;
        }

        public void setDnsStart(long dnsStart) {
            this.dnsStart = dnsStart;
        }

        public void setRequestBodyEnd(long requestBodyEnd) {
            this.requestBodyEnd = requestBodyEnd;
        }

        public void setRequestBodyStart(long requestBodyStart) {
            this.requestBodyStart = requestBodyStart;
        }

        public void setRequestHeadersEnd(long requestHeadersEnd) {
            this.requestHeadersEnd = requestHeadersEnd;
        }

        public void setRequestHeadersStart(long requestHeadersStart) {
            this.requestHeadersStart = requestHeadersStart;
        }

        public void setResponseBodyEnd(long responseBodyEnd) {
            this.responseBodyEnd = responseBodyEnd;
        }

        public void setResponseBodyStart(long responseBodyStart) {
            this.responseBodyStart = responseBodyStart;
        }

        public void setResponseHeadersEnd(long responseHeadersEnd) {
            this.responseHeadersEnd = responseHeadersEnd;
        }

        public void setResponseHeadersStart(long responseHeadersStart) {
            this.responseHeadersStart = responseHeadersStart;
        }

        public void setSecureConnectEnd(long secureConnectEnd) {
            this.secureConnectEnd = secureConnectEnd;
        }

        public void setSecureConnectStart(long secureConnectStart) {
            this.secureConnectStart = secureConnectStart;
        }

        /**
         * Prints each phase as an offset from callStart. Example: callStart 1000 and dnsEnd 1025
         * give "dnsEnd:25"; a phase that was never stamped gives -1.
         */
        private String describe() {
            StringBuilder builder = new StringBuilder();
            builder.append("{");
            builder.append("dnsStart:").append(dnsStart - callStart);
            builder.append(",dnsEnd:").append(dnsEnd - callStart);
            builder.append(",connStart:").append(connectStart - callStart);
            builder.append(",sslStart:").append(secureConnectStart - callStart);
            builder.append(",sslEnd:").append(secureConnectEnd - callStart);
            builder.append(",connEnd:").append(connectEnd - callStart);
            builder.append(",connAcquired:").append(connectionAcquired - callStart);
            builder.append(",reqHeaderStart:").append(requestHeadersStart - callStart);
            builder.append(",reqHeaderEnd:").append(requestHeadersEnd - callStart);
            builder.append(",reqBodyStart:").append(requestBodyStart - callStart);
            builder.append(",reqBodyEnd:").append(requestBodyEnd - callStart);
            builder.append(",resHeaderStart:").append(responseHeadersStart - callStart);
            builder.append(",resHeaderEnd:").append(responseHeadersEnd - callStart);
            builder.append(",resBodyStart:").append(responseBodyStart - callStart);
            builder.append(",resBodyEnd:").append(responseBodyEnd - callStart);
            builder.append(",callEnd:").append(callEnd - callStart);
            builder.append("}");
            return builder.toString();
        }

        @Override
        public String toString() {
            return describe();
        }
    }
}
