// Stand-in for Fast Android Networking's ANRequest (outside code, not served): a real HTTP GET made
// with HttpURLConnection on a small pool of background threads (waiting requests run by
// priority); the body is parsed as a JSON object and the listener is answered on the main thread.
package com.androidnetworking.common;

import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

public class ANRequest {
    private static final int TIMEOUT_MS = 10000;
    private static final AtomicLong SEQUENCE = new AtomicLong();
    private static ThreadPoolExecutor executor;

    private final String url;
    private final Priority priority;

    private ANRequest(GetRequestBuilder builder) {
        this.url = builder.url;
        this.priority = builder.priority;
    }

    /** Starts the shared worker threads once; AndroidNetworking.initialize calls it. */
    public static synchronized void startQueue() {
        if (executor == null) {
            executor = new ThreadPoolExecutor(3, 3, 0L, TimeUnit.MILLISECONDS, new PriorityBlockingQueue<Runnable>(), r -> {
                Thread t = new Thread(r, "networking");
                t.setDaemon(true);
                return t;
            });
        }
    }

    public void getAsJSONObject(JSONObjectRequestListener listener) {
        startQueue();
        executor.execute(new Job(this, listener));
    }

    private void run(final JSONObjectRequestListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod("GET");
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            int code = conn.getResponseCode();
            InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
            String body = in == null ? "" : readAll(in);
            if (code < 200 || code >= 300) {
                post(main, listener, null, new ANError(code, body, ANError.RESPONSE_FROM_SERVER_ERROR, null));
                return;
            }
            try {
                post(main, listener, new JSONObject(body), null);
            } catch (JSONException e) {
                post(main, listener, null, new ANError(code, body, ANError.PARSE_ERROR, e));
            }
        } catch (IOException | RuntimeException e) {
            post(main, listener, null, new ANError(0, null, ANError.CONNECTION_ERROR, e));
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private static void post(Handler main, final JSONObjectRequestListener listener, final JSONObject response, final ANError error) {
        main.post(() -> {
            if (error != null) {
                listener.onError(error);
            } else {
                listener.onResponse(response);
            }
        });
    }

    private static String readAll(InputStream in) throws IOException {
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = stream.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    /** A queued request: higher priority first, then first come first served. */
    private static final class Job implements Runnable, Comparable<Job> {
        private final ANRequest request;
        private final JSONObjectRequestListener listener;
        private final long sequence = SEQUENCE.getAndIncrement();

        Job(ANRequest request, JSONObjectRequestListener listener) {
            this.request = request;
            this.listener = listener;
        }

        @Override
        public void run() {
            request.run(listener);
        }

        @Override
        public int compareTo(Job other) {
            int byPriority = other.request.priority.ordinal() - request.priority.ordinal();
            return byPriority != 0 ? byPriority : Long.compare(sequence, other.sequence);
        }
    }

    public static class GetRequestBuilder {
        private final String url;
        private Priority priority = Priority.MEDIUM;

        public GetRequestBuilder(String url) {
            this.url = url;
        }

        public GetRequestBuilder setPriority(Priority priority) {
            this.priority = priority;
            return this;
        }

        public ANRequest build() {
            return new ANRequest(this);
        }
    }
}
