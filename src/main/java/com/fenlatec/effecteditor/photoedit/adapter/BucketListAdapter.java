/*
 * Adapts a list of media buckets to a RecyclerView, one row per bucket showing the first media as
 * cover, the bucket name and the count. setBuckets swaps the whole list and redraws every row. A
 * tap on a row goes to the listener, with the bucket and its position.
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

import java.util.ArrayList;
import java.util.List;

/**
 * The album list of the pickers: cover, name and photo count of each bucket.
 */
public class BucketListAdapter extends RecyclerView.Adapter<BucketListAdapter.BucketViewHolder> {

    private final Context context;

    /**
     * The list starts empty so getItemCount works before setBuckets. setBuckets keeps the caller's
     * list itself, so later changes to that list show only after another notify.
     */
    private List<MediaBucket> buckets = new ArrayList<>();

    private OnBucketClickListener listener;

    public BucketListAdapter(Context context) {
        this.context = context;
    }

    public void setBuckets(List<MediaBucket> buckets) {
        this.buckets = buckets;
        notifyDataSetChanged();
    }

    public void setOnBucketClickListener(OnBucketClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return buckets.size();
    }

    @NonNull
    @Override
    public BucketViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.abc_item_bucket_list, parent, false);
        return new BucketViewHolder(contentView);
    }

    @Override
    public void onBindViewHolder(@NonNull BucketViewHolder holder, int position) {
        MediaBucket bucket = buckets.get(position);
        // The first media is the cover, so each bound bucket needs at least one media. The count
        // shown comes from getMediaCount, not from the list size.
        PhotoListAdapter.loadPhoto(bucket.getMedias().get(0), holder.coverView);
        holder.nameView.setText(bucket.getName());
        holder.countView.setText(String.valueOf(bucket.getMediaCount()));
    }

    public interface OnBucketClickListener {
        void onItemClick(MediaBucket bucket, int position);
    }

    public class BucketViewHolder extends RecyclerView.ViewHolder {
        private final ImageView coverView;

        private final TextView nameView;

        private final TextView countView;

        public BucketViewHolder(View contentView) {
            super(contentView);
            coverView = contentView.findViewById(R.id.img_bucket_cover);
            nameView = contentView.findViewById(R.id.txt_bucket_name);
            countView = contentView.findViewById(R.id.txt_bucket_count);

            // getAdapterPosition is read at click time because the holder is reused for other
            // rows. It is negative while the row is being removed or laid out, and such clicks are
            // dropped.
            contentView.setOnClickListener(view -> {
                int adapterPosition = getAdapterPosition();
                // A click before any listener is set is ignored.
                if (listener != null && adapterPosition >= 0) {
                    listener.onItemClick(buckets.get(adapterPosition), adapterPosition);
                }
            });
        }
    }
}
