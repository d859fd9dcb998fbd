/*
 * Callback that receives an AlertDialog instance through onDialogShown.
 */
package app.connection.dialog;

import android.app.AlertDialog;

public interface DialogShowListener {
    void onDialogShown(AlertDialog dialog);
}
