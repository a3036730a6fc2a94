package com.welnenix.app.api;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.welnenix.app.Config;

import org.json.JSONObject;

/**
 * Posts JSON to the API on one Volley queue for the whole app. Replies come back on the main
 * thread to the NetworkReceiver with the request code they were sent with; a failure is shown
 * in a toast and then reported through onError.
 *
 * The last boolean of each post is passed as false by every caller and changes nothing here.
 */
public class NetworkCall {
    private static NetworkCall instance;
    private final Gson gson = new Gson();
    private Context context;
    private RequestQueue requestQueue;

    public static NetworkCall getInstance() {
        if (instance == null) {
            instance = new NetworkCall();
        }
        return instance;
    }

    /**
     * Every screen calls this; the queue is made once per application.
     */
    public void init(Context context) {
        Context appContext = context.getApplicationContext();
        if (appContext != this.context) {
            if (requestQueue != null) {
                // Replies to the old application's screens are not delivered.
                requestQueue.cancelAll(request -> true);
                requestQueue.stop();
            }
            this.context = appContext;
            requestQueue = Volley.newRequestQueue(appContext);
        }
    }

    /**
     * Posts body to url and hands the reply, parsed into cls, to the receiver.
     */
    public <T> void postJsonData(NetworkReceiver receiver, Class<T> cls, String url, JSONObject body,
                                 int requestCode, boolean flag) {
        post(url, body, response -> receiver.onResponse(gson.fromJson(response.toString(), cls), requestCode),
                receiver);
    }

    /**
     * Posts body to url and hands the reply on as it came, a JSONObject.
     */
    public void postJsonDataRaw(NetworkReceiver receiver, String url, JSONObject body, int requestCode,
                                boolean flag) {
        post(url, body, response -> receiver.onResponse(response, requestCode), receiver);
    }

    private void post(String url, JSONObject body, Response.Listener<JSONObject> listener,
                      NetworkReceiver receiver) {
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, body, listener,
                error -> {
                    Toast.makeText(context, errorMessage(error), Toast.LENGTH_SHORT).show();
                    receiver.onError();
                });
        request.setRetryPolicy(new DefaultRetryPolicy(Config.REQUEST_TIMEOUT, Config.MAX_RETRIES,
                Config.BACKOFF_MULT));
        requestQueue.add(request);
    }

    private static String errorMessage(Exception error) {
        if (error instanceof NoConnectionError) {
            return Config.NO_INTERNET_CONNECTION;
        } else if (error instanceof TimeoutError) {
            return Config.CONNECTION_TIME_OUT;
        } else if (error instanceof ServerError || error instanceof AuthFailureError) {
            return Config.SERVER_ERROR;
        } else if (error instanceof NetworkError) {
            return Config.NETWORK_ERROR;
        }
        // A reply that is not JSON (ParseError) or any other failure.
        return Config.RETRIVAL_ERROR_MSG;
    }
}
