/*
 * Shows a caller-supplied list of picked media as a strip of thumbnails and reports delete-button
 * taps with the media and its position. The adapter removes nothing itself. The listener has to
 * change the list and then call setPhotos or a notify method before the strip updates.
 */
package com.fenlatec.effecteditor.photoedit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlatec.effecteditor.photoedit.libcommon.R;
import com.fenlatec.effecteditor.photoedit.libselector.media.PAMedia;

import java.util.List;

/**
 * The strip of picked photos in the multi picker, each with a delete button.
 */
public class SelectedPhotoListAdapter extends RecyclerView.Adapter<SelectedPhotoListAdapter.SelectedPhotoViewHolder> {

    private final Context context;

    /**
     * Null until setPhotos is called, and getItemCount reports 0 until then. The list is kept by
     * reference, so the caller's changes show after a notify.
     */
    private List<PAMedia> photos;

    private OnSelectedPhotoDeleteListener listener;

    public SelectedPhotoListAdapter(Context context) {
        this.context = context;
    }

    public void setPhotos(List<PAMedia> photos) {
        this.photos = photos;
        notifyDataSetChanged();
    }

    public void setOnDeleteListener(OnSelectedPhotoDeleteListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return photos == null ? 0 : photos.size();
    }

    @NonNull
    @Override
    public SelectedPhotoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.abc_item_selected_photo_list, parent, false);
        return new SelectedPhotoViewHolder(contentView);
    }

    @Override
    public void onBindViewHolder(@NonNull SelectedPhotoViewHolder holder, int position) {
        PhotoListAdapter.loadPhoto(photos.get(position), holder.photoView);
    }

    public interface OnSelectedPhotoDeleteListener {
        void onDeleteClick(PAMedia media, int position);
    }

    public class SelectedPhotoViewHolder extends RecyclerView.ViewHolder {
        private final ImageView photoView;

        public SelectedPhotoViewHolder(View contentView) {
            super(contentView);
            photoView = contentView.findViewById(R.id.img_photo);

            // Only the delete button reports, not the whole row. The position is read at click
            // time and dropped when negative, e.g. while the row is being removed.
            contentView.findViewById(R.id.btn_delete).setOnClickListener(view -> {
                int adapterPosition = getAdapterPosition();
                if (listener != null && adapterPosition >= 0) {
                    listener.onDeleteClick(photos.get(adapterPosition), adapterPosition);
                }
            });
        }
    }
}
