/*
 * Runs a single-photo picker screen: one tap on a photo ends the choice through the subclass's
 * onImagePicked. Once storage permission is granted, it loads image buckets on a background thread
 * and shows the first bucket's media in a four-column grid. A list that slides down from the top
 * lets the user switch buckets, and each switch replaces the grid's adapter. Back and the album
 * button close an open bucket list before doing anything else. initViews must run before the
 * permission request, because the grant callback uses the adapters and views it sets up.
 */
package com.fenlatec.effecteditor.photoedit.libselector.ui.activity;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fenlatec.effecteditor.photoedit.adapter.BucketListAdapter;
import com.fenlatec.effecteditor.photoedit.adapter.PhotoListAdapter;
import com.fenlatec.effecteditor.photoedit.layout.PermissionRequester;
import com.fenlatec.effecteditor.photoedit.media.MediaLoader;
import com.fenlatec.effecteditor.photoedit.libcommon.R;
import com.fenlatec.effecteditor.photoedit.libcommon.ad.BannerAdManager;
import com.fenlatec.effecteditor.photoedit.libcommon.ui.activity.BaseActivity;
import com.fenlatec.effecteditor.photoedit.libselector.media.MediaBucket;
import com.fenlatec.effecteditor.photoedit.libselector.media.PAMedia;

import java.util.List;

public abstract class PAAbsSingleImagePickerActivity extends BaseActivity
    implements View.OnClickListener, PhotoListAdapter.OnPhotoClickListener, BucketListAdapter.OnBucketClickListener,
    PermissionRequester.PermissionCallback {

  private ViewGroup bannerContainer;
  /**
   * Package-private so the hide listener in this package can reach it.
   */
  RecyclerView bucketList;

  private TextView titleText;

  private RecyclerView photoList;
  private BucketListAdapter bucketAdapter;
  private final PermissionRequester permissionRequester = new PermissionRequester();
  /**
   * Package-private because SinglePickerSpanSizeLookup reads it. It is replaced on every bucket
   * change and null until the buckets load.
   */
  PhotoListAdapter photoAdapter;

  /**
   * Slides the list up by its current height. It stays VISIBLE until the listener runs when the
   * animation ends.
   */
  private void hideBucketList() {
    ObjectAnimator animator = ObjectAnimator.ofFloat(bucketList, "translationY",
        0f, -bucketList.getHeight());
    animator.setDuration(300);
    animator.addListener(new SinglePickerHideListener(this));
    animator.start();
  }

  private void showBucketList() {
    // Made visible first, so the slide down from one list height above can be seen.
    bucketList.setVisibility(View.VISIBLE);
    ObjectAnimator animator = ObjectAnimator.ofFloat(bucketList, "translationY",
        -bucketList.getHeight(), 0f);
    animator.setDuration(300);
    animator.start();
  }

  private void initViews() {
    findViewById(R.id.btn_back).setOnClickListener(this);
    titleText = findViewById(R.id.txt_title);
    findViewById(R.id.btn_album).setOnClickListener(this);

    bannerContainer = findViewById(R.id.banner_container);

    photoList = findViewById(R.id.photo_list);
    GridLayoutManager layoutManager = new GridLayoutManager(this, 4); // 4列
    photoList.setLayoutManager(layoutManager);
    // Column widths are taken from photoAdapter's view types through the lookup, so they follow
    // whichever adapter is current.
    layoutManager.setSpanSizeLookup(new SinglePickerSpanSizeLookup(this));

    bucketList = findViewById(R.id.bucket_list);
    bucketList.setLayoutManager(new LinearLayoutManager(this));
    bucketAdapter = new BucketListAdapter(this);
    bucketAdapter.setOnBucketClickListener(this);
    bucketList.setAdapter(bucketAdapter);
  }

  private void loadBuckets() {
    // The bucket query runs on a background thread, and views are changed only on the UI thread. A
    // null or empty result posts nothing.
    new Thread(() -> {
      final List<MediaBucket> buckets = MediaLoader.loadImageBuckets(getApplicationContext());
      if (buckets != null && buckets.size() > 0) {
        runOnUiThread(() -> {
          bucketAdapter.setBuckets(buckets);

          MediaBucket currentBucket = buckets.get(0);
          titleText.setText(currentBucket.getName());
          // Unlike the multi picker, this adapter receives only the bucket's media list.
          photoAdapter = new PhotoListAdapter(this, currentBucket.getMedias());
          photoAdapter.setOnPhotoClickListener(this);
          photoList.setAdapter(photoAdapter);

          BannerAdManager.getInstance().loadBanner(bannerContainer);
        });
      }
    }).start();
  }

  protected abstract void onImagePicked(PAMedia media);

  @Override
  public void onItemClick(PAMedia media, int position) {
    // There is no selection state here; the first tap hands the media straight to the subclass.
    onImagePicked(media);
  }

  @Override
  public void onItemClick(MediaBucket bucket, int position) {
    titleText.setText(bucket.getName());
    // A new adapter for each chosen bucket, so the span lookup reads view types from the bucket
    // now shown.
    photoAdapter = new PhotoListAdapter(this, bucket.getMedias());
    photoAdapter.setOnPhotoClickListener(this);
    photoList.setAdapter(photoAdapter);
    hideBucketList();
  }

  @Override
  public void onBackPressed() {
    // An open bucket list absorbs the first back press; the screen closes only once the list is
    // hidden.
    if (bucketList.getVisibility() == View.VISIBLE) {
      hideBucketList();
    } else {
      super.onBackPressed();
    }
  }

  @Override
  public void onClick(View v) {
    final int id = v.getId();
    if (id == R.id.btn_back) {
      onBackPressed();
    } else if (id == R.id.btn_album) {
      if (bucketList.getVisibility() == View.VISIBLE) {
        hideBucketList();
      } else {
        showBucketList();
      }
    }
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.abc_activity_single_photo_selector);

    // Must come before the permission request, since a grant calls loadBuckets, which uses
    // bucketAdapter, titleText and photoList.
    initViews();

    permissionRequester.setCallback(this);
    permissionRequester.requestStoragePermissions(this);
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    permissionRequester.handleResult(requestCode, permissions, grantResults);
  }

  @Override
  public void onPermissionGranted(int requestCode) {
    // Buckets are loaded only after permission is granted; a denial closes the screen instead.
    loadBuckets();
  }

  @Override
  public void onPermissionDenied(int requestCode) {
    finish();
  }

  @Override
  protected void onResume() {
    super.onResume();

    // The banner is requested on every resume, in addition to once after the buckets load.
    BannerAdManager.getInstance().loadBanner(bannerContainer);
  }

  @Override
  protected void onStart() {
    super.onStart();
  }

  @Override
  protected void onStop() {
    super.onStop();
    // Glide's memory cache is cleared each time the screen stops being visible.
    Glide.get(this).clearMemory();
  }
}
