/*
 * Parcelable creator for RegisterIDInfo; createFromParcel and newArray, whose interface signatures
 * return Object, delegate to the typed parse and createArray.
 */
package vn.calridor.util.qplaylogin;

import android.os.Parcel;
import android.os.Parcelable;

class RegisterIDInfoCreator implements Parcelable.Creator {
    public RegisterIDInfo parse(Parcel parcel) {
        return new RegisterIDInfo(parcel);
    }

    public RegisterIDInfo[] createArray(int i) {
        return new RegisterIDInfo[i];
    }

    public Object createFromParcel(Parcel parcel) {
        return parse(parcel);
    }

    public Object[] newArray(int i) {
        return createArray(i);
    }

}
