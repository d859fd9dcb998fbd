package com.tcs.djb.mob.beans;

import android.content.Context;

import c.a.a.n;
import c.a.a.o;
import c.a.a.x.q;

/**
 * One instance is shared for the whole process. The context from the first call is the one kept;
 * later calls ignore their argument.
 */
public class RequestSingleton {
	private o requestQueue;
    private static RequestSingleton instance;
    private static Context ctx;
    private RequestSingleton(final Context context) {
        ctx = context;
    }
    public static synchronized RequestSingleton getInstance(final Context context) {
        if (instance == null) {
            instance = new RequestSingleton(context);
        }
        return instance;
    }
    public o getRequestQueue() {
        if (requestQueue == null) {
            // Built once on first use from the application context, then reused on every later
            // call.
            requestQueue = q.a(ctx.getApplicationContext());
        }
        return requestQueue;
    }
    public <T> void addToRequestQueue(final n<T> req) {
        getRequestQueue().a(req);
    }
    
}
