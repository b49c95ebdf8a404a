/*
 * Parcelable creator for LoginIDInfo; createFromParcel and newArray, whose interface signatures
 * return Object, delegate to the typed parse and createArray.
 */
package vn.calridor.util.qplaylogin;

import android.os.Parcel;
import android.os.Parcelable;

class LoginIDInfoCreator implements Parcelable.Creator {
    public LoginIDInfo parse(Parcel parcel) {
        return new LoginIDInfo(parcel);
    }

    public LoginIDInfo[] createArray(int i) {
        return new LoginIDInfo[i];
    }

    public Object createFromParcel(Parcel parcel) {
        return parse(parcel);
    }

    public Object[] newArray(int i) {
        return createArray(i);
    }
}
