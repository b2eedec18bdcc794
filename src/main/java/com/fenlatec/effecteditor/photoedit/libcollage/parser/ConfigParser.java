/*
 * Reads one collage config XML into a CollageTemplate using an XmlPullParser. parseConfig walks
 * the events with two flags: status tracks whether the parser is in the puzzle header or the item
 * list, and frameStatus tracks whether it is inside a puzzleFrame. Header tags set the icon, total
 * and animation flag. Item tags create a shape, set its mask path, and add it to the list once its
 * points are read by parsePoints, which scales them to the template's width and height. Any
 * exception closes the stream and locks the template.
 */
package com.fenlatec.effecteditor.photoedit.libcollage.parser;

import android.graphics.Point;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class ConfigParser {

    /**
     * Parses text such as "{1530,0}{3060,3060,2,0}" into control points; with a template 600 px
     * wide and 900 px tall the first becomes (300, 0) and the second (600, 900) with offsets 2 and
     * 0, kept unscaled.
     */
    private static List<ControlPoint> parsePoints(String str, CollageTemplate collageTemplate, CollageShape shape) {
        // Empty or null text yields null rather than an empty list, and the caller stores that
        // null as the shape's vertices.
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        try {
            // Splitting on the closing brace leaves one chunk per point; stripping the remaining
            // braces turns "{1530,0" into "1530,0".
            String[] items = str.split("\\}");
            List<ControlPoint> points = new ArrayList<>();
            for (int i = 0; i < items.length; i++) {
                String s = items[i].replace("{", "");
                s = s.replace("}", "");
                String[] raw = s.split(",");
                // Chunks with fewer than two comma-separated parts are skipped, but i still
                // advances, so point indexes can have gaps.
                if (raw.length >= 2) {
                    ControlPoint point = new ControlPoint();
                    int x = 0;
                    int y = 0;
                    int xOffset = 0;
                    int yOffset = 0;
                    int count = 0;
                    // Blank tokens are skipped and do not advance count, so values fill x, y,
                    // xOffset, yOffset in order; values beyond the fourth are ignored and missing
                    // ones stay 0.
                    for (int j = 0; j < raw.length; j++) {
                        s = raw[j].replace(" ", "");
                        if (!s.equals("")) {
                            // A non-numeric token throws here, and the catch below discards every
                            // point of this text, not just the bad one.
                            int value = Integer.parseInt(s);
                            if (count == 0) {
                                x = value;
                            } else if (count == 1) {
                                y = value;
                            } else if (count == 2) {
                                xOffset = value;
                            } else if (count == 3) {
                                yOffset = value;
                            }
                            count++;
                        }
                    }
                    // Scale from the 3060-unit config space to the template size
                    int x2 = (int) (x * 1.0f / 3060.0f * collageTemplate.getWidth());
                    int y2 = (int) (y * 1.0f / 3060.0f * collageTemplate.getHeight());
                    point.setOrigin(new Point(x2, y2));
                    point.setOwner(shape);
                    // The index is the chunk's position in the split text, not its position in the
                    // returned list.
                    point.setIndex(i);
                    point.setXOffset(xOffset);
                    point.setYOffset(yOffset);
                    points.add(point);
                }
            }
            return points;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The template's width, height and folder must already be set, since point scaling and path
     * prefixing read them during the parse.
     */
    public static void parseConfig(InputStream input, @NonNull CollageTemplate collageTemplate) throws IOException, XmlPullParserException {
        // 1 after a puzzle start tag, 2 after puzzleItems; header tags are only honoured while it
        // is 1.
        int status = 0;
        // 1 while inside a puzzleFrame: puzzlePoints is read only then, and puzzleItem and
        // puzzleMaskPath only when it is not 1.
        int frameStatus = 0;
        int eventType;
        XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
        try {
            parser.setInput(input, "UTF-8");
            eventType = parser.getEventType();
            List<CollageShape> items = null;
            CollageShape sh = null;
            while (eventType != XmlPullParser.END_DOCUMENT) {
                String name;
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        items = new ArrayList<>();
                        break;
                    case XmlPullParser.START_TAG:
                        name = parser.getName();
                        if (name.equalsIgnoreCase("puzzle")) {
                            status = 1;
                            break;
                        } else if (name.equalsIgnoreCase("puzzleItems")) {
                            status = 2;
                            break;
                        } else {
                            if (status == 1) {
                                if (name.equalsIgnoreCase("puzzleIcon")) {
                                    // The extra next() moves onto the element's text; if the
                                    // element is empty it lands on the end tag, getText gives null
                                    // and the value is left unset.
                                    parser.next();
                                    String iconName = parser.getText();
                                    // An icon path already on the template is kept; otherwise the
                                    // text is prefixed with the Android asset URI scheme and the
                                    // template folder.
                                    if (iconName != null && (collageTemplate.getIconPath() == null || collageTemplate.getIconPath().length() < 1)) {
                                        iconName = "file:///android_asset/" + collageTemplate.getFolder() + iconName;
                                        collageTemplate.setIconPath(iconName);
                                    }
                                }
                                if (name.equalsIgnoreCase("puzzleTotal")) {
                                    parser.next();
                                    String total = parser.getText();
                                    if (total != null) {
                                        // A non-numeric total throws, which ends the parse through
                                        // the outer catch and locks the template.
                                        collageTemplate.setTotal(Integer.parseInt(total));
                                    }
                                }
                                if (name.equalsIgnoreCase("puzzleCanAnimate")) {
                                    parser.next();
                                    // Only the exact text false changes the flag; any other value
                                    // leaves the template's default.
                                    if ("false".equals(parser.getText())) {
                                        collageTemplate.setCanAnimate(false);
                                    }
                                }
                            }
                            // Item and frame tags are ignored until a puzzleItems start tag has
                            // set status to 2.
                            if (status != 2) {
                                break;
                            }
                            if (name.equalsIgnoreCase("puzzleFrame")) {
                                frameStatus = 1;
                            } else if (frameStatus != 1) {
                                if (name.equalsIgnoreCase("puzzleItem")) {
                                    sh = new CollageShape();
                                } else if (name.equalsIgnoreCase("puzzleMaskPath")) {
                                    parser.next();
                                    String puzzleMaskPath = parser.getText();
                                    // A mask path seen before any puzzleItem has no shape to
                                    // attach to and is dropped.
                                    if (!(puzzleMaskPath == null || sh == null)) {
                                        if (!(collageTemplate.getFolder() == null || collageTemplate.getFolder().length() <= 0)) {
                                            puzzleMaskPath = collageTemplate.getFolder() + puzzleMaskPath;
                                        }
                                        sh.setImagePath(puzzleMaskPath);
                                        // Only a path longer than one character marks the shape as
                                        // not selected.
                                        if (!(sh.getImagePath() == null || sh.getImagePath().length() <= 1)) {
                                            sh.setSelected(false);
                                        }
                                    }
                                }
                            } else if (name.equalsIgnoreCase("puzzlePoints")) {
                                // Reaching here requires frameStatus 1; each puzzlePoints with
                                // text adds the current shape to the list, so a shape is listed
                                // once per such tag.
                                parser.next();
                                name = parser.getText();
                                if (!(name == null || sh == null)) {
                                    sh.setVertices(parsePoints(name, collageTemplate, sh));
                                    items.add(sh);
                                }
                            }
                            break;
                        }
                    case XmlPullParser.END_TAG:
                        name = parser.getName();
                        // Shapes are stored on the template only if at least one puzzleItem was
                        // seen; otherwise setShapes is never called and status stays 2.
                        if (!(sh == null || !name.equalsIgnoreCase("puzzleItems"))) {
                            collageTemplate.setShapes(items);
                            status = 0;
                        }
                        // frameStatus is likewise reset only when a shape exists, so a frame
                        // closed before any puzzleItem keeps later item tags ignored.
                        if (!(sh == null || !name.equalsIgnoreCase("puzzleFrame"))) {
                            frameStatus = 0;
                            break;
                        }
                }
                eventType = parser.next();
            }
            input.close();
        } catch (Exception e) {
            // The stream is closed on both paths; locking the template is the only failure signal
            // the caller gets.
            input.close();
            e.printStackTrace();
            collageTemplate.setLocked(true);
        }
    }
}
