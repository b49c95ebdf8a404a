/*
 * Builds the client id request, runs it on a GetClientIdTask, and maps the reply to a code that
 * GetClientIdMessageHandler turns into listener callbacks. request must come before execute, since
 * the task reads container and the message handler reads mType, and request sets both. Replies are
 * handled on the thread whose Looper was current when this object was built.
 */
package vn.alvirix.util.ads.helpers;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import vn.alvirix.util.ads.AlvirixAdView;
import vn.alvirix.util.ads.AlvirixAdViewHelper;
import vn.alvirix.util.ads.AlvirixAdViewHelper.HttpClientLinkContainer;
import vn.alvirix.util.ads.notifications.AdsRequest;
import vn.calridor.util.httpclient.HttpEventListener;
import vn.calridor.util.ui.QplayLoadParam;

/**
 * Requests a client id from the server and reports the result to the listener.
 */
public class GetClientIdHandler {
	GetClientIdConstant.Tasks mType;
	HttpEventListener eventListener;
	HttpClientLinkContainer container;
	/**
	 * Created with the object, so it binds to the constructing thread's Looper and needs one
	 * there.
	 */
	private Handler mHandler = new GetClientIdMessageHandler(this);
	
	
	public GetClientIdHandler(HttpEventListener _eventListener) {
		eventListener = _eventListener;
	}
	
	public void execute() {
		GetClientIdTask task = new GetClientIdTask(this);
		task.execute(new String[0]);
	}
	
	public void onReceive(String result) {
		// Codes: a null from a failed request gives -1, "0" gives 0 (failure carrying the text),
		// anything else gives 1; for example "abc123" goes out as what=1 with that text.
		if (result == null) {
			mHandler.sendEmptyMessage(-1);
		} else
		if (result.equals("0")) {
			Message msg = mHandler.obtainMessage(0, result);
			mHandler.sendMessage(msg);
		} else {
			Message msg = mHandler.obtainMessage(1, result);
			mHandler.sendMessage(msg);
		}
	}

	public void request(Context context) {
		// A fresh container on every call, so parameters from an earlier request are not carried
		// over.
		container = new HttpClientLinkContainer(GetClientIdConstant.URL);
		//prepare for the AdsRequest
		AdsRequest _request = new AdsRequest();
		_request.category = AlvirixAdView.Category.DEFAULT;
		_request.widgetId = new QplayLoadParam(context).getAdWidgetId();
		_request.widgetSize = AlvirixAdView.WidgetSize.SMALL;
		
		AlvirixAdViewHelper.getLink(context, container, _request, GetClientIdConstant.URL);
		container.addParams(GetClientIdConstant.PAR_ACCOUNT, "YOUR_ACCOUNT");
		container.addParams(GetClientIdConstant.PAR_PASS, "YOUR_PASSWORD");
		
		// Set before execute, because GetClientIdMessageHandler calls ordinal() on it when the
		// reply arrives.
		mType = GetClientIdConstant.Tasks.REQUEST_CLIENT_ID;
		execute();
	}
	
	
}
