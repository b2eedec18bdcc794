/*
 * Parcelable creator for PAMediaImage: createFromParcel builds the item through the protected
 * constructor, and newArray allocates a null-filled typed array.
 */
package com.fenlatec.effecteditor.photoedit.libselector.media;

import android.os.Parcel;
import android.os.Parcelable;

final class PAMediaImageCreator implements Parcelable.Creator<PAMediaImage> {
  @Override
  public PAMediaImage createFromParcel(Parcel in) {
    return new PAMediaImage(in);
  }

  @Override
  public PAMediaImage[] newArray(int size) {
    return new PAMediaImage[size];
  }
}
