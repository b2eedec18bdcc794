package com.fenlatec.effecteditor.photoedit.layout;

public class VectorMath {
    /**
     * Signed angle in degrees from pt1 to pt2 around the origin, between -180 and 180. For
     * example, (1,0) and (0,1) about (0,0) give 90. Returns 0 when either point sits on the
     * origin.
     */
    public static float angleBetween(float[] vectPT1, float[] vectPT2, float[] vectOrigin) {
        // Offset the points according to the given vector origin
        float x1 = vectPT1[0] - vectOrigin[0];
        float y1 = vectPT1[1] - vectOrigin[1];
        float x2 = vectPT2[0] - vectOrigin[0];
        float y2 = vectPT2[1] - vectOrigin[1];

        // Compute dot product and magnitudes
        float dotProduct = x1 * x2 + y1 * y2;
        double magVectPT1 = Math.sqrt(x1 * x1 + y1 * y1);
        double magVectPT2 = Math.sqrt(x2 * x2 + y2 * y2);
        float magnitudeProduct = (float) (magVectPT1 * magVectPT2);

        if (magnitudeProduct == 0.0f) {
            return 0;
        }

        // Compute angle in radians
        double angleRad = Math.acos(Math.max(-1, Math.min(1, dotProduct / magnitudeProduct)));

        // Convert radians to degrees
        float angleDeg = (float) (angleRad * 180 / Math.PI);

        // The sign of the cross product gives the direction of the angle
        float sign = x1 * y2 - y1 * x2;

        if (sign < 0) {
            return -angleDeg;
        }

        return angleDeg;
    }

    public static float[] midpoint(float[] pt1, float[] pt2) {

        float midX = 0.5f * (pt1[0] + pt2[0]);
        float midY = 0.5f * (pt1[1] + pt2[1]);

        return new float[]{midX, midY};
    }

    public static float distance(float[] pt1, float[] pt2) {
        float distX = (pt1[0] - pt2[0]);
        float distY = (pt1[1] - pt2[1]);

        return (float) Math.sqrt(distX * distX + distY * distY);
    }
}
