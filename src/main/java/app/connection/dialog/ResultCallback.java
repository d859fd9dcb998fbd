/*
 * Callback that receives a single String result through onPostExecute.
 */
package app.connection.dialog;

public interface ResultCallback {
    void onPostExecute(String result);
}
