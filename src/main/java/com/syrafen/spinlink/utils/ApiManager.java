/*
 * Fetches three lists (spins, coins and social entries) from the API with one GET request each,
 * and shows a spinner dialog that blocks the screen while the request runs. Each public method
 * creates its own Volley queue and opens the dialog through showDialog. On success or on error it
 * closes the dialog through dismissDialog, then hands the raw reply text or the VolleyError to the
 * caller's ResponseHandler. The queue stops itself once its single request has finished.
 */
package com.syrafen.spinlink.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

public class ApiManager {
    /**
     * Shared instance that callers use; the class keeps no per-call state in fields, so one
     * instance can serve every request.
     */
    public static ApiManager apiManager = new ApiManager();

    /**
     * Volley delivers both listeners on the main thread, so the dialog can be closed directly
     * inside them.
     */
    public void slGetSpin(Context context, final ResponseHandler responseHandler) {
        ProgressDialog progressDialog = showDialog(context);
        // A new queue per call starts its own worker threads, and the finished-listener below
        // stops them again.
        RequestQueue queue = Volley.newRequestQueue(context);

        StringRequest postRequest = new StringRequest(Request.Method.GET, Constant.apiBase + "spins/",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The dialog is closed before the handler runs, so it is already gone even
                        // if the handler throws.
                        dismissDialog(progressDialog);
                        responseHandler.response(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dismissDialog(progressDialog);
                        responseHandler.failure(error);
                    }
                });
        // The listener is registered before the request is queued, so it is in place when that one
        // request ends; stopping the queue ends the threads this call created.
        queue.addRequestFinishedListener(request -> queue.stop());
        queue.add(postRequest);
    }

    /**
     * Same flow as slGetSpin, against the coins/ path.
     */
    public void slGetCoin(Context context, final ResponseHandler responseHandler) {
        ProgressDialog progressDialog = showDialog(context);
        RequestQueue queue = Volley.newRequestQueue(context);

        StringRequest postRequest = new StringRequest(Request.Method.GET, Constant.apiBase + "coins/",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        dismissDialog(progressDialog);
                        responseHandler.response(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dismissDialog(progressDialog);
                        responseHandler.failure(error);
                    }
                });
        queue.addRequestFinishedListener(request -> queue.stop());
        queue.add(postRequest);
    }

    /**
     * Same flow as slGetSpin, against the social/ path.
     */
    public void slGetSocial(Context context, final ResponseHandler responseHandler) {
        ProgressDialog progressDialog = showDialog(context);
        RequestQueue queue = Volley.newRequestQueue(context);

        StringRequest postRequest = new StringRequest(Request.Method.GET, Constant.apiBase + "social/",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        dismissDialog(progressDialog);
                        responseHandler.response(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dismissDialog(progressDialog);
                        responseHandler.failure(error);
                    }
                });
        queue.addRequestFinishedListener(request -> queue.stop());
        queue.add(postRequest);
    }

    /**
     * With setCancelable(false), Back cannot close the dialog, so only dismissDialog removes it.
     */
    private ProgressDialog showDialog(Context context) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setTitle("Please Wait");
        progressDialog.setMessage("Loading...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
        // The owner is recorded only for an Activity context, and dismissDialog uses it to check
        // whether that screen is still alive.
        if (context instanceof Activity) {
            progressDialog.setOwnerActivity((Activity) context);
        }
        progressDialog.show();
        return progressDialog;
    }

    /**
     * When the owner is null (the context was not an Activity), there is nothing to check, so the
     * dialog is dismissed unconditionally.
     */
    private void dismissDialog(ProgressDialog progressDialog) {
        // A screen turned while loading is destroyed, and Android removes its spinner with it;
        // dismissing that spinner again would throw.
        if (progressDialog.getOwnerActivity() == null || !progressDialog.getOwnerActivity().isDestroyed()) {
            progressDialog.dismiss();
        }
    }

    /**
     * response receives the body as plain unparsed text; failure receives Volley's error for
     * network or HTTP status failures.
     */
    public interface ResponseHandler {
        void response(String result);

        void failure(VolleyError error);
    }
}
