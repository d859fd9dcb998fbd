/*
 * Wraps a POST of a JSON object in a Volley JsonObjectRequest and adds it to the app-wide queue
 * from RequestSingleton. The url argument first goes through HttpRequestHelper.serviceUrl. The
 * parsed reply is turned back into text with toString before it reaches
 * ResultCallback.onPostExecute, so callers parse it again.
 */
package app.billing.task;

import android.app.Activity;
import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.tcs.djb.mob.beans.RequestSingleton;
import com.tcs.djb.mob.utils.AppUtils;
import com.tcs.djb.mob.utils.HttpRequestHelper;

import org.json.JSONObject;

import app.connection.dialog.ResultCallback;

/**
 * Posts a JSON body through the shared Volley queue. The reply text reaches the callback on the
 * main thread; a failed request shows "Error connecting to server." instead.
 */
public class ServerRequest {

    /**
     * Used only to reach the queue; the error dialog uses the context argument of postRequest
     * instead.
     */
    private final Context context;

    public ServerRequest(Context context) {
        this.context = context;
    }

    public void postRequest(final Context context, JSONObject body, String url, final ResultCallback callback) {
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, HttpRequestHelper.serviceUrl(url), body,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        callback.onPostExecute(response.toString());
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // This cast needs an Activity. On error the callback is never called, so
                        // the caller receives no reply at all.
                        AppUtils.showDialog((Activity) context, "Error connecting to server.");
                    }
                });
        RequestSingleton.getInstance(this.context).addToRequestQueue(request);
    }
}
