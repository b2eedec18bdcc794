/*
 * Stateless float helpers for linear interpolation, point distances, midpoints and the signed
 * angle between two points around a center, with points given as {x, y} arrays.
 */
package com.fenlatec.effecteditor.photoedit.libcommon.util;

public class GeometryUtils {
    // percent 是  0 - 100
    public static float lerpPercent(float percent, float min, float max) {
        // For example, percent 25 between 10 and 30 gives 10 + 0.25*20 = 15.
        return min + (percent / 100.f) * (max - min);
    }

    public static float distance(float x1, float y1, float x2, float y2) {
        float dx = x1 - x2;
        float dy = y1 - y2;
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    public static float angleBetween(float[] lineAPoint, float[] lineBPoint, float[] center){
        float x1 = lineAPoint[0] - center[0];
        float y1 = lineAPoint[1] - center[1];
        float x2 = lineBPoint[0] - center[0];
        float y2 = lineBPoint[1] - center[1];
        double dist1 = Math.sqrt(x1*x1 +y1*y1);
        double dist2 = Math.sqrt(x2*x2 +y2*y2);
        float angle = 0.0f;
        float mult = x1*x2 + y1*y2;
        float div = (float) (dist1*dist2);
        // Returns zero when either point sits on the center, avoiding division by zero.
        if(div!=0){
            // The clamp keeps rounding errors out of acos's domain. The cross-product sign gives
            // direction: A=(1,0), B=(0,1) gives +90, and swapping them gives -90.
            angle = (float) (180.0f*Math.acos(Math.max(-1, Math.min(1, mult/div)))/Math.PI);
            if(x1*y2-x2*y1<0)
                angle = -angle;
        }
        return angle;
    }

    public static float[] midpoint(float[] p1, float[] p2) {
        return new float[] {0.5f*(p1[0]+p2[0]), 0.5f*(p1[1]+p2[1])};
    }

    public static float arrayDistance(float[] p1, float[] p2){
        float x1 = p1[0];
        float y1 = p1[1];
        float x2 = p2[0];
        float y2 = p2[1];
        return (float) Math.sqrt((x1-x2)*(x1-x2) + (y1-y2)*(y1-y2));
    }
}
