/*
 * Runs a multi-photo picker screen, finished by subclasses through onImagesPicked. Once storage
 * permission is granted, it loads image buckets on a background thread and shows the first bucket
 * in a four-column grid. The user can switch buckets from a list that slides down from the top.
 * Each tapped photo is added to selectedMedia and to a horizontal strip, up to 12. Deleting from
 * the strip or pressing clear reverses those selections in the grid as well. initViews must run
 * before the permission request, because the grant callback fills adapters that initViews creates.
 */
package com.fenlatec.effecteditor.photoedit.libselector.ui.activity;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.bumptech.glide.Glide;
import com.fenlatec.effecteditor.photoedit.adapter.BucketListAdapter;
import com.fenlatec.effecteditor.photoedit.adapter.MultiPhotoListAdapter;
import com.fenlatec.effecteditor.photoedit.adapter.SelectedPhotoListAdapter;
import com.fenlatec.effecteditor.photoedit.layout.PermissionRequester;
import com.fenlatec.effecteditor.photoedit.media.MediaLoader;
import com.fenlatec.effecteditor.photoedit.libcommon.R;
import com.fenlatec.effecteditor.photoedit.libcommon.ad.BannerAdManager;
import com.fenlatec.effecteditor.photoedit.libcommon.ui.activity.BaseActivity;
import com.fenlatec.effecteditor.photoedit.libcommon.util.ScrollUtils;
import com.fenlatec.effecteditor.photoedit.libselector.media.MediaBucket;
import com.fenlatec.effecteditor.photoedit.libselector.media.PAMedia;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public abstract class PAAbsMultiImagePickerActivity extends BaseActivity
    implements View.OnClickListener, MultiPhotoListAdapter.OnMultiPhotoClickListener,
    BucketListAdapter.OnBucketClickListener, SelectedPhotoListAdapter.OnSelectedPhotoDeleteListener,
    PermissionRequester.PermissionCallback {

  protected ViewGroup bannerContainer;
  private TextView titleText;

  private TextView countText;
  private TextView tipText;

  /**
   * Package-private so MultiPickerHideListener can set it to INVISIBLE when the hide animation
   * finishes.
   */
  RecyclerView bucketList;
  private RecyclerView photoList;
  private RecyclerView selectedPhotoList;

  private BucketListAdapter bucketAdapter;
  private final PermissionRequester permissionRequester = new PermissionRequester();
  /**
   * Replaced by a new adapter each time a bucket is chosen, and null until loadBuckets has
   * delivered at least one bucket.
   */
  MultiPhotoListAdapter photoAdapter;
  private SelectedPhotoListAdapter selectedAdapter;

  /**
   * Stays null until the first photo tap. It is handed to selectedAdapter once, and later changes
   * reach the strip only through the notify calls made next to each change.
   */
  private List<PAMedia> selectedMedia;

  /**
   * Slides the list up by its own current height, starting from 0. Visibility changes only at the
   * end, through the listener, so while it slides the list still counts as VISIBLE.
   */
  private void hideBucketList() {
    ObjectAnimator animator = ObjectAnimator.ofFloat(bucketList, "translationY",
        0f, -bucketList.getHeight());
    animator.setDuration(300);
    animator.addListener(new MultiPickerHideListener(this));
    animator.start();
  }

  private void showBucketList() {
    // Made visible before it slides down from one list height above its place; otherwise the slide
    // would not be seen.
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

    findViewById(R.id.btn_start).setOnClickListener(this);
    findViewById(R.id.btn_clear).setOnClickListener(this);
    countText = findViewById(R.id.txt_count);
    tipText = findViewById(R.id.txt_select_photo_tip);

    bannerContainer = findViewById(R.id.banner_container);

    photoList = findViewById(R.id.photo_list);
    // Turning off change animations stops grid cells from cross-fading when an item is updated in
    // place, for example after a selection.
    RecyclerView.ItemAnimator itemAnimator = photoList.getItemAnimator();
    if (itemAnimator instanceof SimpleItemAnimator) {
      ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
    }
    GridLayoutManager layoutManager = new GridLayoutManager(this, 4); // 4列
    photoList.setLayoutManager(layoutManager);
    layoutManager.setSpanSizeLookup(new MultiPickerSpanSizeLookup(this));

    bucketList = findViewById(R.id.bucket_list);
    bucketList.setLayoutManager(new LinearLayoutManager(this));
    bucketAdapter = new BucketListAdapter(this);
    bucketAdapter.setOnBucketClickListener(this);
    bucketList.setAdapter(bucketAdapter);

    selectedPhotoList = findViewById(R.id.selected_photo_list);
    LinearLayoutManager selectedLayoutManager =
        new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
    selectedPhotoList.setLayoutManager(selectedLayoutManager);
    selectedAdapter = new SelectedPhotoListAdapter(this);
    selectedAdapter.setOnDeleteListener(this);
    selectedPhotoList.setAdapter(selectedAdapter);

    // Runs before any selection exists, so the counter starts at "0 / 12" with the tip shown.
    refreshCount();
  }

  private void loadBuckets() {
    // The media query runs off the main thread, and the views are touched only inside
    // runOnUiThread. If the result is null or empty, nothing is posted, and the title, grid and
    // banner stay untouched.
    new Thread(() -> {
      final List<MediaBucket> buckets = MediaLoader.loadImageBuckets(getApplicationContext());
      if (buckets != null && buckets.size() > 0) {
        runOnUiThread(() -> {
          bucketAdapter.setBuckets(buckets);

          // The first bucket is the one shown by default.
          MediaBucket currentBucket = buckets.get(0);
          titleText.setText(currentBucket.getName());
          photoAdapter = new MultiPhotoListAdapter(this, currentBucket);
          photoAdapter.setOnMultiPhotoClickListener(this);
          photoList.setAdapter(photoAdapter);

          BannerAdManager.getInstance().loadBanner(bannerContainer);
        });
      }
    }).start();
  }

  private void refreshCount() {
    // A null list counts as zero. For example, three picks give "3 / 12" and hide the tip.
    int count = selectedMedia != null ? selectedMedia.size() : 0;
    if (count == 0) {
      tipText.setVisibility(View.VISIBLE);
    } else {
      tipText.setVisibility(View.GONE);
    }
    countText.setText(
        String.format(Locale.getDefault(), "%d / %d", count, 12));
  }

  @Override
  public void onItemClick(PAMedia media, int position) {
    // The list is created on the first tap and given to the strip's adapter only this once.
    if (selectedMedia == null) {
      selectedMedia = new ArrayList<>();
      selectedAdapter.setPhotos(selectedMedia);
    }
    // The 12 here matches the limit shown by refreshCount. With 12 already chosen, a 13th tap only
    // shows a toast and changes nothing.
    if (selectedMedia.size() >= 12) {
      Toast.makeText(this, R.string.album_max_select_photo_tip, Toast.LENGTH_SHORT).show();
      return;
    }
    photoAdapter.selectItem(position);
    selectedMedia.add(media);
    // The new item is always last. After a third pick it is inserted at index 2, and the strip
    // scrolls to that same index.
    selectedAdapter.notifyItemInserted(selectedMedia.size() - 1);
    ScrollUtils.scrollToCenterWithOptions(selectedPhotoList, selectedMedia.size() - 1, 250, 120);
    refreshCount();
  }

  @Override
  public void onItemClick(MediaBucket bucket, int position) {
    if (bucket == null) {
      return;
    }
    titleText.setText(bucket.getName());
    // A fresh adapter per bucket, so photoAdapter always refers to the grid's current bucket,
    // which the clear branch of onClick relies on.
    photoAdapter = new MultiPhotoListAdapter(this, bucket);
    photoAdapter.setOnMultiPhotoClickListener(this);
    photoList.setAdapter(photoAdapter);
    hideBucketList();
  }

  protected abstract void onImagesPicked(List<PAMedia> images);

  @Override
  public void onDeleteClick(PAMedia media, int position) {
    // Removes by object from the list but notifies by the position the strip reported, so the two
    // must point at the same item.
    selectedMedia.remove(media);
    selectedAdapter.notifyItemRemoved(position);
    photoAdapter.deselectMedia(media);
    refreshCount();
  }

  @Override
  public void onBackPressed() {
    // Back first closes an open bucket list, and leaves the screen only when the list is already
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
    } else if (id == R.id.btn_start) {
      // An empty or never-created selection only shows a toast and does not call onImagesPicked.
      if (selectedMedia == null || selectedMedia.size() <= 0) {
        Toast.makeText(this, R.string.album_no_select_photo_tip, Toast.LENGTH_SHORT).show();
        return;
      }
      onImagesPicked(selectedMedia);
    } else if (id == R.id.btn_clear) {
      if (selectedMedia != null && selectedMedia.size() > 0) {
        // The range length is the current size, so this call has to come before
        // selectedMedia.clear() below.
        selectedAdapter.notifyItemRangeRemoved(0, selectedMedia.size());
        for (PAMedia media : selectedMedia) {
          if (media.getSelectOrder() > 0) {
            media.setSelectOrder(0);
            // Bucket identity is compared by reference. Only media from the bucket now in the grid
            // are passed to removeMedia; the others just have their order reset to 0.
            if (media.getBucket() == photoAdapter.getBucket()) {
              photoAdapter.removeMedia(media);
            }
          }
        }
        selectedMedia.clear();

        refreshCount();
      }
    }
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.abc_activity_multi_photo_selector);

    // Views and adapters must exist before the permission request, because onPermissionGranted
    // leads to loadBuckets, which uses them.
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
    loadBuckets();
  }

  @Override
  public void onPermissionDenied(int requestCode) {
    finish();
  }

  @Override
  protected void onResume() {
    super.onResume();

    // The banner is requested on every resume, as well as once after the buckets load.
    BannerAdManager.getInstance().loadBanner(bannerContainer);
  }

  @Override
  protected void onStart() {
    super.onStart();
  }

  @Override
  protected void onStop() {
    super.onStop();
    // Glide's memory cache is cleared whenever the screen stops being visible.
    Glide.get(this).clearMemory();
  }
}
