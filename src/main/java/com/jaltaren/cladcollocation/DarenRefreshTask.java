/*
 * Runs after a pull-to-refresh. The background step waits two seconds, then the completion step
 * calls refreshFirstPage on the activity and tells the list the refresh is done.
 */
package com.jaltaren.cladcollocation;

import android.os.AsyncTask;

class DarenRefreshTask extends AsyncTask {
    final DarenRefreshListener listener;


    protected Object doInBackground(Object... paramVarArgs) {
        return pauseBriefly((Void[]) paramVarArgs);
    }


    protected void onPostExecute(Object paramObject) {
        applyResults((Void) paramObject);
    }


    protected Void pauseBriefly(Void... paramVarArgs) {
        try {
            Thread.sleep(2000L);
            return null;
        } catch (Exception localException) {
            localException.printStackTrace();
        }
        return null;
    }


    protected void applyResults(Void paramVoid) {
        // The reload is requested before the list leaves its refresh state.
        this.listener.activity.refreshFirstPage();
        this.listener.activity.listView.onRefreshComplete();
    }

    DarenRefreshTask(DarenRefreshListener paramDarenRefreshListener) {
        this.listener = paramDarenRefreshListener;
    }
}
