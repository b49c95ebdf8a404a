/*
 * Runs the adapter's GET request on a background thread through doInBackground and fetch.
 * onPostExecute then passes the reply to handleResult, which reports it to the adapter's
 * eventListener tagged with the adapter's mType.
 */
package vn.calridor.util.qplaylogin;

import android.os.AsyncTask;

import vn.calridor.util.httpclient.CustomHttpClient;

class AccountRequestTask extends AsyncTask {
	final AccountServiceAdapter adapter;

    AccountRequestTask(AccountServiceAdapter accountserviceadapter)
    {
        super();
        adapter = accountserviceadapter;
    }

    protected String fetch(String[] params)
    {
        String reply = null;
        try
        {
            // Any exception is swallowed and leaves reply null, which handleResult reports as
            // failure code 3.
            reply = adapter.httpClient.request(CustomHttpClient.RequestMethod.GET);
        }
        catch(Exception exception)
        {
        }
        return reply;
    }

    protected void handleResult(String reply) {
        if(reply == null) {
            if(adapter.eventListener != null)
                adapter.eventListener.onReceiveFailure(adapter.mType, 3, null);
        } else {
            String[] parts = reply.split("\\|");
            // Only a first '|' field of "1" counts as success, with code 1. For example, "0|msg",
            // or a reply with no '|', is failure code 0 and carries the raw reply.
            if("1".equals(parts[0])) {
                if(adapter.eventListener != null) {
                    adapter.eventListener.onReceiveSuccess(adapter.mType, 1, reply);
                }
            } else {
                if(adapter.eventListener != null) {
                    adapter.eventListener.onReceiveFailure(adapter.mType, 0, reply);
                }
            }
        }
    }

	protected Object doInBackground(Object... arg0) {
		return fetch((String[])arg0);
	}

	@Override
	    protected void onPostExecute(final Object str) {
	        handleResult((String)str);
	    }

}
