/*
 * Fetches a notification for the app's ad widget and reports it through a handler. request builds
 * the link with ClientLinkContainer and AlvirixAdViewHelper.getLink, using the DEFAULT category,
 * SMALL size and the widget id from QplayLoadParam. It keeps the container's client and starts a
 * LoadNotificationTask. onReceive turns the reply into a handler message whose code tells a
 * missing reply, a "0" reply and any other reply apart.
 */
package vn.alvirix.util.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import vn.alvirix.util.ads.notifications.AdsRequest;
import vn.calridor.util.httpclient.CustomHttpClient;
import vn.calridor.util.httpclient.HttpEventListener;
import vn.calridor.util.ui.QplayLoadParam;

/**
 * Lấy thông báo quảng cáo cho widget của ứng dụng từ server và báo kết quả cho listener
 */
public class LoadNotificationAdapter {
	static final String URL = "http://ads.example/api/notification";
	static final int TYPE_LOAD_NOTIFICATION = 1;

	/**
	 * Set by request; execute does not build it, so request has to run first.
	 */
	CustomHttpClient httpClient;
	HttpEventListener eventListener;
	int mType;
	private Handler mHandler = new LoadNotificationHandler(this);

	public LoadNotificationAdapter(HttpEventListener _eventListener) {
		eventListener = _eventListener;
	}

	public void execute() {
		LoadNotificationTask task = new LoadNotificationTask(this);
		// The task is given this adapter and takes no arguments.
		task.execute(new String[0]);
	}

	/**
	 * Example: a null reply sends what=-1 with no object. The reply "0" sends what=0, and any
	 * other reply, such as "5", sends what=1. In both of those the reply is the message object.
	 */
	public void onReceive(String result) {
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
		ClientLinkContainer container = new ClientLinkContainer(this);
		AdsRequest _request = new AdsRequest();
		_request.category = AlvirixAdView.Category.DEFAULT;
		_request.widgetId = new QplayLoadParam(context).getAdWidgetId();
		_request.widgetSize = AlvirixAdView.WidgetSize.SMALL;

		AlvirixAdViewHelper.getLink(context, container, _request, URL);
		// The client already holds the url and parameters that getLink added.
		httpClient = container.getHttpClient();

		mType = TYPE_LOAD_NOTIFICATION;
		execute();
	}
}
