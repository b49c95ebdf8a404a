/*
 * Parcelable set of five resource ids, so a login screen's description can travel in an Intent or
 * Bundle. writeToParcel and the Parcel constructor must use the same field order. CREATOR is the
 * object Android calls to rebuild an instance from a parcel.
 */
package vn.calridor.util.qplaylogin;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The ids a login screen is built from: its layout, the user name and password fields and the
 * login and cancel buttons.
 */
public class LoginIDInfo implements Parcelable {
	/**
	 * Parcelable requires a public static field named CREATOR, here of the raw type.
	 */
	public static final Parcelable.Creator CREATOR = new LoginIDInfoCreator();

	public int mMainLayoutID;
	public int mUsernameViewID;
	public int mPasswordViewID;
	public int mLoginViewID;
	public int mCancelViewID;

	public LoginIDInfo(int mainLayoutID, int usernameViewID,
			int passwordViewID, int loginViewID, int cancelViewID) {
		mMainLayoutID = mainLayoutID;
		mUsernameViewID = usernameViewID;
		mPasswordViewID = passwordViewID;
		mLoginViewID = loginViewID;
		mCancelViewID = cancelViewID;
	}

	/**
	 * Reads the ids in the order writeToParcel writes them.
	 */
	LoginIDInfo(Parcel parcel) {
		mMainLayoutID = parcel.readInt();
		mUsernameViewID = parcel.readInt();
		mPasswordViewID = parcel.readInt();
		mLoginViewID = parcel.readInt();
		mCancelViewID = parcel.readInt();
	}

	public int describeContents() {
		// None of the fields is a file descriptor, so no content flags are set.
		return 0;
	}

	public void writeToParcel(Parcel parcel, int flags) {
		// A new field must be written here and read in the Parcel constructor at the same
		// position.
		parcel.writeInt(mMainLayoutID);
		parcel.writeInt(mUsernameViewID);
		parcel.writeInt(mPasswordViewID);
		parcel.writeInt(mLoginViewID);
		parcel.writeInt(mCancelViewID);
	}
}
