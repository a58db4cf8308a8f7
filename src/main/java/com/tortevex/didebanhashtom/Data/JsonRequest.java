/*
 * Runs an HTTP GET on a new thread, picks a parser by whether the URL contains "op=fine", and
 * posts the outcome back through a main-looper Handler to the single registered listener. The
 * service variant does the same fetch and parse synchronously on its caller's thread and returns
 * the result. All three paths share the private Get helper.
 */
package com.tortevex.didebanhashtom.Data;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.tortevex.didebanhashtom.Model.Tadie;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches a JSON array from the web services off the main thread. News addresses are stored through
 * JsonParser and answered with JsonArrayCallback; the fine service (op=fine) is answered with
 * AdObjectCallback. Callbacks run on the main thread; any failure answers false.
 */
public class JsonRequest {
    private Context context;
    /**
     * Read only inside the posted callbacks, so SetListener must have been called before a request
     * finishes.
     */
    private JsonListener listener;

    public interface JsonListener {
        void JsonArrayCallback(boolean result);

        void AdObjectCallback(boolean result, Object[] objs);
    }

    public JsonRequest(Context context) {
        this.context = context;
    }

    public void SetListener(JsonListener listener) {
        this.listener = listener;
    }

    public void MakeJsonArrayRequest(final String url) {
        // Created on the calling thread but bound to the main looper, so callbacks land on the UI
        // thread wherever the request started.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                // For example "...?op=fine&id=3" takes this branch; every other URL goes to news
                // parsing, which also receives the URL.
                if (url.contains("op=fine")) {
                    Tadie[] tadies = null;
                    try {
                        tadies = new JsonParser(context).ParseTadie(Get(url));
                    } catch (Exception e) {
                        Log.e("JsonRequest", "fine request failed: " + e);
                    }
                    // Copied into a final local so the anonymous Runnable can capture it; it stays
                    // null when Get or parsing threw.
                    final Tadie[] result = tadies;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // An empty parsed array answers false, with the empty array still
                            // passed along.
                            listener.AdObjectCallback(result != null && result.length > 0, result);
                        }
                    });
                } else {
                    boolean parsed = false;
                    try {
                        parsed = new JsonParser(context).ParseArray(Get(url), url);
                    } catch (Exception e) {
                        Log.e("JsonRequest", "news request failed: " + e);
                    }
                    final boolean result = parsed;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.JsonArrayCallback(result);
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * The background check of StartReceiverD: fetches a news address on the calling thread and
     * stores only newer news, with a notification each (JsonParser.ParseArrayService).
     */
    public boolean MakeJsonArrayRequestService(String url) {
        try {
            // Get blocks on network I/O here, so callers must not be on the main thread.
            return new JsonParser(context).ParseArrayService(Get(url), url);
        } catch (Exception e) {
            Log.e("JsonRequest", "service request failed: " + e);
            return false;
        }
    }

    private String Get(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Each limit is 15 seconds; a timeout throws and becomes a false answer in the callers.
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        try {
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            in.close();
            // The body is always decoded as UTF-8, whatever charset the response declares.
            return out.toString("UTF-8");
        } finally {
            // Runs even when reading throws; HTTP error statuses make getInputStream throw, so
            // they count as failures.
            connection.disconnect();
        }
    }
}
