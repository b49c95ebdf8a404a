/*
 * Callback contract for ad loading: a failed load reports one of three error kinds, and closing a
 * full-screen ad is reported separately.
 */
package vn.alvirix.util.ads;

/**
 * 
 * Kế thừa AdEventInteface nếu muốn xử lý sự kiện load quảng cáo 
 *
 */
public interface AdEventInterface {
	enum ErrorCode {NETWORK_ERROR,TIME_OUT, NO_ADS};
	
	/**
	 * Sự kiện bị lỗi khi load quảng cáo
	 * @param error kiểu lỗi
	 */
	public void onLoadAdError(ErrorCode error);
	
	/**
	 * Sự kiện khi người dùng close quảng cáo (close full screen ads)
	 */
	public void onAdViewClose();
}
