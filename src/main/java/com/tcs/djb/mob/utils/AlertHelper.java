/*
 * Shows modal alert dialogs on whichever Activity was last passed to the constructor, which is
 * kept in a static field that every static method reads. Each method builds a dialog and reports
 * whether it got as far as show(). Any exception is swallowed, so callers only ever see a false
 * result. The OK or Yes buttons carry empty listeners, so pressing one simply dismisses the
 * dialog.
 */
package com.tcs.djb.mob.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.tcs.djb.mseva.R;

public class AlertHelper {

	/**
	 * Static, so constructing a new AlertHelper rebinds every later alert to that Activity; it
	 * stays null until the first construction.
	 */
	private static Activity activity;

	public AlertHelper(final Activity activityParam) {
		activity = activityParam;
	}

	/**
	 * Returns true once show() returns, and false when no Activity is set or building or showing
	 * the dialog throws.
	 */
	public static boolean error(String message) {
		boolean isDisplayed = false;
		try {
			if (activity != null) {
				new AlertDialog.Builder(activity)
						.setTitle(
								R.string.title_error)
						.setMessage(message)
						.setIcon(R.drawable.error32x32)
						.setPositiveButton(
								android.R.string.ok,
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {
									}

								}).show();
				isDisplayed = true;
			}
		} catch (Exception e) {			
		}
		return isDisplayed;
	}

	public static boolean success(String message) {
		boolean isDisplayed = false;
		try {
			if (activity != null) {
				new AlertDialog.Builder(activity)
						.setTitle("Success").setMessage(message)
						.setIcon(R.drawable.success32x32)
						.setPositiveButton(
								android.R.string.ok,
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {
									}
								}).show();

				isDisplayed = true;
			}
		} catch (Exception e) {
		}
		return isDisplayed;
	}
	/**
	 * Builds the same dialog as warning but with a Yes button and a "Success" title; it returns
	 * false on every path, whether or not the dialog was shown.
	 */
	public static boolean comand(String message) {

		try {
			if (activity != null) {
				new AlertDialog.Builder(activity)
						.setTitle("Success").setMessage(message)
						.setIcon(R.drawable.warning32x32)
						.setPositiveButton(
								android.R.string.yes,
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
														int which) {

									}
								}).show();
				return false;
			}
		} catch (Exception e) {
		}
		return false;
	}

	public static boolean warning(String message) {
		boolean isDisplayed = false;
		try {
			if (activity != null) {
				new AlertDialog.Builder(activity)
						.setTitle("Warning").setMessage(message)
						.setIcon(R.drawable.warning32x32)
						.setPositiveButton(
								android.R.string.ok,
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {
									}
								}).show();
				isDisplayed = true;
			}
		} catch (Exception e) {
		}
		return isDisplayed;
	}

	/**
	 * Has no title and no button, so the user leaves it with back or an outside tap, which the
	 * builder allows by default.
	 */
	public static boolean popup(String message) {
		boolean isDisplayed = false;
		try {
			if (activity != null) {
				new AlertDialog.Builder(activity)
						.setMessage(message).show();
				isDisplayed = true;
			}
		} catch (Exception e) {
		}
		return isDisplayed;
	}

}
