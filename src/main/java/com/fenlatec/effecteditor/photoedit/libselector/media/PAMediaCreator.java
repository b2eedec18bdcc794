/*
 * Parcelable creator for PAMedia: createFromParcel passes the Parcel to PAMedia's protected
 * constructor, and newArray returns a null-filled array of the given size.
 */
package com.fenlatec.effecteditor.photoedit.libselector.media;

import android.os.Parcel;
import android.os.Parcelable;

final class PAMediaCreator implements Parcelable.Creator<PAMedia> {
    @Override
    public PAMedia createFromParcel(Parcel in) {
        return new PAMedia(in);
    }

    @Override
    public PAMedia[] newArray(int size) {
        return new PAMedia[size];
    }
}
