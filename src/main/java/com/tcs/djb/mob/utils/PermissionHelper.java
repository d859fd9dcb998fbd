/*
 * Checks runtime permissions and shows an explanation dialog before asking for them. The private
 * helpers form a chain, single to multi to showRationaleDialog, each adding a default such as
 * settings false or a null cancel listener, so every public showRationale overload ends in one
 * dialog builder. Every public entry passes a null Fragment, so the context must be an Activity
 * for the casts. Results arrive with the given request code in the Activity's
 * onRequestPermissionsResult, or in onActivityResult when the settings screen was opened.
 */
package com.tcs.djb.mob.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.List;

public class PermissionHelper {

    /**
     * Adds the permission to permissionsList only when it is not granted, then returns whether a
     * rationale should be shown. A granted permission returns true without touching the list. A
     * missing one returns false when the system advises no rationale, as before the first request
     * or after the user chose not to be asked again.
     */
    private static boolean checkPermissionRationale(final Context context, final Fragment fragment, final List<String> permissionsList, final String permission) {
        if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
            permissionsList.add(permission);
            // Check for Rationale Option
            if (fragment == null)
                return ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, permission);
            else
                return fragment.shouldShowRequestPermissionRationale(permission);
        } else {
            return true;
        }
    }

    /**
     * The list accumulates across calls, so several permissions can be checked and then requested
     * together. The result cannot tell a granted permission from one needing a rationale, because
     * both return true.
     */
    public static boolean addPermission(final Context context, final List<String> permissionsList, final String permission) {
        return checkPermissionRationale(context, null, permissionsList, permission);
    }

    private static void showSingleRationale(final Context context, final Fragment fragment, final String permission,
                                            final int code, final String message) {
        showSingleRationaleWithSettings(context, fragment, permission, code, message, false);
    }

    private static void showSingleRationaleWithSettings(final Context context, final Fragment fragment, final String permission,
                                                        final int code, final String message, final boolean settings) {
        showMultiRationaleWithSettings(context, fragment, new String[]{permission}, code, message, settings);
    }

    private static void showMultiRationale(final Context context, final Fragment fragment, final String[] permissions,
                                           final int code, final String message) {
        showMultiRationaleWithSettings(context, fragment, permissions, code, message, false);
    }

    private static void showMultiRationaleWithSettings(final Context context, final Fragment fragment, final String[] permissions,
                                                       final int code, final String message, final boolean settings) {

        showRationaleDialog(context, fragment, permissions, code, message, settings, null);
    }

    /**
     * With settings true, OK opens this app's system details page so the user can grant a
     * permission that can no longer be requested; otherwise OK requests the permissions directly.
     * The dialog is not cancelable, so it closes only through OK or Cancel. A null cancelListener
     * makes Cancel just dismiss it, and no result callback follows.
     */
    private static void showRationaleDialog(final Context context, final Fragment fragment, final String[] permissions,
                                            final int code, final String message, final boolean settings, DialogInterface.OnClickListener cancelListener) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (fragment == null) {
                            if (settings) {
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                // The "package" scheme with this app's package name points the
                                // settings screen at this app.
                                Uri uri = Uri.fromParts("package", context.getPackageName(), null);
                                intent.setData(uri);
                                ((Activity) context).startActivityForResult(intent, code);
                            } else {
                                ActivityCompat.requestPermissions((Activity) context, permissions, code);
                            }
                        } else {
                            if (settings) {
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                Uri uri = Uri.fromParts("package", context.getPackageName(), null);
                                intent.setData(uri);
                                fragment.startActivityForResult(intent, code);
                            } else {
                                fragment.requestPermissions(permissions, code);
                            }
                        }
                    }
                })
                .setNegativeButton("Cancel", cancelListener)
                .setCancelable(false)
                .create()
                .show();
    }

    public static void showRationale(final Context context, final String permission,
                                     final int code, final String message) {
        showSingleRationale(context, null, permission, code, message);
    }

    /**
     * Lets the caller react when the user presses Cancel instead of granting.
     */
    public static void showRationale(final Context context, final String permission,
                                     final int code, final String message, DialogInterface.OnClickListener cancelListener) {
        showRationaleDialog(context, null, new String[]{permission}, code, message, false, cancelListener);
    }

    public static void showRationale(final Context context, final String permission,
                                     final int code, final String message, final boolean settings) {
        showSingleRationaleWithSettings(context, null, permission, code, message, settings);
    }

    public static void showRationale(final Context context, final String permission,
                                     final int code, final String message, final boolean settings,
                                     DialogInterface.OnClickListener cancelListener) {
        showRationaleDialog(context, null, new String[]{permission}, code, message, settings, cancelListener);

    }

    /**
     * Asks for all the given permissions with one request code, so a single callback reports the
     * outcome for each of them.
     */
    public static void showRationale(final Context context, final String[] permissions,
                                     final int code, final String message) {
        showMultiRationale(context, null, permissions, code, message);
    }


    public static void showRationale(final Context context, final String[] permissions,
                                     final int code, final String message, final boolean settings) {
        showMultiRationaleWithSettings(context, null, permissions, code, message, settings);
    }
}
