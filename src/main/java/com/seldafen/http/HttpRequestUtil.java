package com.seldafen.http;

import android.content.Context;
import android.net.Uri;

import com.android.volley.ParseError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.seldafen.R;
import com.seldafen.app.BaseApplication;

import java.util.Map;

/**
 * The app's one Volley queue. Every request is a GET against the server address setting, tagged
 * with the application, so that cancelPendingRequests(application) cancels all that are pending.
 */
public final class HttpRequestUtil {

    private static final Gson GSON = new Gson();

    private static RequestQueue requestQueue;

    private HttpRequestUtil() {}

    public static synchronized RequestQueue getRequestQueue(Context context) {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return requestQueue;
    }

    /**
     * Asks the server for path with the non-null params as the query, and hands the answer parsed
     * from JSON into type to listener, or any failure to errorListener.
     */
    public static <T> void get(String path, Map<String, String> params, final Class<T> type,
                               final Response.Listener<T> listener, final Response.ErrorListener errorListener) {
        BaseApplication application = BaseApplication.getInstance();
        Uri.Builder builder = Uri.parse(application.getString(R.string.server_url)).buildUpon().appendEncodedPath(path);
        for (Map.Entry<String, String> param : params.entrySet()) {
            if (param.getValue() != null) {
                builder.appendQueryParameter(param.getKey(), param.getValue());
            }
        }
        StringRequest request = new StringRequest(builder.build().toString(), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                T result;
                try {
                    result = GSON.fromJson(response, type);
                } catch (JsonParseException e) {
                    errorListener.onErrorResponse(new ParseError(e));
                    return;
                }
                listener.onResponse(result);
            }
        }, errorListener);
        request.setTag(application);
        getRequestQueue(application).add(request);
    }

    public static void cancelPendingRequests(Object tag) {
        getRequestQueue(BaseApplication.getInstance()).cancelAll(tag);
    }
}
