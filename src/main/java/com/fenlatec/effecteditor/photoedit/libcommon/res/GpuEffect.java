/*
 * Describes one image effect and applies it to a bitmap. createFilter turns the effect type,
 * shader path and intensity into an object of library type m; applyFilter runs that object over a
 * source bitmap through AsyncExecutors and hands the result to a GpuEffectCallback, caching it per
 * source bitmap. The nested builder configures a new instance, and EffectType selects which branch
 * createFilter takes.
 */
package com.fenlatec.effecteditor.photoedit.libcommon.res;

import android.content.Context;
import android.graphics.Bitmap;

import com.fenlatec.effecteditor.photoedit.libcommon.material.MaterialGroup;
import com.fenlatec.effecteditor.photoedit.libcommon.util.AsyncExecutors;

import jp.co.cyberagent.android.gpuimage.c.G;
import jp.co.cyberagent.android.gpuimage.c.d;
import jp.co.cyberagent.android.gpuimage.c.f;
import jp.co.cyberagent.android.gpuimage.c.m;
import jp.co.cyberagent.android.gpuimage.c.t;
import jp.co.cyberagent.android.gpuimage.c.u;
import jp.co.cyberagent.android.gpuimage.c.y;
import jp.co.cyberagent.android.gpuimage.c.z;

public class GpuEffect extends BaseRes {
    /**
     * Zero until set; applyFilter treats any value at or below zero as a request for defaultScale.
     */
    private float scale;
    private float intensity;
    private EffectType type = EffectType.Shader;
    private boolean enabled;
    private String shaderPath;
    private float defaultScale = 1.0f;
    /**
     * Result of the last finished applyFilter run, kept only while it belongs to sourceImage; it
     * is reused when both are non-null and the same bitmap object is passed again.
     */
    private Bitmap cachedResult;
    private Bitmap sourceImage;
    private Bitmap iconBitmap;

    public String getShaderPath() {
        return shaderPath;
    }
    public void setShaderPath(String shaderPath) {
        this.shaderPath = shaderPath;
    }

    /**
     * Dropping both fields makes the next applyFilter call start a new run, even for the same
     * bitmap.
     */
    public void clearCache(){
        this.cachedResult = null;
        this.sourceImage = null;
    }
    public void setType(EffectType type) {
        this.type = type;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Returns whatever the library's e.a yields for the context and shaderPath.
     */
    public String loadShaderSource(Context context) {
        return jp.co.cyberagent.android.gpuimage.d.e.a(context, getShaderPath());
    }

    public void setIntensity(float intensity) {
        this.intensity = intensity;
    }
    public void setDefaultScale(float defaultScale) {
        this.defaultScale = defaultScale;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public float getDefaultScale() {
        return defaultScale;
    }

    /**
     * Shader builds b_2 from the loaded shader source; every other type goes through the switch,
     * where Sketch and ColorSketch share one class and differ only in the boolean passed, true for
     * Sketch. A type with no case leaves the result null and a is not called. A non-null result
     * has a called with the intensity before it is returned.
     */
    public m createFilter(Context context) {
        m gpuFilter = null;
        if (type == EffectType.Shader) {
            gpuFilter = new jp.co.cyberagent.android.gpuimage.b.b_2(loadShaderSource(context));

        } else {
            switch (type) {
                case BulgeDistortion:
                    gpuFilter = new d();
                    break;
                case ColorSketch:
                case Sketch:
                    gpuFilter = new jp.co.cyberagent.android.gpuimage.b.a.a.c(type == EffectType.Sketch, context);
                    break;
                case GlitchCam:
                    gpuFilter = new jp.co.cyberagent.android.gpuimage.b.a_2();
                    break;
                case MotionBlur:
                    gpuFilter = new t();
                    break;
                case Pixel:
                    gpuFilter = new u();
                    break;
                case Emboss:
                    gpuFilter = new f();
                    break;
                case SmoothToon:
                    gpuFilter = new y();
                    break;
                case Swirl:
                    gpuFilter = new z();
                    break;
                case ZoomBlur:
                    gpuFilter = new G();
                    break;
            }
        }
        if(gpuFilter != null){
            gpuFilter.a(getIntensity());
        }
        return gpuFilter;
    }

    public float getIntensity() {
        return intensity;
    }

    public float getScale() {
        return scale;
    }

    /**
     * The cache check compares bitmap identity, not content. If a cached result exists for the
     * same bitmap object, the callback runs at once on the calling thread and nothing is
     * scheduled; otherwise the cache is cleared and a new run starts.
     */
    public void applyFilter(final Context context, final Bitmap source, final GpuEffectCallback callback) {
        Bitmap lastSource = sourceImage;
        sourceImage = source;
        // Reuse the cached result while the source bitmap is unchanged
        if (cachedResult != null && lastSource == sourceImage) {
            if (callback != null) {
                callback.onResult(cachedResult);
            }
            return;
        }
        cachedResult = null;
        AsyncExecutors.execute(() -> {
            m gpuFilter = createFilter(context);
            final Bitmap result;
            if(gpuFilter != null) {
                // a is called again here, after createFilter already called it with the intensity;
                // for example scale 0 with defaultScale 1.0 passes 1.0, while scale 0.5 passes
                // 0.5.
                float scale = getScale();
                // Without a positive scale the default scale is used
                gpuFilter.a(scale <= 0 ? getDefaultScale() : scale);
                result = jp.co.cyberagent.android.gpuimage.d.a_2.a(source, gpuFilter);
            } else {
                // With a null filter the callback receives the source bitmap itself.
                result = source;
            }
            // If applyFilter was called with bitmap B while this run for A was pending,
            // sourceImage is B, so A's result is not cached, yet A's callback still fires.
            AsyncExecutors.postToMain(() -> {
                // only the result of the latest source is kept
                if (sourceImage == source) {
                    cachedResult = result;
                }
                if (callback != null) {
                    callback.onResult(result);
                }
            });
        });
    }

    public void setIconBitmap(Bitmap iconBitmap) {
        this.iconBitmap = iconBitmap;
    }

    public Bitmap getIconBitmap() {
        return iconBitmap;
    }

    /**
     * build returns the same instance the builder edits, so later with calls still change that
     * effect.
     */
    public static class GpuEffectBuilder {
        private GpuEffect filter;

        public GpuEffectBuilder() {
            filter = new GpuEffect();
            filter.setType(EffectType.Shader);
            filter.setEnabled(false);
        }

        public GpuEffectBuilder withUnlocked(boolean unlocked) {
            filter.setUnlocked(unlocked);
            return this;
        }

        public GpuEffectBuilder withEnabled(boolean enabled) {
            filter.setEnabled(enabled);
            return this;
        }

        public GpuEffectBuilder withShaderPath(String shaderPath) {
            filter.setShaderPath(shaderPath);
            return this;
        }

        public GpuEffectBuilder withScale(float scale) {
            filter.setScale(scale);
            return this;
        }

        public GpuEffectBuilder withDefaultScale(float defaultScale) {
            filter.setDefaultScale(defaultScale);
            return this;
        }

        public GpuEffectBuilder withFrameGroup(MaterialGroup frameGroup) {
            filter.setFrameGroup(frameGroup);
            return this;
        }

        public GpuEffectBuilder withType(EffectType type) {
            filter.setType(type);
            return this;
        }

        public GpuEffectBuilder withTitle(String title) {
            filter.setTitle(title);
            return this;
        }

        public GpuEffect build() {
            return filter;
        }
    }


    public interface GpuEffectCallback {
        void onResult(Bitmap result);
    }

    public enum EffectType {
        Shader,
        Emboss,
        Pixel,
        SmoothToon,
        Swirl,
        ZoomBlur,
        MotionBlur,
        GaussianBlur,
        GlitchCam,
        Sketch,
        ColorSketch,
        BulgeDistortion
    }

}
