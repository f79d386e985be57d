// Stand-in for FullStory's FS instrumentation hooks (a session-recording service; not a public
// artifact). Logs go straight to android.util.Log; connections and OkHttp builders are handed on
// unchanged; nothing is recorded.
package com.fullstory;

import android.app.Application;
import android.content.Context;
import android.util.Log;
import java.net.URLConnection;
import okhttp3.OkHttpClient;

public final class FS {
    private FS() {
    }

    public static void log_d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void log_e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void log_e(String tag, String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }

    public static void log_i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static URLConnection urlconnection_wrapInstance(URLConnection connection) {
        return connection;
    }

    public static void okhttp_addInterceptors(OkHttpClient.Builder builder) {
    }

    public static void init(Application app, Context base) {
        Log.i("FS", "FullStory recording is off in this build");
    }
}
