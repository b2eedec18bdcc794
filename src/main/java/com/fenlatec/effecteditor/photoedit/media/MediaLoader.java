/*
 * Runs one query over the external image collection, sorted by date added with the newest first,
 * and turns every row into a PAMediaImage filled from the columns by position. Each image goes
 * into a MediaBucket keyed by its folder. A bucket is created on the first row for its key, so its
 * name, path and cover all come from that folder's newest image.
 */
package com.fenlatec.effecteditor.photoedit.media;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.fenlatec.effecteditor.photoedit.libselector.media.MediaBucket;
import com.fenlatec.effecteditor.photoedit.libselector.media.PAMediaImage;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the images of the media store, newest first, grouped by their folder.
 */
public class MediaLoader {

    /**
     * Rows are read by index, so this order must stay in step with the getters in the loop: _ID at
     * 0 through HEIGHT at 7.
     */
    private static final String[] IMAGE_COLUMNS = {
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.MIME_TYPE,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Images.Media.DATE_ADDED,
            MediaStore.Images.Media.WIDTH,
            MediaStore.Images.Media.HEIGHT
    };

    public static List<MediaBucket> loadImageBuckets(Context context) {
        Map<String, MediaBucket> buckets = new LinkedHashMap<>();
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                IMAGE_COLUMNS, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        // A null cursor yields an empty list instead of an exception.
        if (cursor == null) {
            return new ArrayList<>();
        }
        try {
            while (cursor.moveToNext()) {
                PAMediaImage image = new PAMediaImage();
                // The content URI is built from the row id; for example, id 42 gives the external
                // images URI ending in /42.
                Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0));
                image.setUri(uri);
                image.setPath(cursor.getString(1));
                image.setDisplayName(cursor.getString(2));
                image.setMimeType(cursor.getString(3));
                image.setBucketName(cursor.getString(4));
                image.setDateAdded(cursor.getLong(5));
                image.setWidth(cursor.getInt(6));
                image.setHeight(cursor.getInt(7));

                // a row without a file path is grouped by its bucket name
                String folder = image.getPath() != null ? new File(image.getPath()).getParent() : image.getBucketName();
                MediaBucket bucket = buckets.get(folder);
                if (bucket == null) {
                    bucket = new MediaBucket();
                    bucket.setName(image.getBucketName());
                    bucket.setPath(folder);
                    // Only the first row seen for a folder sets the cover, and because of the
                    // descending sort that row is the folder's newest image.
                    bucket.setCover(uri);
                    buckets.put(folder, bucket);
                }
                bucket.addMedia(image);
            }
        } finally {
            // Closed in finally so the cursor is released even if reading a row throws.
            cursor.close();
        }
        // LinkedHashMap keeps insertion order, so folders come out ordered by their newest image,
        // with the newest folder first.
        return new ArrayList<>(buckets.values());
    }
}
