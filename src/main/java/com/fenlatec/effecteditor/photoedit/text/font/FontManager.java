/*
 * Builds a static list of FontItems from bundled font assets on first use and returns that same
 * list after that. The first entry is the system default typeface. Each asset path is then tried
 * in order, and a font that fails to load is left out, which shifts the positions of the fonts
 * after it. Runs of consecutive fonts share one MaterialGroup, and the fonts between runs get a
 * null group.
 */
package com.fenlatec.effecteditor.photoedit.text.font;

import android.content.Context;
import android.graphics.Typeface;

import com.fenlatec.effecteditor.photoedit.libcommon.material.MaterialGroup;

import java.util.ArrayList;
import java.util.List;

public class FontManager {

   /**
    * Null until initFonts first runs. After that, every caller gets the same list instance.
    */
   private static List<FontItem> fonts;

   /**
    * Initialises lazily, so callers get the filled list without calling initFonts themselves.
    */
   public static List<FontItem> getFonts(Context context) {
      initFonts(context);
      return fonts;
   }

   /**
    * Needs fonts to be non-null, so it is only called from initFonts after the list is created.
    * Any exception from asset loading is printed and swallowed, and that font is not added.
    */
   private static void loadFont(Context context, String path, boolean unlocked, MaterialGroup group) {
      FontItem item = new FontItem();
      Typeface typeface = null;

      try {
         typeface = Typeface.createFromAsset(context.getAssets(), path);
      } catch (Exception e) {
         e.printStackTrace();
      }

      if (typeface != null) {
         item.setTypeface(typeface);
         item.setUnlocked(unlocked);
         item.setFrameGroup(group);
         fonts.add(item);
      }

   }

   public static void initFonts(Context context) {
      // The null check makes later calls do nothing, so the assets are read once and later context
      // arguments are ignored.
      if (fonts == null) {
         fonts = new ArrayList<>();
         // The default item never gets setUnlocked or setFrameGroup, so its selectable flag stays
         // false and no group is set here.
         FontItem defaultItem = new FontItem();
         defaultItem.setTypeface(Typeface.DEFAULT);
         fonts.add(defaultItem);
         loadFont(context, "fonts/font_2.ttf", false, null);
         // Each new MaterialGroup applies to the loadFont calls that follow it until the variable
         // is reassigned. Calls passing null add a standalone font.
         MaterialGroup group = new MaterialGroup();
         group.setKey("font_group1");
         group.setSortOrder(3);
         loadFont(context, "fonts/font_23.ttf", false, group);
         loadFont(context, "fonts/font_8.ttf", false, group);
         loadFont(context, "fonts/font_3.ttf", false, group);
         loadFont(context, "fonts/font_13.ttf", false, null);
         group = new MaterialGroup();
         group.setKey("font_group2");
         group.setSortOrder(3);
         loadFont(context, "fonts/font_27.ttf", false, group);
         loadFont(context, "fonts/font_28.ttf", false, group);
         loadFont(context, "fonts/font_24.ttf", false, group);
         loadFont(context, "fonts/font_11.ttf", false, null);
         group = new MaterialGroup();
         group.setKey("font_group3");
         group.setSortOrder(3);
         loadFont(context, "fonts/font_12.ttf", false, group);
         loadFont(context, "fonts/font_4.ttf", false, group);
         loadFont(context, "fonts/font_25.ttf", false, group);
         loadFont(context, "fonts/font_6.ttf", false, null);
         group = new MaterialGroup();
         group.setKey("font_group4");
         group.setSortOrder(4);
         loadFont(context, "fonts/font_5.ttf", false, group);
         loadFont(context, "fonts/font_26.ttf", false, group);
         loadFont(context, "fonts/font_16.ttf", false, group);
         loadFont(context, "fonts/font_7.ttf", false, group);
         loadFont(context, "fonts/font_10.ttf", false, null);
         loadFont(context, "fonts/font_1.ttf", false, null);
         group = new MaterialGroup();
         group.setKey("font_group5");
         group.setSortOrder(5);
         loadFont(context, "fonts/font_14.ttf", false, group);
         loadFont(context, "fonts/font_15.ttf", false, group);
         loadFont(context, "fonts/font_18.ttf", false, group);
         loadFont(context, "fonts/font_20.ttf", false, group);
         loadFont(context, "fonts/font_22.ttf", false, group);
      }

   }
}
