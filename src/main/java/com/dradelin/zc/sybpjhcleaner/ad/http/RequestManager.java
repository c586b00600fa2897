/*
 * Fetches one news channel on a new thread per call, parses the JSON body with Gson into News, and
 * answers the OnNewsListener on the main thread. Each call ends in exactly one callback: success
 * with the item list, or failure with a code and a message. Codes from the API pass through as
 * they are, and local failures use -1.
 */
package com.dradelin.zc.sybpjhcleaner.ad.http;

import android.os.Handler;
import android.os.Looper;

import com.dradelin.zc.sybpjhcleaner.news.entity.News;
import com.dradelin.zc.sybpjhcleaner.news.listener.OnNewsListener;
import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Asks the news API for a channel off the main thread and answers on the main thread. The API's
 * address is the system property "news.api.url", the public address by default.
 */
public class RequestManager {
    public static final String NEWS_API_URL = "http://v.juhe.cn/toutiao/index";
    private static final RequestManager INSTANCE = new RequestManager();

    public static RequestManager getInstance() {
        return INSTANCE;
    }

    public void requestNews(final String type, final OnNewsListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                News news;
                try {
                    // The channel is URL-encoded, so characters such as spaces survive in the
                    // query string.
                    URL url = new URL(System.getProperty("news.api.url", NEWS_API_URL) + "?type=" + URLEncoder.encode(type, "UTF-8"));
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    // Both limits are 10 s; a timeout surfaces as an exception and is reported
                    // with code -1.
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);
                    // The reader is closed by try-with-resources, and the connection is
                    // disconnected in finally even when Gson throws on a malformed body.
                    try (Reader reader = new InputStreamReader(connection.getInputStream(), "UTF-8")) {
                        news = new Gson().fromJson(reader, News.class);
                    } finally {
                        connection.disconnect();
                    }
                } catch (Exception e) {
                    // Any failure here, such as a bad URL, I/O trouble or JSON that does not
                    // parse, is reported as -1 with the exception's text, and success is never
                    // called.
                    fail(listener, -1, e.toString());
                    return;
                }
                // An empty body makes Gson return null, which is caught here before getError_code
                // would be called on it.
                if (news == null) {
                    fail(listener, -1, "empty answer");
                } else if (news.getError_code() != 0) {
                    fail(listener, news.getError_code(), news.getReason());
                } else {
                    final News answer = news;
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            // A missing result object gives the listener null rather than an empty
                            // list.
                            listener.onNewsSuccess(answer.getResult() == null ? null : answer.getResult().getData());
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Posts to the main looper so the listener can touch views directly.
     */
    private void fail(final OnNewsListener listener, final int code, final String message) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onNewsFail(code, message);
            }
        });
    }
}
