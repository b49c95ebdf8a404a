/*
 * Plain holder of the three values that AlvirixAdViewHelper.getLink turns into widget_id,
 * widget_size and category.
 */
package vn.alvirix.util.ads.notifications;

import vn.alvirix.util.ads.AlvirixAdView;

/**
 * Thông tin của một yêu cầu quảng cáo: category, kích thước và widget id
 */
public class AdsRequest {
	public AlvirixAdView.Category category;
	public AlvirixAdView.WidgetSize widgetSize;
	public String widgetId;
}
