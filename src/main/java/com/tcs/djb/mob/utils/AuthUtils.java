/*
 * Gets and refreshes authentication tokens by posting AuthDetails to the token endpoint, with the
 * details serialised by Gson and placed under the "AuthDetails" key. getToken sends the app-wide
 * details unchanged and returns the raw response. refreshToken builds a new AuthDetails from the
 * stored id, app, source, MAC and IP values plus a hashed refresh key. On a success status it
 * writes the new expiry and keys back into AppGlobals, replaces the saved record and reloads the
 * client mapping. Both methods need AppGlobals to already hold auth details.
 */
package com.tcs.djb.mob.utils;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tcs.djb.mob.beans.json.AuthDetails;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import app.crypto.HashUtils;

public class AuthUtils {

	/**
	 * Get new authentication token from the server
	 */
	public static String getToken (Activity activity) throws JSONException, IOException {
		JSONObject jsonRequest = new JSONObject();
		
		// The details become a JSON string that is put as a string value, so the request body
		// carries nested JSON text rather than a nested object.
		jsonRequest.put("AuthDetails"
				, new Gson().toJson(AppGlobals.getAuthDetails()
						, new TypeToken<AuthDetails>(){}.getType()));
		
		HttpRequestHelper requestHelper = new HttpRequestHelper(activity, jsonRequest
				, "https://service.example/ws/auth/token");
		requestHelper.addHeader("content-type", "application/json");
		
		return requestHelper.executePost();
	}
	
	/**
	 * Refresh authentication token from the server
	 */
	public static String refreshToken (Activity activity) throws UnsupportedEncodingException, NoSuchAlgorithmException, JSONException, IOException {
		AuthDetails refreshAuthDetails = new AuthDetails();

		refreshAuthDetails.setId(AppGlobals.getAuthDetails().getId());
		// The stored refresh key is not sent as is: it is hashed with the client mapping's id and
		// OTP. That mapping must therefore be set before a refresh, or these getters have nothing
		// to read.
		refreshAuthDetails.setRefreshKey(HashUtils.hashWithTimestamp(AppGlobals.getClientKNoMapping().getId()
				, AppGlobals.getAuthDetails().getRefreshKey()
				, AppGlobals.getClientKNoMapping().getOtp()));
		// The time is sent in Date.toString's default format.
		refreshAuthDetails.setCurTime(new Date().toString());
		refreshAuthDetails.setAppId(AppGlobals.getAuthDetails().getAppId());
		refreshAuthDetails.setSrcId(AppGlobals.getAuthDetails().getSrcId());
		refreshAuthDetails.setMac(AppGlobals.getAuthDetails().getMac());
		refreshAuthDetails.setIp(AppGlobals.getAuthDetails().getIp());

		JSONObject jsonRequest = new JSONObject();
		jsonRequest.put("AuthDetails", new Gson().toJson(refreshAuthDetails
						, new TypeToken<AuthDetails>(){}.getType()));

		String response;
        HttpRequestHelper httpRequest = new HttpRequestHelper(activity, jsonRequest
                , "https://service.example/ws/auth/token");

        httpRequest.addHeader("content-type", "application/json");

        AuthDetails authDetails = null;
        response = httpRequest.executePost();

        // A parse failure is only printed. authDetails stays null, the state update below is
        // skipped, and the raw response is still returned.
        try {
            authDetails = ResponseParser.parseAuthJSON(response);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Only status "S" changes stored state. Any other status, or a response with no
        // AuthDetails, leaves the current token untouched.
        if((authDetails != null) && "S".equals(authDetails.getStatus())){
            // The expiry and the moment it arrived are stored together, so the elapsed time can be
            // measured against that expiry later.
            AppGlobals.setMilliseconds(authDetails.getExp());
            AppGlobals.setStartingTime(System.currentTimeMillis());

            AppGlobals.getAuthDetails().setExp(authDetails.getExp());
            AppGlobals.getAuthDetails().setKey(authDetails.getKey().trim());
            AppGlobals.getAuthDetails().setRefreshKey(authDetails.getRefreshKey().trim());

            // The saved record for this id is removed before the updated details are saved.
            AppGlobals.getDjbTrnMngr().deleteAuthDetails(AppGlobals.getAuthDetails().getId());
        
            AppGlobals.getDjbTrnMngr().saveAuthDetails(AppGlobals.getAuthDetails());        

            AppGlobals.setLoggedIn(true);

            // The mapping is reloaded from storage for the same id, so later refreshes hash with
            // the stored mapping's values.
            AppGlobals.setClientKNoMapping(AppGlobals.getDjbTrnMngr()
                    .getClientKNoMappingByClientId(AppGlobals.getAuthDetails().getId()));
        }
        return response;
	}
}
