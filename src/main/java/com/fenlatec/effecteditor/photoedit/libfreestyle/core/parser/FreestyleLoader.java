/*
 * Decodes the chosen photos and picks the layout definitions that match how many were decoded. The
 * constructor decodes every source of type 0 at a size chosen from the full source count. For each
 * usable bitmap it adds the bitmap, an icon-sized thumbnail and its Uri at the same index of three
 * lists. loadConfigs must run after construction, since it reads the decoded count to pick an
 * asset folder and parses that folder's config.xml into configs.
 */
package com.fenlatec.effecteditor.photoedit.libfreestyle.core.parser;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.fenlatec.effecteditor.photoedit.libcommon.util.BitmapDecoder;
import com.fenlatec.effecteditor.photoedit.libcommon.util.BitmapTransforms;
import com.fenlatec.effecteditor.photoedit.libcommon.util.DeviceUtils;
import com.fenlatec.effecteditor.photoedit.libcommon.res.PACollageSource;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class FreestyleLoader {

    private Context context;
    private List<FreestyleConfig> configs;
    private List<Bitmap> bitmaps;
    private List<Bitmap> thumbnails;
    private List<Uri> uris;

    /**
     * files.size() counts all sources, including those the type check skips, so the decode size
     * reflects the full selection. A bitmap that fails to decode or is already recycled adds
     * nothing to any list, which keeps the three lists the same length.
     */
    public FreestyleLoader(Context context, List<PACollageSource> files) {
        this.bitmaps = new ArrayList<>();
        this.thumbnails = new ArrayList<>();
        this.uris = new ArrayList<>();
        this.configs = new ArrayList<>();
        this.context = context;
        int targetSize = getSizeFor(files.size());
        for (PACollageSource file : files) {
            if (file.getType() != 0) continue;
            Bitmap image = BitmapDecoder.decodeFileScaled(file.getPath(), targetSize);
            if (image != null && !image.isRecycled()) {
                bitmaps.add(image);
                thumbnails.add(BitmapTransforms.fitToIconSize(context, image));
                uris.add(file.getUri());
            }
        }
    }

    /**
     * The target decode size shrinks as more photos share the canvas, and is smaller on tablets;
     * for example, 3 photos give 700 on a phone and 500 on a tablet. Counts of 0 or above 9 fall
     * back to 612.
     */
    private int getSizeFor(int count) {
        boolean isPhone = !DeviceUtils.isTablet(context);
        int target = 612;
        switch (count) {
            case 1:
                target = isPhone ? 960 : 800;
                break;
            case 2:
                target = isPhone ? 800 : 600;
                break;
            case 3:
                target = isPhone ? 700 : 500;
                break;
            case 4:
                target = isPhone ? 600 : 400;
                break;
            case 5:
                target = isPhone ? 520 : 340;
                break;
            case 6:
                target = isPhone ? 460 : 300;
                break;
            case 7:
                target = isPhone ? 450 : 300;
                break;
            case 8:
                target = isPhone ? 430 : 280;
                break;
            case 9:
                target = isPhone ? 400 : 260;
                break;
            default:
                break;
        }
        return target;
    }

    /**
     * Builds a path such as freestyle/img2/n1/config.xml from the folder. Any failure to open or
     * parse is printed and swallowed, and the returned config then has at least its folder set.
     */
    private FreestyleConfig loadConfig(String folder) {
        String path = folder + "config.xml";
        FreestyleConfig config = new FreestyleConfig();
        config.setFolder(folder);
        try {
            // FreestyleXmlParser.parse closes this stream on both its normal path and its
            // caught-exception path.
            InputStream file = context.getAssets().open(path);
            FreestyleXmlParser.parse(file, config);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return config;
    }

    /**
     * Each getImageDirN returns a single folder, so configs holds one entry after loadConfigs.
     */
    private String[] getImageDir1() {
        return new String[]{"freestyle/img1/n1/"};
    }

    private String[] getImageDir2() {
        return new String[]{"freestyle/img2/n1/"};
    }


    private String[] getImageDir3() {
        return new String[]{"freestyle/img3/n1/"};
    }

    private String[] getImageDir4() {
        return new String[]{"freestyle/img4/n1/"};
    }

    private String[] getImageDir5() {
        return new String[]{"freestyle/img5/n1/"};
    }

    private String[] getImageDir6() {
        return new String[]{"freestyle/img6/n1/"};
    }

    private String[] getImageDir7() {
        return new String[]{"freestyle/img7/n1/"};
    }

    private String[] getImageDir8() {
        return new String[]{"freestyle/img8/n1/"};
    }

    private String[] getImageDir9() {
        return new String[]{"freestyle/img9/n1/"};
    }

    private String[] getImageDir10() {
        return new String[]{"freestyle/img10/n1/"};
    }

    private String[] getImageDir11() {
        return new String[]{"freestyle/img11/n1/"};
    }

    private String[] getImageDir12() {
        return new String[]{"freestyle/img12/n1/"};
    }

    public List<FreestyleConfig> getConfigs() {
        return configs;
    }

    public List<Bitmap> getBitmaps() {
        return bitmaps;
    }

    public List<Bitmap> getThumbnails(){
        return thumbnails;
    }

    public List<Uri> getUris(){
        return uris;
    }

    /**
     * Maps a decoded count of 1 to 12 onto its folder. For 0 or more than 12, dirs stays null and
     * configs keeps its previous contents. Otherwise the list is cleared first, so repeated calls
     * don't add duplicates.
     */
    public void loadConfigs() {
        String[] dirs = null;
        int count = bitmaps.size();
        if (count == 1) {
            dirs = getImageDir1();
        } else if (count == 2) {
            dirs = getImageDir2();
        } else if (count == 3) {
            dirs = getImageDir3();
        } else if (count == 4) {
            dirs = getImageDir4();
        } else if (count == 5) {
            dirs = getImageDir5();
        } else if (count == 6) {
            dirs = getImageDir6();
        } else if (count == 7) {
            dirs = getImageDir7();
        } else if (count == 8) {
            dirs = getImageDir8();
        } else if (count == 9) {
            dirs = getImageDir9();
        } else if (count == 10) {
            dirs = getImageDir10();
        } else if (count == 11) {
            dirs = getImageDir11();
        } else if (count == 12) {
            dirs = getImageDir12();
        }
        if (dirs != null) {
            configs.clear();
            for (String folder : dirs) {
                configs.add(loadConfig(folder));
            }
        }
    }
}
