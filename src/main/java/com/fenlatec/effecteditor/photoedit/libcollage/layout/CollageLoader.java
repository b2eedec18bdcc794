/*
 * Decodes the user's chosen images at a size cap set by how many were picked, then builds collage
 * templates from bundled asset folders that match the number of images that actually loaded. The
 * constructor fills three parallel lists (bitmaps, thumbnails, uris). loadLayouts must be called
 * after it: it reads the bitmap count, picks that count's folder list and runs each folder's
 * config.xml through ConfigParser twice, once at page size and once at thumbnail size. Callers
 * read the results through getters that return the live lists. The static margin is set by every
 * constructor call and shared by all instances.
 */
package com.fenlatec.effecteditor.photoedit.libcollage.layout;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.fenlatec.effecteditor.photoedit.libcollage.parser.CollageShape;
import com.fenlatec.effecteditor.photoedit.libcollage.parser.CollageTemplate;
import com.fenlatec.effecteditor.photoedit.libcollage.parser.ConfigParser;
import com.fenlatec.effecteditor.photoedit.libcommon.util.BitmapDecoder;
import com.fenlatec.effecteditor.photoedit.libcommon.util.BitmapTransforms;
import com.fenlatec.effecteditor.photoedit.libcommon.util.DensityUtil;
import com.fenlatec.effecteditor.photoedit.libcommon.util.DeviceUtils;
import com.fenlatec.effecteditor.photoedit.libcommon.res.PACollageSource;

import java.util.ArrayList;
import java.util.List;

public class CollageLoader {

    /**
     * Page-size templates, one per asset folder of the current count; loadLayouts clears and
     * refills this list, so it stays empty when the page size is not positive.
     */
    private List<CollageTemplate> configs = new ArrayList<>();

    /**
     * Thumbnail-size templates built from the same folders in the same order as configs, with a
     * fifth of the margin as shape padding.
     */
    private List<CollageTemplate> thumbConfigs = new ArrayList<>();

    /**
     * Decoded images, index-aligned with thumbnails and uris; its size, not the number of sources,
     * picks the layout family in loadLayouts.
     */
    private List<Bitmap> bitmaps = new ArrayList<>();

    private List<Bitmap> thumbnails = new ArrayList<>();

    /**
     * Source URI for the bitmap at the same index; only sources that decoded are recorded.
     */
    private List<Uri> uris = new ArrayList<>();

    private Context context;

    private int pageWidth;

    private int pageHeight;

    private int thumbWidth;

    private int thumbHeight;

    /**
     * Static, so each new loader overwrites the value that every other instance also reads in
     * loadLayouts.
     */
    public static int margin;

    /**
     * Only sources with type 0 that decode to a live bitmap are kept, and each one adds an entry
     * to all three lists at once, so index i refers to the same picture in bitmaps, thumbnails and
     * uris.
     */
    public CollageLoader(Context context, List<PACollageSource> sources, int width, int height, int thumbWidth, int thumbHeight) {
        margin = DensityUtil.dip2px(context, 10.0f);
        this.context = context;
        this.pageWidth = width;
        this.pageHeight = height;
        this.thumbWidth = thumbWidth;
        this.thumbHeight = thumbHeight;

        // The cap is chosen from the total source count, including sources skipped below: three
        // sources with one non-zero type use the 3-image cap even though only two bitmaps load.
        int size = sizeForCount(sources.size());
        for (PACollageSource source : sources) {
            // Sources of any other type are ignored here and never reach the lists.
            if (source.getType() != 0) continue;
            Bitmap bitmap = BitmapDecoder.decodeFileScaled(source.getPath(), size);
            // Null or already recycled results are dropped without an error, which can leave fewer
            // bitmaps than sources.
            if (bitmap == null || bitmap.isRecycled()) continue;

            bitmaps.add(bitmap);
            // The thumbnail is derived from the decoded bitmap, so it is made after the null check
            // above.
            thumbnails.add(BitmapTransforms.fitToIconSize(context, bitmap));
            uris.add(source.getUri());
        }
    }

    /**
     * Returns the size value handed to BitmapDecoder.decodeFileScaled: fewer images allow a larger
     * value, and screens that are not small get a larger value than small ones for the same count.
     */
    private int sizeForCount(final int count) {
        int maxSize;
        boolean isLargeScreen = !DeviceUtils.isSmallScreen(context);
        // Worked cases: 4 images give 400 on a small screen and 600 otherwise; 9 images give 260
        // or 400.
        switch (count) {
            case 1:
                maxSize = 800;
                if (isLargeScreen) {
                    maxSize = 960;
                    break;
                }
                break;
            case 2:
                maxSize = 600;
                if (isLargeScreen) {
                    maxSize = 800;
                    break;
                }
                break;
            case 3:
                maxSize = 500;
                if (isLargeScreen) {
                    maxSize = 700;
                    break;
                }
                break;
            case 4:
                maxSize = 400;
                if (isLargeScreen) {
                    maxSize = 600;
                    break;
                }
                break;
            case 5:
                maxSize = 340;
                if (isLargeScreen) {
                    maxSize = 520;
                    break;
                }
                break;
            case 6:
                if (isLargeScreen) {
                    maxSize = 460;
                    break;
                } else {
                    maxSize = 300;
                    break;
                }
            case 7:
                if (isLargeScreen) {
                    maxSize = 450;
                    break;
                } else {
                    maxSize = 300;
                    break;
                }
            case 8:
                maxSize = 280;
                if (isLargeScreen) {
                    maxSize = 430;
                    break;
                }
                break;
            case 9:
                maxSize = 260;
                if (isLargeScreen) {
                    maxSize = 400;
                    break;
                }
                break;
            // Counts outside 1..9, including 0 and anything from 10 upward, get 612 whatever the
            // screen size.
            default:
                maxSize = 612;
                break;
        }
        return maxSize;
    }

    /**
     * Builds one template from an asset folder's config.xml at the given pixel size; width and
     * height must be set before parsing because ConfigParser scales shape points by them while it
     * reads.
     */
    private CollageTemplate buildConfig(String dir, int width, int height, int margin) {
        // The dir values from the path lists all end in a slash, so plain concatenation yields the
        // folder's config.xml; the folder is also stored so the parser can prefix icon and mask
        // paths with it.
        String path = dir + "config.xml";

        CollageTemplate template = new CollageTemplate();
        template.setFolder(dir);
        template.setWidth(width);
        template.setHeight(height);
        try {
            // A missing asset or a parse failure is only printed here, and the partly filled
            // template is still returned and added to the lists.
            ConfigParser.parseConfig(context.getAssets().open(path), template);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Each shape gets a back-reference to its template and a cleared tag before the template
        // is handed out.
        List<CollageShape> shapes = template.getShapes();
        for (int i = 0; i < shapes.size(); i++) {
            CollageShape shape = shapes.get(i);
            shape.setTag(null);
            shape.setTemplate(template);
        }
        // Padding is applied after parsing; loadLayouts passes the full margin for pages and
        // margin / 5 for thumbnails.
        template.setShapePadding(margin);
        return template;
    }

    /**
     * Asset folders of the 10-image layouts; array order becomes the order of the templates in
     * configs and thumbConfigs.
     */
    private String[] pathsOf10Images() {
        // 10个
        return new String[]{
                "collage/img10/n4/",
                "collage/img10/n5/",
                "collage/img10/n6/",
                "collage/img10/n7/",
                "collage/img10/n1/",
                "collage/img10/n2/",
                "collage/img10/n3/",
                "collage/img10/n9/",
                "collage/img10/n8/",
                "collage/img10/n10/",
                "collage/img10/n12/",
                "collage/img10/n11/",
                "collage/img10/n14/",
                "collage/img10/n16/",
                "collage/img10/n13/",
                "collage/img10/n15/",
                "collage/img10/n18/",
                "collage/img10/n17/",
                "collage/img10/n19/"
        };
    }

    private String[] pathsOf11Images() {
        // 11个
        return new String[]{
                "collage/img11/n10/",
                "collage/img11/n7/",
                "collage/img11/n8/",
                "collage/img11/n9/",
                "collage/img11/n4/",
                "collage/img11/n5/",
                "collage/img11/n6/",
                "collage/img11/n1/",
                "collage/img11/n2/",
                "collage/img11/n3/"
        };
    }

    private String[] pathsOf12Images() {
        // 12个
        return new String[]{
                "collage/img12/n7/",
                "collage/img12/n8/",
                "collage/img12/n4/",
                "collage/img12/n3/",
                "collage/img12/n2/",
                "collage/img12/n1/",
                "collage/img12/n5/",
                "collage/img12/n6/",
                "collage/img12/n9/",
                "collage/img12/n10/"
        };
    }

    private String[] pathsOf13Images() {
        // 13个
        return new String[]{
                "collage/img13/n1/",
                "collage/img13/n2/",
                "collage/img13/n3/",
                "collage/img13/n4/",
                "collage/img13/n5/",
                "collage/img13/n6/",
                "collage/img13/n7/",
                "collage/img13/n8/",
                "collage/img13/n9/",
                "collage/img13/n10/"
        };
    }

    private String[] pathsOf14Images() {
        // 14个
        return new String[]{
                "collage/img14/n1/",
                "collage/img14/n2/",
                "collage/img14/n3/",
                "collage/img14/n4/",
                "collage/img14/n5/",
                "collage/img14/n6/",
                "collage/img14/n7/",
                "collage/img14/n8/",
                "collage/img14/n9/",
                "collage/img14/n10/"
        };
    }

    private String[] pathsOf15Images() {
        // 15个
        return new String[]{
                "collage/img15/n1/",
                "collage/img15/n2/",
                "collage/img15/n3/",
                "collage/img15/n4/",
                "collage/img15/n5/",
                "collage/img15/n6/",
                "collage/img15/n7/",
                "collage/img15/n8/",
                "collage/img15/n9/",
                "collage/img15/n10/"
        };
    }

    /**
     * Single-image layouts; each returned folder must contain a config.xml for buildConfig to
     * parse.
     */
    private String[] pathsOf1Images() {
        // 1个
        return new String[]{
                "collage/img1/n1/",
                "collage/img1/n10/",
                "collage/img1/n11/",
                "collage/img1/n9/",
                "collage/img1/n7/",
                "collage/img1/n8/",
                "collage/img1/n2/",
                "collage/img1/n3/",
                "collage/img1/n4/",
                "collage/img1/n5/",
                "collage/img1/n6/"
        };
    }

    private String[] pathsOf2Images() {
        // 2个
        return new String[]{
                "collage/img2/n1/",
                "collage/img2/n2/",
                "collage/img2/n3/",
                "collage/img2/n4/",
                "collage/img2/n5/",
                "collage/img2/n6/",
                "collage/img2/n7/",
                "collage/img2/n8/",
                "collage/img2/n9/",
                "collage/img2/n10/",
                "collage/img2/n11/"
        };
    }

    private String[] pathsOf3Images() {
        // 3个
        return new String[]{
                "collage/img3/n1/",
                "collage/img3/n2/",
                "collage/img3/n3/",
                "collage/img3/n4/",
                "collage/img3/n5/",
                "collage/img3/n6/",
                "collage/img3/n7/",
                "collage/img3/n8/",
                "collage/img3/n9/",
                "collage/img3/n10/",
                "collage/img3/n11/",
                "collage/img3/n12/",
                "collage/img3/n13/",
                "collage/img3/n14/",
                "collage/img3/n15/",
                "collage/img3/n16/",
                "collage/img3/n17/",
                "collage/img3/n18/",
                "collage/img3/n19/",
                "collage/img3/n20/"
        };
    }

    private String[] pathsOf4Images() {
        // 4个
        return new String[]{
                "collage/img4/n1/",
                "collage/img4/n2/",
                "collage/img4/n3/",
                "collage/img4/n4/",
                "collage/img4/n5/",
                "collage/img4/n6/",
                "collage/img4/n7/",
                "collage/img4/n8/",
                "collage/img4/n9/",
                "collage/img4/n10/",
                "collage/img4/n11/",
                "collage/img4/n12/",
                "collage/img4/n13/",
                "collage/img4/n14/",
                "collage/img4/n15/",
                "collage/img4/n16/",
                "collage/img4/n17/",
                "collage/img4/n18/",
                "collage/img4/n19/",
                "collage/img4/n20/",
                "collage/img4/n21/",
                "collage/img4/n22/",
                "collage/img4/n23/"
        };
    }

    /**
     * Five-image layouts, listed in display order rather than folder number order.
     */
    private String[] pathsOf5Images() {
        // 5个
        return new String[]{
                "collage/img5/n4/",
                "collage/img5/n1/",
                "collage/img5/n3/",
                "collage/img5/n2/",
                "collage/img5/n6/",
                "collage/img5/n5/",
                "collage/img5/n8/",
                "collage/img5/n7/"
        };
    }

    private String[] pathsOf6Images() {
        // 6个
        return new String[]{
                "collage/img6/n1/",
                "collage/img6/n2/",
                "collage/img6/n4/",
                "collage/img6/n7/",
                "collage/img6/n3/",
                "collage/img6/n6/",
                "collage/img6/n5/",
                "collage/img6/n8/",
                "collage/img6/n10/",
                "collage/img6/n9/",
                "collage/img6/n11/"
        };
    }

    private String[] pathsOf7Images() {
        // 7个
        return new String[]{
                "collage/img7/n5/",
                "collage/img7/n4/",
                "collage/img7/n6/",
                "collage/img7/n8/",
                "collage/img7/n7/",
                "collage/img7/n9/",
                "collage/img7/n10/",
                "collage/img7/n11/",
                "collage/img7/n1/",
                "collage/img7/n2/",
                "collage/img7/n3/"
        };
    }

    private String[] pathsOf8Images() {
        // 8个
        return new String[]{
                "collage/img8/n1/",
                "collage/img8/n8/",
                "collage/img8/n9/",
                "collage/img8/n10/",
                "collage/img8/n4/",
                "collage/img8/n5/",
                "collage/img8/n6/",
                "collage/img8/n7/",
                "collage/img8/n2/",
                "collage/img8/n3/"
        };
    }

    private String[] pathsOf9Images() {
        // 9个
        return new String[]{
                "collage/img9/n1/",
                "collage/img9/n5/",
                "collage/img9/n11/",
                "collage/img9/n6/",
                "collage/img9/n7/",
                "collage/img9/n8/",
                "collage/img9/n9/",
                "collage/img9/n2/",
                "collage/img9/n3/",
                "collage/img9/n4/"
        };
    }

    /**
     * The getters return the loader's own lists, so later calls to loadLayouts change what earlier
     * callers hold.
     */
    public List<CollageTemplate> getConfigs() {
        return configs;
    }

    public List<CollageTemplate> getThumbConfigs() {
        return thumbConfigs;
    }

    public List<Bitmap> getBitmaps() {
        return bitmaps;
    }

    public List<Bitmap> getThumbnails() {
        return thumbnails;
    }

    public List<Uri> getUris() {
        return uris;
    }

    // Builds the page and thumbnail templates for the loaded image count
    public void loadLayouts() {
        // Stays null when the loaded image count is 0 or above 15, in which case neither list is
        // cleared or rebuilt.
        String[] paths = null;
        // Uses decoded bitmaps rather than sources: five sources of which one fails to decode
        // select the 4-image layouts.
        int size = bitmaps.size();
        if (size == 1) {
            paths = pathsOf1Images();
        } else if (size == 2) {
            paths = pathsOf2Images();
        } else if (size == 3) {
            paths = pathsOf3Images();
        } else if (size == 4) {
            paths = pathsOf4Images();
        } else if (size == 5) {
            paths = pathsOf5Images();
        } else if (size == 6) {
            paths = pathsOf6Images();
        } else if (size == 7) {
            paths = pathsOf7Images();
        } else if (size == 8) {
            paths = pathsOf8Images();
        } else if (size == 9) {
            paths = pathsOf9Images();
        } else if (size == 10) {
            paths = pathsOf10Images();
        } else if (size == 11) {
            paths = pathsOf11Images();
        } else if (size == 12) {
            paths = pathsOf12Images();
        } else if (size == 13) {
            paths = pathsOf13Images();
        } else if (size == 14) {
            paths = pathsOf14Images();
        } else if (size == 15) {
            paths = pathsOf15Images();
        }

        // Both lists are cleared together, so templates from an earlier call never mix with the
        // new image count.
        if (paths != null) {
            configs.clear();
            thumbConfigs.clear();
            for (String path : paths) {
                // Each folder is parsed separately per size because point coordinates are scaled
                // at parse time; a non-positive page size leaves configs empty while thumbConfigs
                // can still fill.
                if (pageWidth > 0 && pageHeight > 0) {
                    configs.add(buildConfig(path, pageWidth, pageHeight, margin));
                }
                if (thumbWidth > 0 && thumbHeight > 0) {
                    // Integer division: a margin of 30 px gives thumbnails 6 px of padding, and a
                    // margin below 5 gives 0.
                    thumbConfigs.add(buildConfig(path, thumbWidth, thumbHeight, margin / 5));
                }
            }
        }
    }
}
