/*
 * Posts this app's code and version to the apps/ endpoint and passes the server's reply to a
 * caller-supplied handler, without showing a dialog. The handler's response method may throw
 * JSONException while it parses. That exception is caught and turned into a failure call, so
 * callers handle parse errors and network errors in one place. As in ApiManager, each call gets
 * its own queue, which stops after its request.
 */
package com.syrafen.spinlink.utils;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class AppManager {
    public static AppManager appManager = new AppManager();
    /**
     * The URL is built once, when the class loads, from Constant.apiBase, so a later change to
     * apiBase does not reach this class.
     */
    private static String appURL = Constant.apiBase + "apps/";

    public void slPostRequest(Context context, final ResponseHandler responseHandler) {
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, appURL, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                // A JSONException thrown while the handler parses the reply is printed and
                // passed on to failure().
                try {
                    responseHandler.response(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // The handler may already have acted on part of the reply before throwing, so
                    // failure can follow partial work from response.
                    responseHandler.failure(new VolleyError(e));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                responseHandler.failure(error);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("app_code", "SCSL-02");
                params.put("app_version", "1.0.0");
                return params;
            }
        };
        requestQueue.addRequestFinishedListener(request -> requestQueue.stop());
        requestQueue.add(stringRequest);
    }

    public interface ResponseHandler {
        void response(String result) throws JSONException;

        void failure(VolleyError error);
    }
}
