/*
 * Holds a media URI and its selection order and carries both across a Parcel. The creator rebuilds
 * an item by reading the fields in the same order that writeToParcel writes them. The bucket
 * back-reference is not written, so an unparcelled copy has a null bucket until one is set again.
 */
package com.fenlatec.effecteditor.photoedit.libselector.media;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class PAMedia implements Parcelable {
    private MediaBucket bucket;

    private Uri uri;
    private int selectOrder; /* > 0为选中的照片 */

    public PAMedia() {

    }

    /**
     * Reads uri and then selectOrder, matching writeToParcel; subclasses call this first and then
     * read their own fields.
     */
    protected PAMedia(Parcel in) {
        uri = in.readParcelable(Uri.class.getClassLoader());
        selectOrder = in.readInt();
    }

    public Uri getUri() {
        return uri;
    }

    public void setSelectOrder(int selectOrder) {
        this.selectOrder = selectOrder;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public void setBucket(MediaBucket bucket) {
        this.bucket = bucket;
    }

    public MediaBucket getBucket() {
        return bucket;
    }

    public int getSelectOrder() {
        return selectOrder;
    }

    public static final Creator<PAMedia> CREATOR = new PAMediaCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(uri, flags);
        dest.writeInt(selectOrder);
    }

}
