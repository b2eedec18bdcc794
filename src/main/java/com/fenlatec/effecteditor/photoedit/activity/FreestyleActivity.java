/*
 * Supplies the freestyle editor base class with collage sources built from the picked media in the
 * intent's "photos" extra.
 */
package com.fenlatec.effecteditor.photoedit.activity;

import com.fenlatec.effecteditor.photoedit.libcommon.res.PACollageSource;
import com.fenlatec.effecteditor.photoedit.libfreestyle.ui.PAAbsFreestyleActivity;
import com.fenlatec.effecteditor.photoedit.libselector.media.PAMedia;
import com.fenlatec.effecteditor.photoedit.libselector.media.PAMediaImage;

import java.util.ArrayList;
import java.util.List;

/**
 * The freestyle editor over the photos the multi picker hands on as "photos".
 */
public class FreestyleActivity extends PAAbsFreestyleActivity {

    @Override
    protected List<PACollageSource> getSources() {
        List<PACollageSource> sources = new ArrayList<>();
        ArrayList<PAMedia> photos = getIntent().getParcelableArrayListExtra("photos");
        for (PAMedia media : photos) {
            // Only image media become sources. Other media kinds are skipped, so the list can be
            // shorter than the picks, or empty.
            if (media instanceof PAMediaImage) {
                sources.add(new PACollageSource(0, ((PAMediaImage) media).getPath(), media.getUri()));
            }
        }
        return sources;
    }
}
