/*
 * Builds the ordered list of glitch-style GpuEffect presets that getFilters returns. initFilters
 * first assigns groupIcon from an asset path. It then configures one builder per preset and passes
 * each built effect to addFilter, which names the effect from its position, attaches the shared
 * icon and appends it. After the Original entry, each preset picks its effect either by a shader
 * asset path or by an EffectType, never both. Runs of neighbouring presets share one MaterialGroup
 * instance as their frame group.
 */
package com.fenlatec.effecteditor.photoedit.libcommon.res.presets;

import android.content.Context;
import android.graphics.Bitmap;

import com.fenlatec.effecteditor.photoedit.libcommon.material.MaterialGroup;
import com.fenlatec.effecteditor.photoedit.libcommon.res.GpuEffect;

import java.util.ArrayList;
import java.util.List;

public class GlitchFilterList {

    /**
     * Order matters here: each effect's name comes from its index at the moment it is added. Names
     * and positions therefore stay aligned only while entries are appended in this sequence.
     */
    private List<GpuEffect> filters;
    /**
     * A single bitmap reference is attached to every effect through setIconBitmap; effects do not
     * get their own icons.
     */
    private Bitmap groupIcon;

    public GlitchFilterList(Context context) {
        initFilters(context);
    }

    private void initFilters(Context context) {
        // This assignment has to run before the first addFilter call, because addFilter copies the
        // field into each effect. Moved lower, it would leave at least the Original entry holding
        // null, the field's value on construction.
        groupIcon = jp.co.cyberagent.android.gpuimage.d.b_2.a(context, "file:///android_asset/glitch/group_icon.png");
        filters = new ArrayList<>();
        GpuEffect.GpuEffectBuilder builder = new GpuEffect.GpuEffectBuilder();
        // Original sets only a title: no shader path, type, scale or unlocked flag, so those stay
        // at the builder's defaults. It is added first and is named G0.
        builder.withTitle("Original");
        addFilter(builder.build());

        //region RGB
        builder = new GpuEffect.GpuEffectBuilder();
        // A fresh builder per preset keeps any setting from the previous one, such as a shader
        // path, type or frame group, from carrying over. Every preset after Original repeats
        // withUnlocked(false).
        builder.withUnlocked(false);
        builder.withTitle("RGB");
        builder.withShaderPath("file:///android_asset/glitch/glitch_rgb.data");
        // RGB, GB, RG and RB are the only presets that call withEnabled(true). All four use the
        // same 0.2 default scale and 0.4 scale.
        builder.withEnabled(true);
        builder.withDefaultScale(0.2F);
        builder.withScale(0.4F);
        addFilter(builder.build());
        //endregion

        //region GB
        builder = new GpuEffect.GpuEffectBuilder();
        builder.withUnlocked(false);
        builder.withTitle("GB");
        builder.withShaderPath("file:///android_asset/glitch/glitch_gb.data");
        builder.withEnabled(true);
        builder.withDefaultScale(0.2F);
        builder.withScale(0.4F);
        addFilter(builder.build());
        //endregion

        //region Glitch
        builder = new GpuEffect.GpuEffectBuilder();
        builder.withUnlocked(false);
        builder.withTitle("Glitch");
        // Here the effect is chosen by EffectType instead of a shader path; each preset after
        // Original sets exactly one of the two.
        builder.withType(GpuEffect.EffectType.GlitchCam);
        builder.withDefaultScale(0.5F);
        builder.withScale(0.5F);
        addFilter(builder.build());
        //endregion

        //region Glitch L
        builder = new GpuEffect.GpuEffectBuilder();
        builder.withUnlocked(false);
        builder.withTitle("Glitch L");
        builder.withShaderPath("file:///android_asset/glitch/glitch_glitch2.data");
        builder.withDefaultScale(0.5F);
        // Glitch L and Shake start at scale 1.0 against a default scale of 0.5.
        builder.withScale(1.0F);
        addFilter(builder.build());
        //endregion

        //region Shake
        builder = new GpuEffect.GpuEffectBuilder();
        builder.withUnlocked(false);
        builder.withTitle("Shake");
        builder.withShaderPath("file:///android_asset/glitch/glitch_shake.data");
        builder.withDefaultScale(0.5F);
        builder.withScale(1.0F);
        addFilter(builder.build());
        //endregion

        //region Emboss
        MaterialGroup embossGroup = new MaterialGroup();
        embossGroup.setKey("glitch_group_emboss");
        // In each of the five groups built here, the sort order equals the number of presets given
        // that group. It is 4 for the emboss, bad TV, zoom blur and monitor groups, and 5 for the
        // wave group.
        embossGroup.setSortOrder(4);
        builder = new GpuEffect.GpuEffectBuilder();
        builder.withUnlocked(false);
        builder.withFrameGroup(embossGroup);
        builder.withTitle("Emboss");
        builder.withType(GpuEffect.EffectType.Emboss);
        builder.withDefaultScale(0.3F);
        builder.withScale(0.3F);
        addFilter(builder.build());
        //endregion

        //region Pixel
        builder = new GpuEffect.GpuEffectBuilder();
        builder.withUnlocked(false);
        builder.withFrameGroup(embossGroup);
        builder.withTitle("Pixel");
        builder.withType(GpuEffect.EffectType.Pixel);
        builder.withDefaultScale(0.4F);
        // Pixel's starting scale of 0.2 is below its default scale of 0.4; most presets that set
        // both use a scale equal to or above the default.
        builder.withScale(0.2F);
        addFilter(builder.build());
        //endregion

        //region Sketch
        builder = new GpuEffect.GpuEffectBuilder();
        builder.withUnlocked(false);
        builder.withFrameGroup(embossGroup);
        builder.withTitle("Sketch");
        builder.withType(GpuEffect.EffectType.Sketch);
        builder.withDefaultScale(0.7F);
        builder.withScale(1.0F);
        addFilter(builder.build());
        //endregion

        //region Color Sketch
        builder = new GpuEffect.GpuEffectBuilder();
        builder.withUnlocked(false);
        builder.withFrameGroup(embossGroup);
        builder.withTitle("Color Sketch");
        builder.withType(GpuEffect.EffectType.ColorSketch);
        builder.withDefaultScale(0.7F);
        builder.withScale(1.0F);
        addFilter(builder.build());
        //endregion

        //region Droste
        builder = new GpuEffect.GpuEffectBuilder();
        builder.withUnlocked(false);
        builder.withTitle("Droste");
        builder.withShaderPath("file:///android_asset/glitch/glitch_droste.data");
        // There is no withScale call here, so scale stays at the builder's default. The same holds
        // for Moire, Frost, TV VHS, FishEye, Glitch II, Negative, the monitor and wave group
        // members, and Wobble.
        builder.withDefaultScale(0.3F);
        addFilter(builder.build());
        //endregion

        //region BadTV
        MaterialGroup badTvGroup = new MaterialGroup();
        badTvGroup.setKey("glitch_group_bad_tv");
        badTvGroup.setSortOrder(4);
        builder = new GpuEffect.GpuEffectBuilder();
        builder.withUnlocked(false);
        builder.withFrameGroup(badTvGroup);
        builder.withTitle("BadTV");
        builder.withShaderPath("file:///android_asset/glitch/glitch_bad_tv.data");
        builder.withDefaultScale(0.88F);
        builder.withScale(0.88F);
        addFilter(builder.build());
        //endregion

        //region Moire
        builder = new GpuEffect.GpuEffectBuilder();
        builder.withUnlocked(false);
        builder.withFrameGroup(badTvGroup);
        builder.withTitle("Moire");
        builder.withShaderPath("file:///android_asset/glitch/glitch_moire.data");
        builder.withDefaultScale(1.0F);
        addFilter(builder.build());
        //endregion

        //region Frost
        builder = new GpuEffect.GpuEffectBuilder();
        builder.withUnlocked(false);
        builder.withFrameGroup(badTvGroup);
        builder.withTitle("Frost");
        builder.withShaderPath("file:///android_asset/glitch/glitch_frost.data");
        builder.withDefaultScale(0.5F);
        addFilter(builder.build());
        //endregion

        //region TV VHS
        builder = new GpuEffect.GpuEffectBuilder();
        builder.withUnlocked(false);
        builder.withFrameGroup(badTvGroup);
        builder.withTitle("TV VHS");
        builder.withShaderPath("file:///android_asset/glitch/glitch_tv_vhs.data");
        builder.withDefaultScale(1.0F);
        addFilter(builder.build());
        //endregion

        //region Swirl
        builder = new GpuEffect.GpuEffectBuilder();
        builder.withUnlocked(false);
        builder.withTitle("Swirl");
        builder.withType(GpuEffect.EffectType.Swirl);
        builder.withDefaultScale(0.2F);
        builder.withScale(0.2F);
        addFilter(builder.build());
        //endregion

        //region ZoomBlur, MotionBlur, FishEye, Glitch II
        MaterialGroup zoomBlurGroup = new MaterialGroup();
        zoomBlurGroup.setKey("glitch_group_zoom_blur");
        zoomBlurGroup.setSortOrder(4);
        builder = new GpuEffect.GpuEffectBuilder();
        builder.withUnlocked(false);
        builder.withFrameGroup(zoomBlurGroup);
        builder.withTitle("ZoomBlur");
        builder.withType(GpuEffect.EffectType.ZoomBlur);
        builder.withDefaultScale(0.5F);
        builder.withScale(0.8F);
        addFilter(builder.build());

        builder = new GpuEffect.GpuEffectBuilder();
        builder.withUnlocked(false);
        builder.withFrameGroup(zoomBlurGroup);
        builder.withTitle("MotionBlur");
        builder.withType(GpuEffect.EffectType.MotionBlur);
        builder.withDefaultScale(0.5F);
        builder.withScale(0.9F);
        addFilter(builder.build());

        builder = new GpuEffect.GpuEffectBuilder();
        builder.withUnlocked(false);
        builder.withFrameGroup(zoomBlurGroup);
        builder.withTitle("FishEye");
        // The title FishEye and the type BulgeDistortion are set independently, so the title is
        // not derived from the type name.
        builder.withType(GpuEffect.EffectType.BulgeDistortion);
        builder.withDefaultScale(0.5F);
        addFilter(builder.build());

        builder = new GpuEffect.GpuEffectBuilder();
        builder.withUnlocked(false);
        builder.withFrameGroup(zoomBlurGroup);
        builder.withTitle("Glitch II");
        builder.withShaderPath("file:///android_asset/glitch/glitch_glitch.data");
        builder.withDefaultScale(1.0F);
        addFilter(builder.build());
        //endregion

        //region Negative
        builder = new GpuEffect.GpuEffectBuilder();
        builder.withUnlocked(false);
        builder.withTitle("Negative");
        builder.withShaderPath("file:///android_asset/glitch/glitch_negative.data");
        builder.withDefaultScale(1.0F);
        addFilter(builder.build());
        //endregion

        //region Monitor, Cartoon, WH, Flash
        MaterialGroup monitorGroup = new MaterialGroup();
        monitorGroup.setKey("glitch_group_monitor");
        monitorGroup.setSortOrder(4);
        builder = new GpuEffect.GpuEffectBuilder();
        builder.withUnlocked(false);
        builder.withFrameGroup(monitorGroup);
        builder.withTitle("Monitor");
        builder.withShaderPath("file:///android_asset/glitch/glitch_monitor.data");
        builder.withDefaultScale(1.0F);
        addFilter(builder.build());

        builder = new GpuEffect.GpuEffectBuilder();
        builder.withUnlocked(false);
        builder.withFrameGroup(monitorGroup);
        builder.withTitle("Cartoon");
        builder.withType(GpuEffect.EffectType.SmoothToon);
        builder.withDefaultScale(0.5F);
        addFilter(builder.build());

        builder = new GpuEffect.GpuEffectBuilder();
        builder.withUnlocked(false);
        builder.withFrameGroup(monitorGroup);
        builder.withTitle("WH");
        builder.withShaderPath("file:///android_asset/glitch/glitch_wh.data");
        builder.withDefaultScale(1.0F);
        addFilter(builder.build());

        builder = new GpuEffect.GpuEffectBuilder();
        builder.withUnlocked(false);
        builder.withFrameGroup(monitorGroup);
        builder.withTitle("Flash");
        builder.withShaderPath("file:///android_asset/glitch/glitch_flash.data");
        builder.withDefaultScale(1.0F);
        addFilter(builder.build());
        //endregion

        //region Dizzy
        builder = new GpuEffect.GpuEffectBuilder();
        builder.withUnlocked(false);
        builder.withTitle("Dizzy");
        builder.withShaderPath("file:///android_asset/glitch/glitch_dizzy.data");
        // Dizzy sets a scale of 0.5, above its 0.3 default scale, and belongs to no frame group.
        builder.withDefaultScale(0.3F);
        builder.withScale(0.5F);
        addFilter(builder.build());
        //endregion

        //region Wave, G Wave, Soul, ScanLine, Thorn
        MaterialGroup waveGroup = new MaterialGroup();
        waveGroup.setKey("glitch_group_wave");
        waveGroup.setSortOrder(5);
        builder = new GpuEffect.GpuEffectBuilder();
        builder.withUnlocked(false);
        builder.withFrameGroup(waveGroup);
        builder.withTitle("Wave");
        builder.withShaderPath("file:///android_asset/glitch/glitch_wave.data");
        builder.withDefaultScale(1.0F);
        addFilter(builder.build());

        builder = new GpuEffect.GpuEffectBuilder();
        builder.withUnlocked(false);
        builder.withFrameGroup(waveGroup);
        builder.withTitle("G Wave");
        builder.withShaderPath("file:///android_asset/glitch/glitch_g_wave.data");
        builder.withDefaultScale(1.0F);
        addFilter(builder.build());

        builder = new GpuEffect.GpuEffectBuilder();
        builder.withUnlocked(false);
        builder.withFrameGroup(waveGroup);
        builder.withTitle("Soul");
        builder.withShaderPath("file:///android_asset/glitch/glitch_soul.data");
        builder.withDefaultScale(0.3F);
        addFilter(builder.build());

        builder = new GpuEffect.GpuEffectBuilder();
        builder.withUnlocked(false);
        builder.withFrameGroup(waveGroup);
        builder.withTitle("ScanLine");
        builder.withShaderPath("file:///android_asset/glitch/glitch_scanlines.data");
        builder.withDefaultScale(1.0F);
        addFilter(builder.build());

        builder = new GpuEffect.GpuEffectBuilder();
        builder.withUnlocked(false);
        builder.withFrameGroup(waveGroup);
        builder.withTitle("Thorn");
        builder.withShaderPath("file:///android_asset/glitch/glitch_thorn.data");
        builder.withDefaultScale(1.0F);
        addFilter(builder.build());
        //endregion

        //region RG RB
        builder = new GpuEffect.GpuEffectBuilder();
        // RG and RB repeat the RGB and GB setup, differing only in title and shader path. They are
        // added as the 32nd and 33rd entries and become G31 and G32.
        builder.withUnlocked(false);
        builder.withTitle("RG");
        builder.withShaderPath("file:///android_asset/glitch/glitch_rg.data");
        builder.withEnabled(true);
        builder.withDefaultScale(0.2F);
        builder.withScale(0.4F);
        addFilter(builder.build());

        builder = new GpuEffect.GpuEffectBuilder();
        builder.withUnlocked(false);
        builder.withTitle("RB");
        builder.withShaderPath("file:///android_asset/glitch/glitch_rb.data");
        builder.withEnabled(true);
        builder.withDefaultScale(0.2F);
        builder.withScale(0.4F);
        addFilter(builder.build());
        //endregion

        //region Wobble
        builder = new GpuEffect.GpuEffectBuilder();
        // Wobble is added last and becomes G33, the highest name in the 34-entry list.
        builder.withUnlocked(false);
        builder.withTitle("Wobble");
        builder.withShaderPath("file:///android_asset/glitch/glitch_wobble.data");
        builder.withDefaultScale(1.0F);
        addFilter(builder.build());
        //endregion

    }

    /**
     * Names each effect "G" plus the list size before the add, so names run from G0 to G33.
     * Inserting a preset earlier in initFilters shifts every later name by one: a new entry right
     * after Original would turn RGB from G1 into G2. Every effect receives the same groupIcon
     * reference.
     */
    private void addFilter(GpuEffect gpuEffect) {
        gpuEffect.setName("G" + filters.size());
        gpuEffect.setIconBitmap(groupIcon);
        filters.add(gpuEffect);
    }

    /**
     * Returns the internal list itself, so any change a caller makes also changes the presets, and
     * their index-to-name alignment, for everyone else holding this object.
     */
    public List<GpuEffect> getFilters() {
        return filters;
    }
}
