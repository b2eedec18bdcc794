/*
 * Adds image metadata to PAMedia: display name, MIME type, file path, bucket name, date added,
 * size and a thumbnail URI. The image fields are parcelled after the base fields, and the
 * subclass's own creator reads them back in that order. The inherited bucket link is still not
 * parcelled.
 */
package com.fenlatec.effecteditor.photoedit.libselector.media;

import android.net.Uri;
import android.os.Parcel;

/**
 * {@link PAMedia} 的图片资源
 */
public class PAMediaImage extends PAMedia {
  private String displayName;
  private String mimeType;

  private String path;
  private String bucketName;
  private long dateAdded;

  private int width;
  private int height;

  private Uri thumbnailUri;

  public PAMediaImage() {

  }

  /**
   * The base constructor must run first because the base fields lead in the Parcel. After that the
   * order must match writeToParcel exactly: displayName, mimeType, path, bucketName, dateAdded,
   * width, height, thumbnailUri.
   */
  protected PAMediaImage(Parcel in) {
    super(in);
    displayName = in.readString();
    mimeType = in.readString();
    path = in.readString();
    bucketName = in.readString();
    dateAdded = in.readLong();
    width = in.readInt();
    height = in.readInt();
    // Uri's class loader is passed so the nested Uri can be resolved; a null thumbnail comes back
    // as null.
    thumbnailUri = in.readParcelable(Uri.class.getClassLoader());
  }

  public void setDateAdded(long dateAdded) {
    this.dateAdded = dateAdded;
  }

  public void setPath(String path) {
    this.path = path;
  }

  public void setWidth(int width) {
    this.width = width;
  }

  public void setThumbnailUri(Uri thumbnailUri) {
    this.thumbnailUri = thumbnailUri;
  }

  public void setMimeType(String mimeType) {
    this.mimeType = mimeType;
  }

  public void setHeight(int height) {
    this.height = height;
  }

  public void setDisplayName(String displayName) {
    this.displayName = displayName;
  }

  public String getPath() {
    return path;
  }

  public void setBucketName(String bucketName) {
    this.bucketName = bucketName;
  }

  /**
   * This field hides PAMedia.CREATOR. When a PAMediaImage is written with writeParcelable, its
   * class name is recorded, and readParcelable then finds this creator and reads the extra fields.
   */
  public static final Creator<PAMediaImage> CREATOR = new PAMediaImageCreator();

  @Override
  public int describeContents() {
    return 0;
  }

  public String getMimeType() {
    return mimeType;
  }

  public String getDisplayName() {
    return displayName;
  }

  public String getBucketName() {
    return bucketName;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Writing the base fields first keeps the layout that the protected constructor expects.
    super.writeToParcel(dest, flags);
    dest.writeString(displayName);
    dest.writeString(mimeType);

    dest.writeString(path);
    dest.writeString(bucketName);

    dest.writeLong(dateAdded);

    dest.writeInt(width);
    dest.writeInt(height);

    // The thumbnail is written last. A new field must be added at the same point here and in the
    // constructor, or later reads will shift.
    dest.writeParcelable(thumbnailUri, flags);
  }

  public Uri getThumbnailUri() {
    return thumbnailUri;
  }

}
