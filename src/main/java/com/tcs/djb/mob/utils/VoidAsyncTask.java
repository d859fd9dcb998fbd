/*
 * An AsyncTask with no parameters, progress or result, whose background step does nothing and
 * whose constructor ignores the given context.
 */
package com.tcs.djb.mob.utils;

import android.content.Context;
import android.os.AsyncTask;

public class VoidAsyncTask extends AsyncTask<Void, Void, Void> {

    public VoidAsyncTask(Context applicationContext) {
        super();
    }

    @Override
    protected Void doInBackground(Void... params) {
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
    }
}
