/*
 * Listener with one method per button of a two-choice confirmation.
 */
package app.connection.dialog;

public interface ConfirmationListener {
    void onPositiveClick();
    void onNegativeClick();
}
