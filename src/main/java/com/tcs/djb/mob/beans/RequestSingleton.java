/*
 * Keeps one Volley request queue for the whole process. getInstance creates the holder once,
 * getRequestQueue builds the queue on first use and then reuses it, and addToRequestQueue sends
 * each request through that one queue.
 */
package com.tcs.djb.mob.beans;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class RequestSingleton {
	private RequestQueue requestQueue;
    private static RequestSingleton instance;
    private static Context ctx;
    private RequestSingleton(final Context context) {
        ctx = context;
    }
    /**
     * Synchronized so that two threads making the first call at once still create a single
     * instance. Only the first caller's context is stored, and contexts passed on later calls are
     * ignored.
     */
    public static synchronized RequestSingleton getInstance(final Context context) {
        if (instance == null) {
            instance = new RequestSingleton(context);
        }
        return instance;
    }
    public RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(ctx.getApplicationContext());
        }
        return requestQueue;
    }
    public <T> void addToRequestQueue(final Request<T> req) {
        getRequestQueue().add(req);
    }
    
}
