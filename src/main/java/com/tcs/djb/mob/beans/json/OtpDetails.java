/*
 * Holds an OTP reply's otp, status and msg; getMsg returns msg, or null when the reply had no such
 * key.
 */
package com.tcs.djb.mob.beans.json;

/**
 * The "OtpDetails" part of the OTP replies (Gson, field names are the JSON keys).
 */
public class OtpDetails {

	private String otp;
	private String status;
	private String msg;

	public String getMsg() {
		return msg;
	}
}
