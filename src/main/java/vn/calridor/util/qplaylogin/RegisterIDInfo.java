/*
 * Holds the seven resource ids a RegisterDialog is built from and lets them travel in a Parcel,
 * written and read field by field in one fixed order.
 */
package vn.calridor.util.qplaylogin;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The ids a register screen is built from: its layout, the two text fields for the password, the
 * user name field, the male button and the register and cancel buttons.
 */
public class RegisterIDInfo implements Parcelable {
	/**
	 * Android looks up this field by the name CREATOR when it turns a Parcel back into the object.
	 */
	public static final Parcelable.Creator CREATOR = new RegisterIDInfoCreator();

	public int mMainLayoutID;
	public int mUsernameViewID;
	public int mPassword1ViewID;
	public int mPassword2ViewID;
	public int mRegisterViewID;
	public int mCancelViewID;
	public int mMaleViewID;

	/**
	 * The arguments follow the same field order that writeToParcel uses.
	 */
	public RegisterIDInfo(int mainLayoutID, int usernameViewID,
			int password1ViewID, int password2ViewID, int registerViewID,
			int cancelViewID, int maleViewID) {
		mMainLayoutID = mainLayoutID;
		mUsernameViewID = usernameViewID;
		mPassword1ViewID = password1ViewID;
		mPassword2ViewID = password2ViewID;
		mRegisterViewID = registerViewID;
		mCancelViewID = cancelViewID;
		mMaleViewID = maleViewID;
	}

	/**
	 * Reads the ids in the order writeToParcel writes them.
	 */
	RegisterIDInfo(Parcel parcel) {
		mMainLayoutID = parcel.readInt();
		mUsernameViewID = parcel.readInt();
		mPassword1ViewID = parcel.readInt();
		mPassword2ViewID = parcel.readInt();
		mRegisterViewID = parcel.readInt();
		mCancelViewID = parcel.readInt();
		mMaleViewID = parcel.readInt();
	}

	/**
	 * 0 means the parcel holds no file descriptors.
	 */
	public int describeContents() {
		return 0;
	}

	/**
	 * flags is not used. Changing the order here needs the same change in the Parcel constructor,
	 * or the ids land in the wrong fields.
	 */
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeInt(mMainLayoutID);
		parcel.writeInt(mUsernameViewID);
		parcel.writeInt(mPassword1ViewID);
		parcel.writeInt(mPassword2ViewID);
		parcel.writeInt(mRegisterViewID);
		parcel.writeInt(mCancelViewID);
		parcel.writeInt(mMaleViewID);
	}
}
