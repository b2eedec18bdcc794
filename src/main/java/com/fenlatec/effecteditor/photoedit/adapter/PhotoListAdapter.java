/*
 * Binds a list of media to a photo grid: each cell loads its image with Glide, and a tap reports
 * the media and its position to the single registered listener.
 */
package com.fenlatec.effecteditor.photoedit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.fenlatec.effecteditor.photoedit.libcommon.R;
import com.fenlatec.effecteditor.photoedit.libselector.media.PAMedia;
import com.fenlatec.effecteditor.photoedit.libselector.media.PAMediaImage;

import java.util.List;

/**
 * The photo grid of the single picker: a tap hands the photo on.
 */
public class PhotoListAdapter extends RecyclerView.Adapter<PhotoListAdapter.PhotoViewHolder> {

    private final Context context;

    private final List<PAMedia> medias;

    private OnPhotoClickListener listener;

    public PhotoListAdapter(Context context, List<PAMedia> medias) {
        this.context = context;
        this.medias = medias;
    }

    /**
     * Every media must be a PAMediaImage, since it is cast to read its file path; nothing is
     * written to Glide's disk cache for these loads.
     */
    static void loadPhoto(PAMedia media, ImageView view) {
        Glide.with(view.getContext())
                .load(((PAMediaImage) media).getPath())
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(view);
    }

    /**
     * Only one listener is kept; a later call replaces it, and null stops the taps being reported.
     */
    public void setOnPhotoClickListener(OnPhotoClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return medias.size();
    }

    @NonNull
    @Override
    public PhotoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.abc_item_photo_list, parent, false);
        return new PhotoViewHolder(contentView);
    }

    @Override
    public void onBindViewHolder(@NonNull PhotoViewHolder holder, int position) {
        loadPhoto(medias.get(position), holder.photoView);
    }

    public interface OnPhotoClickListener {
        void onItemClick(PAMedia media, int position);
    }

    /**
     * Not static, so the click handler can reach the adapter's listener and media list.
     */
    public class PhotoViewHolder extends RecyclerView.ViewHolder {
        private final ImageView photoView;

        public PhotoViewHolder(View contentView) {
            super(contentView);
            photoView = contentView.findViewById(R.id.img_photo);

            contentView.setOnClickListener(view -> {
                // getAdapterPosition returns -1 when the holder has no current adapter position;
                // such taps are ignored.
                int adapterPosition = getAdapterPosition();
                if (listener != null && adapterPosition >= 0) {
                    listener.onItemClick(medias.get(adapterPosition), adapterPosition);
                }
            });
        }
    }
}
