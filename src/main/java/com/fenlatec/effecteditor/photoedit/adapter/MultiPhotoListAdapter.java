/*
 * Shows one bucket's media as a grid in which each media's select order works as a pick counter,
 * drawn as a badge. selectItem raises the counter by one and deselectMedia lowers it, never below
 * zero; both then redraw only that item. Taps only reach the listener; counters change when the
 * caller calls selectItem or deselectMedia.
 */
package com.fenlatec.effecteditor.photoedit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlatec.effecteditor.photoedit.libcommon.R;
import com.fenlatec.effecteditor.photoedit.libselector.media.MediaBucket;
import com.fenlatec.effecteditor.photoedit.libselector.media.PAMedia;

/**
 * The photo grid of the multi picker. A photo may be picked several times; its badge shows how often.
 */
public class MultiPhotoListAdapter extends RecyclerView.Adapter<MultiPhotoListAdapter.MultiPhotoViewHolder> {

    private final Context context;

    private final MediaBucket bucket;

    private OnMultiPhotoClickListener listener;

    public MultiPhotoListAdapter(Context context, MediaBucket bucket) {
        this.context = context;
        this.bucket = bucket;
    }

    public MediaBucket getBucket() {
        return bucket;
    }

    public void setOnMultiPhotoClickListener(OnMultiPhotoClickListener listener) {
        this.listener = listener;
    }

    public void selectItem(int position) {
        PAMedia media = bucket.getMedias().get(position);
        // Each call adds one pick, e.g. a photo picked twice goes from 0 to 1 to 2 and shows badge
        // 2.
        media.setSelectOrder(media.getSelectOrder() + 1);
        notifyItemChanged(position);
    }

    // one pick of the photo was taken back
    public void deselectMedia(PAMedia media) {
        // This guard keeps the counter from going negative when a photo with no picks is
        // deselected.
        if (media.getSelectOrder() > 0) {
            media.setSelectOrder(media.getSelectOrder() - 1);
        }
        removeMedia(media);
    }

    // redraws the photo's badge after its picks were taken back
    public void removeMedia(PAMedia media) {
        // indexOf looks in this bucket only. A media from another bucket gives -1 and nothing is
        // redrawn, even though deselectMedia has already changed its counter.
        int position = bucket.getMedias().indexOf(media);
        if (position >= 0) {
            notifyItemChanged(position);
        }
    }

    @Override
    public int getItemCount() {
        // The count comes from the bucket, and onBindViewHolder indexes getMedias by the same
        // positions.
        return bucket.getMediaCount();
    }

    @NonNull
    @Override
    public MultiPhotoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.abc_item_multi_photo_list, parent, false);
        return new MultiPhotoViewHolder(contentView);
    }

    @Override
    public void onBindViewHolder(@NonNull MultiPhotoViewHolder holder, int position) {
        PAMedia media = bucket.getMedias().get(position);
        PhotoListAdapter.loadPhoto(media, holder.photoView);
        int order = media.getSelectOrder();
        // A count of 0 hides the badge entirely; it never shows 0.
        holder.orderView.setVisibility(order > 0 ? View.VISIBLE : View.GONE);
        holder.orderView.setText(String.valueOf(order));
    }

    public interface OnMultiPhotoClickListener {
        void onItemClick(PAMedia media, int position);
    }

    public class MultiPhotoViewHolder extends RecyclerView.ViewHolder {
        private final ImageView photoView;

        private final TextView orderView;

        public MultiPhotoViewHolder(View contentView) {
            super(contentView);
            photoView = contentView.findViewById(R.id.img_photo);
            orderView = contentView.findViewById(R.id.txt_select_order);

            // The position is read at click time, and negative positions are skipped.
            contentView.setOnClickListener(view -> {
                int adapterPosition = getAdapterPosition();
                if (listener != null && adapterPosition >= 0) {
                    listener.onItemClick(bucket.getMedias().get(adapterPosition), adapterPosition);
                }
            });
        }
    }
}
