package vn.calridor.util.qplaylogin;

import android.os.AsyncTask;

import vn.calridor.util.httpclient.CustomHttpClient;

/**
 * Runs the adapter's prepared GET request and reports the raw reply to the adapter's listener.
 */
class AccountRequestTask extends AsyncTask {
	final AccountServiceAdapter adapter;

    AccountRequestTask(AccountServiceAdapter accountserviceadapter)
    {
        super();
        adapter = accountserviceadapter;
    }

    protected String fetch(String as[])
    {
        String s = null;
        try
        {
            // Any exception yields null, which handleResult reports as code 3.
            s = adapter.httpClient.request(CustomHttpClient.RequestMethod.GET);
        }
        catch(Exception exception)
        {
        }
        return s;
    }

    /**
     * null gives failure 3 with a null message. A reply whose first '|' field is "1" gives success
     * 1 with the whole reply; anything else gives failure 0. For example, "1|ok" succeeds, and ""
     * fails with 0.
     */
    protected void handleResult(String s) {
        String as[];
        int i;
        if(s == null) {
            if(adapter.eventListener != null)
                adapter.eventListener.onReceiveFailure(adapter.mType, 3, null);
        } else {
            as = s.split("\\|");
            i = 0;
            if("1".equals(as[i])) {
                if(adapter.eventListener != null) {
                    adapter.eventListener.onReceiveSuccess(adapter.mType, 1, s);
                }
            } else {
                if(adapter.eventListener != null) {
                    adapter.eventListener.onReceiveFailure(adapter.mType, 0, s);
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
