/*
 * Builds an ad request by filling an ILinkContainer with a url, then the widget id, widget size
 * and category of an AdsRequest, and the client id stored on the device. getLink does the filling
 * and works with any container. HttpClientLinkContainer passes everything to a CustomHttpClient so
 * the request can be sent. StringLinkContainer starts with a null url and only turns the same data
 * into a GET url string. getLink must run before request or generateUrl, because until then the
 * client has no url.
 */
package vn.alvirix.util.ads;

import android.content.Context;

import java.io.IOException;

import vn.alvirix.util.ads.notifications.AdsRequest;
import vn.alvirix.util.ads.utils.Utils;
import vn.calridor.util.httpclient.CustomHttpClient;

/**
 * Kích thước banner theo loại màn hình và cách tạo link quảng cáo
 */
public class AlvirixAdViewHelper {
	/** địa chỉ server quảng cáo */
	static final String AD_URL = "http://ads.example/api/ad";
	/**
	 * Keys that getLink adds, in the order listed. client_id is added only when one is stored.
	 */
	static final String PAR_WIDGET_ID = "widget_id";
	static final String PAR_WIDGET_SIZE = "widget_size";
	static final String PAR_CATEGORY = "category";
	static final String PAR_CLIENT_ID = "client_id";

	/** độ rộng màn hình (cạnh ngắn) của từng loại màn hình, tăng dần */
	public static final int[] SCREEN_WIDTH = {240, 320, 480, 600, 720, 1080};
	/** độ rộng banner theo loại màn hình, nội dung theo tỉ lệ 320 */
	public static final int[] BANNER_WIDTH = {240, 320, 480, 600, 720, 1080};
	/** chiều cao banner nhỏ (320 x 50) theo loại màn hình */
	public static final int[] SMALL_BANNER_HEIGHT = {37, 50, 75, 93, 112, 168};

	/**
	 * Nơi nhận link và các tham số của link
	 */
	public interface ILinkContainer {
		public void addParams(String key, String value);

		/**
		 * getLink calls this first, before any addParams.
		 */
		public void setUrl(String url);
	}

	/**
	 * Gửi link qua CustomHttpClient
	 */
	public static class HttpClientLinkContainer implements ILinkContainer {
		/**
		 * Holds the url and the ordered parameters. StringLinkContainer reads from the same
		 * client.
		 */
		CustomHttpClient httpClient;

		public HttpClientLinkContainer(String url) {
			httpClient = new CustomHttpClient(url);
		}

		@Override
		public void addParams(String key, String value) {
			httpClient.addParam(key, value);
		}

		@Override
		public void setUrl(String url) {
			httpClient.setUrl(url);
		}

		/**
		 * Sends through the wrapped client, and its IOException goes to the caller.
		 */
		public String request(CustomHttpClient.RequestMethod method) throws IOException {
			return httpClient.request(method);
		}
	}

	/**
	 * Ghép link thành một chuỗi url, tham số nằm trong query như CustomHttpClient gửi GET
	 */
	public static class StringLinkContainer extends HttpClientLinkContainer {
		public StringLinkContainer() {
			// No url yet; getLink's setUrl call supplies it before generateUrl is used.
			super(null);
		}

		public String generateUrl() {
			try {
				// Example: AD_URL with only widget_id=w1 added becomes AD_URL + "?widget_id=w1",
				// since AD_URL contains no '?'.
				return httpClient.getRequestUrl();
			} catch (IOException e) {
				// The checked IOException from the encoding step is rethrown unchecked, so
				// generateUrl declares no exception.
				throw new RuntimeException(e);
			}
		}
	}

	/**
	 * Tạo link quảng cáo tới server quảng cáo
	 */
	public static void getLink(Context context, ILinkContainer container, AdsRequest request) {
		// The same link, built against AD_URL.
		getLink(context, container, request, AD_URL);
	}

	/**
	 * Tạo link tới url với widget id, kích thước, category của request và client id đã lưu
	 */
	public static void getLink(Context context, ILinkContainer container, AdsRequest request, String url) {
		// The url is set before any parameter, and the parameters follow in the order below.
		container.setUrl(url);
		container.addParams(PAR_WIDGET_ID, request.widgetId);
		// toString is called on request.widgetSize and request.category, so both must be non-null.
		// widgetId may be null, and CustomHttpClient then sends it as an empty value.
		container.addParams(PAR_WIDGET_SIZE, request.widgetSize.toString());
		container.addParams(PAR_CATEGORY, request.category.toString());
		String clientId = Utils.getClientID(context);
		// On a device with no stored id, the link has no client_id parameter at all.
		if (clientId != null)
			container.addParams(PAR_CLIENT_ID, clientId);
	}
}
