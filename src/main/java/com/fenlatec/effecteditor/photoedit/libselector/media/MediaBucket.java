/*
 * Groups media items under a name, path and cover URI. addMedia links each item back to this
 * bucket before appending it, so the item's getBucket returns its owner.
 */
package com.fenlatec.effecteditor.photoedit.libselector.media;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public class MediaBucket {

  private String name;
  private String path;
  private Uri cover;

  private List<PAMedia> medias;

  public MediaBucket() {
    medias = new ArrayList<>();
  }

  public String getName() {
    return name;
  }

  public void setCover(Uri cover) {
    this.cover = cover;
  }

  public void addMedia(PAMedia media) {
    // Adding the same item twice lists it twice; an item moved here from another bucket stays in
    // that bucket's list too.
    media.setBucket(this);
    medias.add(media);
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getPath() {
    return path;
  }

  public void setPath(String path) {
    this.path = path;
  }

  public Uri getCover() {
    return cover;
  }

  /**
   * Returns the live list, so items added through it skip the back-link that addMedia sets.
   */
  public List<PAMedia> getMedias() {
    return medias;
  }

  public int getMediaCount() {
    return medias.size();
  }
}
