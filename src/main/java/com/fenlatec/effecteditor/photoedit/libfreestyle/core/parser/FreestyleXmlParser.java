/*
 * Fills a FreestyleConfig from config.xml, using a pull parser and two flags that mark whether the
 * cursor is inside the freestyle section or the freestyleItems section. Inside freestyle, icon and
 * total child elements set config fields. Inside freestyleItems, each freestyleItem start tag
 * begins a new item; later scale, rotate and centre tags fill it, and its end tag appends it. The
 * list is handed to the config only when the freestyleItems end tag is reached. Errors during
 * parsing close the stream and are printed rather than thrown, leaving whatever was set so far.
 */
package com.fenlatec.effecteditor.photoedit.libfreestyle.core.parser;

import android.graphics.PointF;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class FreestyleXmlParser {

    public static void parse(InputStream is, @NonNull FreestyleConfig config) throws IOException, XmlPullParserException {
        XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
        XmlPullParser parser = factory.newPullParser();
        FreestyleItem freestyleItem = null;
        List<FreestyleItem> freestyleItems = null;
        try {
            // Factory and parser creation sit outside the try, so their exceptions reach the
            // caller; everything from here on is caught below.
            parser.setInput(is, "UTF-8");
            int eventType = parser.getEventType();
            boolean isFreestyle = false;
            boolean isFreestyleItems = false;

            while (eventType != XmlPullParser.END_DOCUMENT) {
                String name = null;
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        // The parser starts on START_DOCUMENT, so the list exists before any tag
                        // is seen.
                        freestyleItems = new ArrayList<>();
                        break;
                    case XmlPullParser.START_TAG:
                        name = parser.getName();
                        // Section tags switch the flags, so child tags are read only for the most
                        // recently opened section.
                        if (name.equalsIgnoreCase("freestyle")) {
                            isFreestyle = true;
                            isFreestyleItems = false;
                        } else if (name.equalsIgnoreCase("freestyleItems")) {
                            isFreestyle = false;
                            isFreestyleItems = true;
                        } else {
                            // child of freestyle
                            if (isFreestyle) {
                                if (name.equalsIgnoreCase("freestyleIcon")) {
                                    // next moves to the element's text; an empty element yields an
                                    // END_TAG instead, whose getText is null.
                                    parser.next();
                                    String icon = parser.getText();
                                    if(icon != null && (config.getIcon() == null || config.getIcon().length() < 1)){
                                        config.setIcon("file:///android_asset/" + config.getFolder() + icon);
                                    }
                                }
                                if (name.equalsIgnoreCase("freestyleTotal")) {
                                    parser.next();
                                    String total = parser.getText();
                                    if(total != null){
                                        // A non-numeric total throws NumberFormatException, which
                                        // ends the parse through the catch.
                                        config.setTotal(Integer.parseInt(total));
                                    }
                                }
                            }
                            // child of freestyleItems
                            if (isFreestyleItems) {
                                if (name.equalsIgnoreCase("freestyleItem")) {
                                    freestyleItem = new FreestyleItem();
                                } else if (name.equalsIgnoreCase("freestyleScale")) {
                                    parser.next();
                                    freestyleItem.setScale(Float.parseFloat(parser.getText()));
                                } else if (name.equalsIgnoreCase("freestyleRotate")) {
                                    parser.next();
                                    freestyleItem.setRotate(Float.parseFloat(parser.getText()));
                                } else if (name.equalsIgnoreCase("freestyleCenterPoint")) {
                                    parser.next();
                                    // Text such as {120.5,80} loses its braces and splits on the
                                    // comma into x 120.5 and y 80.
                                    String pointStr = parser.getText().replace("{", "").replace("}", "");
                                    String[] points = pointStr.split(",");
                                    PointF pointf = new PointF();
                                    pointf.x = Float.parseFloat(points[0]);
                                    pointf.y = Float.parseFloat(points[1]);
                                    freestyleItem.setCenter(pointf);
                                }
                            }
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        name = parser.getName();
                        // The current object is appended here; the next freestyleItem start tag
                        // replaces the reference with a new item rather than reusing it.
                        if (freestyleItem != null && name.equalsIgnoreCase("freestyleItem")) {
                            freestyleItems.add(freestyleItem);
                        }
                        // Needs at least one item to have started; otherwise the config's items
                        // stay as they were.
                        if (freestyleItem != null && name.equalsIgnoreCase("freestyleItems")) {
                            config.setItems(freestyleItems);
                            isFreestyle = false;
                            isFreestyleItems = false;
                        }
                        break;
                }
                eventType = parser.next();
            }
            is.close();
        } catch (Exception e) {
            is.close();
            e.printStackTrace();
        }
    }
}
