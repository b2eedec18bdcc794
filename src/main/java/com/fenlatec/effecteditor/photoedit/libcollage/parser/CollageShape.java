/*
 * Models one polygonal cell of a collage template: its vertices, derived bounds, clip and outline
 * paths, center and shared edges, plus the image it shows. setVertices and recalculate derive the
 * bounds first, then the paths, edges and center, from each vertex's position. setPadding moves
 * every position inward along both adjoining edges, reading the template's size, padding and
 * content size and the current center, then recalculates. The template must be set and recalculate
 * must have run before setPadding, since the inset reads the center. containsPoint hit-tests
 * points against the positions, and notifyChanged informs the registered listener.
 */
package com.fenlatec.effecteditor.photoedit.libcollage.parser;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.text.TextUtils;

import com.fenlatec.effecteditor.photoedit.libcommon.util.BitmapDecoder;

import java.util.ArrayList;
import java.util.List;

public class CollageShape {

    private String label;
    private CollageTemplate template;
    private List<ControlPoint> vertices;
    private Path clipPath;
    private Path outlinePath;
    private String imagePath;
    private Rect bounds;
    private int padding;
    private OnShapeChangeListener listener;
    private boolean selected = false;
    private List<CollageEdge> edges;
    private Point center;
    private boolean enabled = true;
    private Object tag;

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void clearListener() {
        listener = null;
    }

    public interface OnShapeChangeListener {
        void onShapeChanged(CollageShape shape);
    }

    /**
     * Each new position comes from the vertex's base point and its two neighbours, with indices
     * wrapping so vertex 0 pairs with the last. Every vertex in one pass uses the same center,
     * because only the recalculate at the end refreshes it.
     */
    public void setPadding(int padding) {

        this.padding = padding;

        for (int i = 0; i < vertices.size(); i++) {

            int p = i - 1;
            int n = i + 1;

            // Wrap the neighbour indices around
            if (p < 0) p = vertices.size() - 1;
            if (n >= vertices.size()) n = 0;

            ControlPoint cp = vertices.get(i);

            ControlPoint cp0 = vertices.get(p);
            ControlPoint cp1 = vertices.get(n);

            cp.position = intersectOffsetLines(
                    cp.basePoint, cp0.basePoint,
                    cp.basePoint, cp1.basePoint);

            // 重新计算position
            Point pos = cp.position;
            // The intersection is in base coordinates; this maps it into the template's content
            // area and adds the template padding. For example, with width 1000, padding 20 and
            // content width 960, x 500 becomes 480 + 20 = 500.
            pos.x = Math.round(1.0f * pos.x / template.getWidth() * template.getContentWidth()) + template.getPadding();
            pos.y = Math.round(1.0f * pos.y / template.getHeight() * template.getContentHeight()) + template.getPadding();
        }

        recalculate();
    }

    /**
     * Returns where the two edge lines meet after each is shifted padding units toward the shape's
     * center; with zero padding the shared point pt1 = pt3 comes back. With padding 5 and center
     * (50,50), edges (0,0)-(100,0) and (0,0)-(0,100) shift to y = 5 and x = 5, giving (5,5).
     */
    private Point intersectOffsetLines(Point pt1, Point pt2, Point pt3, Point pt4) {
        Point center = getCenter();
        // the center in the base points' coordinates
        float centerX = 1.0f * (center.x - template.getPadding()) / template.getContentWidth() * template.getWidth();
        float centerY = 1.0f * (center.y - template.getPadding()) / template.getContentHeight() * template.getHeight();

        // Line through pt1 and pt2: a0 * x + b0 * y + c0 = 0
        float a0 = pt2.y - pt1.y;
        float b0 = pt1.x - pt2.x;
        float c0 = pt2.x * pt1.y - pt1.x * pt2.y;

        // Scaling padding by the length of (a0, b0) puts the shifted line a0*x + b0*y + c0 = cxf
        // exactly padding units from the original.
        double cxf = Math.pow(Math.pow(a0, 2) + Math.pow(b0, 2), 0.5) * getPadding();

        // The offset goes toward the side of the line on which the center lies
        if (centerX * a0 + centerY * b0 + c0 < 0) {
            cxf = -cxf;
        }

        // Line through pt3 and pt4: a1 * x + b1 * y + c1 = 0
        float a1 = pt4.y - pt3.y;
        float b1 = pt3.x - pt4.x;
        float c1 = pt4.x * pt3.y - pt3.x * pt4.y;

        double cyf = Math.pow(Math.pow(a1, 2) + Math.pow(b1, 2), 0.5) * getPadding();

        if (centerX * a1 + centerY * b1 + c1 < 0) {
            cyf = -cyf;
        }

        double x, y;

        double cxx = cxf - c0, cxy = cyf - c1;

        // Cramer's rule for a0*x + b0*y = cxx and a1*x + b1*y = cxy.
        x = (cxx * b1 - cxy * b0) / (a0 * b1 - a1 * b0);

        // A vertical first line (b0 == 0) cannot give y, so the second line's equation is used
        // instead.
        if (b0 == 0) {
            y = (cxy - a1 * x) / b1;
        } else {
            y = (cxx - a0 * x) / b0;
        }

        return new Point((int) Math.round(x), (int) Math.round(y));
    }

    public void setListener(OnShapeChangeListener listener) {
        this.listener = listener;
    }

    public void setTemplate(CollageTemplate template) {
        this.template = template;
    }

    /**
     * Empty strings are stored as null, so null is the only no-image value.
     */
    public void setImagePath(String path) {
        this.imagePath = path;

        if (TextUtils.isEmpty(this.imagePath)) {
            this.imagePath = null;
        }
    }

    public void setVertices(List<ControlPoint> vertices) {
        this.vertices = vertices;
        recalculate();
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    // 判断点是否在当前形状内
    public boolean containsPoint(float x, float y) {

        int intersectCount = 0;
        List<ControlPoint> verts = getVertices();

        for (int i = 0; i < verts.size(); i++) {

            Point pi = verts.get(i).position;
            Point pj = verts.get((i + 1) % verts.size()).position;

            // Horizontal edges are skipped, and the half-open y range counts a vertex shared by
            // two edges only once.
            if (
                    (pi.y != pj.y) &&
                            (y >= Math.min(pi.y, pj.y)) &&
                            (y < Math.max(pi.y, pj.y))) {

                int dy = pi.y - pj.y;
                int dx = pi.x - pj.x;

                if ((pi.x + (y - pi.y) * dx / dy) > x) intersectCount += 1;
            }
        }

        return (intersectCount % 2 != 0);
    }

    public Path getOutlinePath() {
        return outlinePath;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public Point getCenter() {
        return center;
    }

    public List<CollageEdge> getEdges() {
        return edges;
    }

    public int getPadding() {
        return padding;
    }

    public String getImagePath() {
        return imagePath;
    }

    public Bitmap loadBitmap(Context context) {
        if (TextUtils.isEmpty(getImagePath())) {
            return null;
        }

        return BitmapDecoder.decodeAsset(context, getImagePath());
    }

    public CollageTemplate getTemplate() {
        return template;
    }

    public Path getClipPath() {
        return clipPath;
    }

    public List<ControlPoint> getVertices() {
        return vertices;
    }

    public Rect getBounds() {
        return bounds;
    }

    public void notifyChanged() {
        if (listener != null) {
            listener.onShapeChanged(this);
        }
    }

    /**
     * Bounds must be computed first, because buildPaths makes the clip path relative to them; the
     * center comes last, from the fresh bounds.
     */
    public void recalculate() {
        computeBounds();
        buildPaths();
        buildEdges();

        Rect bounds = getBounds();

        if (center == null) {
            center = new Point();
        }

        // Triangles use the average of their vertices, truncated to int; other shapes use the
        // middle of the bounding box.
        if (vertices.size() == 3) {
            float cx = 0, cy = 0;

            for (ControlPoint vert : vertices) {
                Point p = vert.position;
                cx = cx + p.x;
                cy = cy + p.y;
            }

            int dx = (int) (1.0f * cx / vertices.size());
            int dy = (int) (1.0f * cy / vertices.size());
            center.x = dx;
            center.y = dy;
        } else {
            center.x = (int) (0.5f * (bounds.left + bounds.right));
            center.y = (int) (0.5f * (bounds.top + bounds.bottom));
        }
    }

    /**
     * Rebuilds the same list object from each consecutive vertex pair, wrapping from the last
     * vertex to the first. A pair becomes an edge only when both vertices share a positive Y
     * offset, stored as the start gap, or else a positive X offset, stored as the end gap.
     */
    private void buildEdges() {

        if (edges == null) {
            edges = new ArrayList<>();
        }

        edges.clear();

        for (int i = 0; i < vertices.size(); i++) {
            int n = i + 1;

            if (n == vertices.size()) n = 0;

            ControlPoint c0 = vertices.get(i);
            ControlPoint c1 = vertices.get(n);

            CollageEdge edge = null;

            if (c0.getYOffset() > 0 &&
                    c0.getYOffset() == c1.getYOffset()) {
                edge = new CollageEdge();
                edge.setStart(c0);
                edge.setEnd(c1);
                edge.setStartGap(c0.getYOffset());
            } else if (c0.getXOffset() > 0 &&
                    c0.getXOffset() == c1.getXOffset())

            {
                edge = new CollageEdge();
                edge.setStart(c0);
                edge.setEnd(c1);
                edge.setEndGap(c0.getXOffset());
            }

            if (edge != null) {
                edges.add(edge);
            }
        }
    }

    /**
     * clipPath is drawn relative to the top-left corner of the bounds, while outlinePath uses
     * absolute positions. Both need at least one vertex and close back at the first.
     */
    private void buildPaths() {
        Rect bounds = getBounds();
        if (clipPath == null) {
            clipPath = new Path();
        }

        if (outlinePath == null) {
            outlinePath = new Path();
        }

        clipPath.reset();
        outlinePath.reset();

        // Get shape vertex points
        List<ControlPoint> points = getVertices();

        Point pt = points.get(0).position;
        clipPath.moveTo(pt.x - bounds.left, pt.y - bounds.top);
        outlinePath.moveTo(pt.x, pt.y);

        for (int i = 1; i < points.size(); i++) {
            pt = points.get(i).position;
            clipPath.lineTo(pt.x - bounds.left, pt.y - bounds.top);
            outlinePath.lineTo(pt.x, pt.y);
        }

        pt = points.get(0).position;
        clipPath.lineTo(pt.x - bounds.left, pt.y - bounds.top);
        outlinePath.lineTo(pt.x, pt.y);

        clipPath.close();
        outlinePath.close();
    }

    /**
     * Reuses one Rect and takes the minimum and maximum of all positions, starting from the first
     * vertex, so the list must not be empty.
     */
    private void computeBounds() {
        if (bounds == null) {
            bounds = new Rect();
        }

        List<ControlPoint> points = getVertices();
        Point pt0 = points.get(0).position;
        int l = pt0.x, t = pt0.y, r = pt0.x, b = pt0.y;
        for (ControlPoint p : points) {
            Point pt = p.getPosition();

            if (l > pt.x) l = pt.x;
            if (t > pt.y) t = pt.y;
            if (r < pt.x) r = pt.x;
            if (b < pt.y) b = pt.y;
        }

        bounds.left = l;
        bounds.right = r;
        bounds.top = t;
        bounds.bottom = b;
    }
}
