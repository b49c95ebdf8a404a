package vn.calridor.util.qplaylogin;

/**
 * Events of the register screens (RegisterLayout, RegisterDialog).
 */
public interface IRegisterEvent {
	/**
	 * The account was made and the success dialog closed; gives the trimmed credentials.
	 */
	public void onRegisteSuccess(String userName, String password);

	/**
	 * The screen was closed without a registration.
	 */
	public void onRegisteFailure();
}
