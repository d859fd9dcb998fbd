/*
 * Sends HTTP requests built from a URL and a JSON body and returns the response text. A caller
 * constructs it with an Activity, a payload and a URL, may add one header and more string
 * parameters, then calls executePost or executeGet. Both methods pass the URL through serviceUrl
 * first. executePost checks connectivity and the URL before sending, and shows an error alert
 * instead of sending when either check fails.
 */
package com.tcs.djb.mob.utils;

import android.app.Activity;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.regex.Matcher;

/**
 * Posts a JSON payload to the given URL.
 */
public class HttpRequestHelper {
	
	/**
	 * Only one header is kept; a second addHeader call replaces the first pair.
	 */
	private String headerName;
	private String headerValue;
	
	/**
	 * The constructor replaces this initial object with the caller's payload, so addParam writes
	 * into the caller's JSONObject.
	 */
	private JSONObject data = new JSONObject();
	private String url;
	private final Activity activity;
	
	public HttpRequestHelper(Activity activity,JSONObject payload, String url) {
		this.data = payload;
		this.url = url;
		this.activity = activity;
	}
	
	public void addHeader(String headerName, String headerValue) {
		this.headerName = headerName;
		this.headerValue = headerValue;
	}
	
	/**
	 * With the JVM system property mseva.service.base set (e.g. http://127.0.0.1:8080), its scheme,
	 * host and port replace those of url, keeping path and query; unset, url stays as written.
	 */
	public static String serviceUrl(String url) {
		String base = System.getProperty("mseva.service.base");
		return base == null || url == null ? url
				: url.replaceFirst("^[A-Za-z][A-Za-z0-9+.-]*://[^/?#]*", Matcher.quoteReplacement(base.replaceAll("/+$", "")));
	}

	/**
	 * Puts a string value under key; as with any JSONObject.put, an existing key is overwritten.
	 */
	public void addParam(String key, String value) throws JSONException {
		data.put(key, value);
	}
	
	/**
	 * Skips the connectivity check and the timeouts that executePost uses. BasicResponseHandler
	 * returns the body text for status codes below 300 and throws HttpResponseException for 300
	 * and above.
	 */
	public String executeGet() throws IOException {
		String responseBody = null;
		HttpClient httpClient = new DefaultHttpClient();
		HttpGet getRequest = new HttpGet(serviceUrl(this.url));
	    ResponseHandler<String> handler = new BasicResponseHandler();
	    responseBody  = httpClient.execute(getRequest, handler);
	    return responseBody;
	}

	public String executePost() throws IOException {
		String responseBody = null;
		try{
			if(AppUtils.hasNetConnection(activity)) {
				if(this.url != null){
					HttpClient httpClient = new DefaultHttpClient();
					HttpPost postRequest = new HttpPost(serviceUrl(this.url));
					postRequest.setHeader(headerName, headerValue);
					StringEntity input = new StringEntity(this.data.toString(), "UTF-8");
					postRequest.setEntity(input);					
					// 600000 ms is a 10-minute connect timeout; 1199000 ms allows just under 20
					// minutes without data between reads.
					httpClient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 600000);
					httpClient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 1199000);
					HttpResponse response = httpClient.execute(postRequest);
					HttpEntity ent = response.getEntity();				
					// Any status other than 200 leaves responseBody null, the same result the
					// failed checks below produce.
					if(response.getStatusLine().getStatusCode() == 200){
						responseBody = EntityUtils.toString(ent);
					}
					return responseBody;
				}else{
					// A null url is treated as unfinished registration, and the alert's return
					// value decides whether null is returned here.
					if(AlertHelper.error("It seems you have not Completed Registration Process. Please complete and then try again")){
						return responseBody;
					}
				}
			} else {
				if(AlertHelper.error("Please make sure you have a data connection."))
					return responseBody;
			}
			// Reached only when the error alert could not be shown, for example when no Activity
			// is registered with AlertHelper.
			// Runs on a background thread (the tasks' doInBackground), so the dialog is posted to the UI thread.
			activity.runOnUiThread(new Runnable() {
				public void run() {
					AppUtils.showDialog(activity, "Please make sure you have a data connection.");
				}
			});
		}catch (NullPointerException e) {
	
		}
		// responseBody is set only in the 200 branch, which returns earlier, so this line always
		// returns null.
		return responseBody;
	}

	public JSONObject getData() {
		return data;
	}

	public String getUrl() {
		return url;
	}

	public void setData(JSONObject data) {
		this.data = data;
	}

	public void setUrl(String url) {
		this.url = url;
	}

}
