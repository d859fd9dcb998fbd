/*
 * Turns server response strings into bean objects. Each method parses the text as a JSON object,
 * reads the value under a key named after its bean as a string, and has Gson map that string onto
 * the bean type. A missing key or unparseable text is swallowed and leaves the string null. Gson
 * returns null for a null string, and parseMeterReadDownloadJSON checks for null itself before
 * calling Gson, so every method returns null in that case.
 */
package com.tcs.djb.mob.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tcs.djb.mob.beans.json.AuthDetails;
import com.tcs.djb.mob.beans.json.BillDetails;
import com.tcs.djb.mob.beans.json.BugDetails;
import com.tcs.djb.mob.beans.json.MeterReadDetails;
import com.tcs.djb.mob.beans.json.OtpDetails;
import com.tcs.djb.mob.beans.json.ProfileDetails;
import com.tcs.djb.mob.beans.json.ReceiptList;
import com.tcs.djb.mob.beans.json.RegistrationDetails;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseParser {
	
	/**
	 * @return AuthDetails object
	 */
	public static AuthDetails parseAuthJSON(String authResponseJSON) {
		Gson gson;
		AuthDetails authDetails;
		String strAuthDetails = null;
		
		try {
			JSONObject jsonResponse = new JSONObject(authResponseJSON);
			// getString gives a nested object's JSON text, so {"AuthDetails":{...}} yields the
			// inner {...}, which Gson reads next.
			strAuthDetails = jsonResponse.getString("AuthDetails");
		} catch (JSONException e) {
		}
		
		gson = new Gson();
		// Text that does not fit the AuthDetails shape makes Gson throw, and that exception
		// reaches the caller; refreshToken catches it.
		authDetails = gson.fromJson(strAuthDetails, new TypeToken<AuthDetails>(){}.getType());
		
		return authDetails;
	}

	/**
	 * Reads the "OtpDetails" value into OtpDetails, or returns null when the key is absent or the
	 * text isn't JSON.
	 */
	public static OtpDetails parseOtpJSON(String generateOtpJSON) {
		Gson gson;
		OtpDetails otpDetails;
		String strOtpDetails = null;

		try {
			JSONObject jsonResponse = new JSONObject(generateOtpJSON);
			strOtpDetails = jsonResponse.getString("OtpDetails");
		} catch (JSONException e) {
		}

		gson = new Gson();
		otpDetails = gson.fromJson(strOtpDetails, new TypeToken<OtpDetails>(){}.getType());

		return otpDetails;
	}

	/**
	 * @return RegistrationDetails object
	 */
	public static RegistrationDetails parseRegistrationJSON(String registrationJSON) {
		Gson gson;
		RegistrationDetails registrationDetails;
		String strRegistrationDetails = null;
		
		try {
			JSONObject jsonResponse = new JSONObject(registrationJSON);
			// A missing "RegistrationDetails" key throws here, so the method returns null.
			strRegistrationDetails = jsonResponse.getString("RegistrationDetails");
		} catch (JSONException e) {
		}
		
		gson = new Gson();
		registrationDetails = gson.fromJson(strRegistrationDetails, new TypeToken<RegistrationDetails>(){}.getType());
		
		return registrationDetails;
	}
	
	/**
	 * @return ProfileDetails object
	 */
	public static ProfileDetails parseUpdateProfileJSON(String updateProfileJSON) {
		Gson gson;
		ProfileDetails profileDetails;
		String strProfileDetails = null;
		
		try {
			JSONObject jsonResponse = new JSONObject(updateProfileJSON);
			// A missing "ProfileDetails" key throws here, so the method returns null.
			strProfileDetails = jsonResponse.getString("ProfileDetails");
		} catch (JSONException e) {
		}
		
		gson = new Gson();
		profileDetails = gson.fromJson(strProfileDetails, new TypeToken<ProfileDetails>(){}.getType());
		
		return profileDetails;
	}
	
	/**
	 * @return BugDetails object
	 */
	public static BugDetails parseBugDetailsJSON(String bugDetailsJSON) {
		Gson gson;
		BugDetails bugDetails;
		String strBugDetails = null;
		
		try {
			JSONObject jsonResponse = new JSONObject(bugDetailsJSON);
			// A missing "BugDetails" key throws here, so the method returns null.
			strBugDetails = jsonResponse.getString("BugDetails");
		} catch (JSONException e) {
		}
		
		gson = new Gson();
		bugDetails = gson.fromJson(strBugDetails, new TypeToken<BugDetails>(){}.getType());
		
		return bugDetails;
	}
	
	/**
	 * @return MeterReadDetails, or null if the response has no MeterReadDetails
	 */
	public static MeterReadDetails parseMeterReadDownloadJSON(String meterReadDownloadJSON) {
		Gson gson;
		String strMeterReadDetails = null;
		
		MeterReadDetails meterReadDetails = null;
		
		try {
			JSONObject jsonResponse = new JSONObject(meterReadDownloadJSON);
			strMeterReadDetails = jsonResponse.getString("MeterReadDetails");
		} catch (JSONException e) {
		}
		
		// Gson is called only when the key was found. This gives the same null result the other
		// methods get from Gson, but states it explicitly.
		if(strMeterReadDetails != null) {
			gson = new Gson();
			meterReadDetails = gson.fromJson(strMeterReadDetails
					, new TypeToken<MeterReadDetails>(){}.getType());
		}
		
		return meterReadDetails;
	}
	
	/**
	 * @return ReceiptList json response
	 */
	public static ReceiptList parseDownloadReceiptJSON(String downloadReceiptJSON) {
		Gson gson;
		ReceiptList objReceiptList;
		String strReceiptList = null;
		
		try {
			JSONObject jsonResponse = new JSONObject(downloadReceiptJSON);
			// A missing "ReceiptList" key throws here, so the method returns null.
			strReceiptList = jsonResponse.getString("ReceiptList");
		} catch (JSONException e) {
		}
		
		gson = new Gson();
		objReceiptList = gson.fromJson(strReceiptList
				, new TypeToken<ReceiptList>(){}.getType());
		
		return objReceiptList;
	}

	/**
	 * @return BillDetails
	 */
	public static BillDetails parseGenerateBillingJSON(String generateBillJSON) {
		Gson gson;
		BillDetails objBillDetails;
		String strBillDetails = null;

		try {
			JSONObject jsonResponse = new JSONObject(generateBillJSON);
			// A missing "BillDetails" key throws here, so the method returns null.
			strBillDetails = jsonResponse.getString("BillDetails");
		} catch (JSONException e) {
		}

		gson = new Gson();
		objBillDetails = gson.fromJson(strBillDetails
				, new TypeToken<BillDetails>(){}.getType());

		return objBillDetails;
	}
}
