/*
 * Draws a straight arrow between two points that can be moved, resized and hit-tested. updateRect
 * derives the bounds from start and end and records which side each endpoint lies on. draw later
 * reads those side codes to place start and end on the current bounds, then strokes the path from
 * createPath. Handles sit on the two endpoints.
 */
package app.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Region;

import app.feature.dispatch.EventDispatcher;
import app.geometry.ShapeBounds;
import app.util12.MiscUtils;

public final class ArrowShape extends Shape {

    /**
     * Compared against "arrow" in createPath; any other value, including null, draws the shaft
     * without a head.
     */
    public String headType;
    public float width;

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public PointF end;
    public PointF start;

    public ArrowShape(PointF start, PointF end, int color, float strokeWidth) {
        super(color, strokeWidth);

        this.paint.setColor(color);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(strokeWidth);

        this.start = start;
        this.end = end;
    }

    @Override
    public final Path createPath(ShapeBounds bounds) {
        String str = "arrow";

        Path path = new Path();
        float outEnd = this.end.x;
        float inEnd = this.end.y;

        // Direction of the shaft in degrees, measured from start toward end.
        float f = (float) Math.toDegrees(
                Math.atan2(inEnd - this.start.y, outEnd - this.start.x)
        );

        // Both head points sit 60 units from end, at the shaft angle plus 225 and plus 135
        // degrees. These lie 45 degrees to either side of the reversed direction, angle + 180.
        PointF f4 = MiscUtils.polarPoint(60f, f + 225f, this.end);
        PointF f5 = MiscUtils.polarPoint(60f, f + 135f, this.end);

        path.moveTo(this.start.x, this.start.y);
        // The shaft ends one unit past end on each axis, while the head strokes meet at end
        // itself.
        path.lineTo(this.end.x + 1f, this.end.y + 1f);
        // only the "arrow" head type draws the two head strokes
        if (str.equals(this.headType)) {
            path.moveTo(f4.x, f4.y);
            path.lineTo(this.end.x, this.end.y);
            path.lineTo(f5.x, f5.y);
        }
        return path;
    }

    @Override
    public final void drawFrame(Canvas canvas, PointF pointF, PointF pointF2, PointF pointF3, PointF pointF4) {
    }

    @Override
    public final void draw(Canvas canvas, ShapeBounds bounds, ShapeBounds previous) {
        // Side code 1 means left or top and 2 means right or bottom, as written by updateRect; any
        // other code leaves that coordinate unchanged. Example: start (10, 50) and end (90, 20)
        // give startXSide 1 and startYSide 2, so with left 110 and bottom 150, start becomes (110,
        // 150).
        if (bounds.startXSide == 2) {
            this.start.x = bounds.right;
        } else if (bounds.startXSide == 1) {
            this.start.x = bounds.left;
        }

        if (bounds.startYSide == 1) {
            this.start.y = bounds.top;
        } else if (bounds.startYSide == 2) {
            this.start.y = bounds.bottom;
        }

        if (bounds.endXSide == 2) {
            this.end.x = bounds.right;
        } else if (bounds.endXSide == 1) {
            this.end.x = bounds.left;
        }

        if (bounds.endYSide == 1) {
            this.end.y = bounds.top;
        } else if (bounds.endYSide == 2) {
            this.end.y = bounds.bottom;
        }

        canvas.drawPath(createPath(bounds), this.paint);
    }

    @Override
    public final void drawHandles(Canvas canvas, ShapeBounds bounds, EventDispatcher[] eventDispatcherArr) {
        int s = this.paint.getColor();
        // The handles get the start and end objects themselves, not copies, so they follow later
        // endpoint changes; the array needs at least two entries.
        eventDispatcherArr[0].position = start;
        eventDispatcherArr[1].position = end;
        for (int i = 0; i < 2; i++) {
            EventDispatcher tagsEventDispatcher = eventDispatcherArr[i];
            tagsEventDispatcher.color = s;
            tagsEventDispatcher.draw(canvas);
        }
    }

    @Override
    public final void offsetBounds(ShapeBounds bounds, ShapeBounds previous, int dx, int dy) {
        bounds.left = previous.left + dx;
        bounds.top = previous.top + dy;
        bounds.right = previous.right + dx;
        bounds.bottom = previous.bottom + dy;
    }

    @Override
    public final void resizeBounds(ShapeBounds bounds, ShapeBounds previous, boolean flag) {
        previous.copyFrom(bounds);
    }

    @Override
    public final boolean isTouched(PointF point, ShapeBounds bounds) {
        updateRect(bounds);
        float outEnd = this.end.x;
        float inEnd = this.end.y;

        float angle = (float) Math.toDegrees(
                Math.atan2(inEnd - this.start.y, outEnd - this.start.x)
        );

        float headLength = 60f;

        // hit area: a band reaching headLength to each side of the line
        PointF p1 = MiscUtils.polarPoint(headLength, angle + 90f, this.start);
        // p1 and p2 lie across the start and p3 and p4 across the end, so the closed path is the
        // band as a quadrilateral. The region is clipped to its bounding box, and the touch point
        // is truncated to int before the test.
        PointF p2 = MiscUtils.polarPoint(headLength, angle + 270f, this.start);
        PointF p3 = MiscUtils.polarPoint(headLength, angle + 270f, this.end);
        PointF p4 = MiscUtils.polarPoint(headLength, angle + 90f, this.end);

        Region region = new Region();
        RectF rect = new RectF();

        Path path = new Path();
        path.moveTo(p1.x, p1.y);
        path.lineTo(p2.x, p2.y);
        path.lineTo(p3.x, p3.y);
        path.lineTo(p4.x, p4.y);
        path.close();

        path.computeBounds(rect, true);
        region.setPath(path, new Region((int) rect.left, (int) rect.top, (int) rect.right, (int) rect.bottom));
        return region.contains((int) point.x, (int) point.y);
    }

    /**
     * If start.x is less than end.x, start is on the left (startXSide 1, endXSide 2); if it is
     * equal or greater, start is on the right. The y axis follows the same rule with top and
     * bottom.
     */
    public final void updateRect(ShapeBounds bounds) {
        if (this.start.x < this.end.x) {
            bounds.left = this.start.x;
            bounds.right = this.end.x;
            bounds.endXSide = 2;
            bounds.startXSide = 1;
        } else {
            bounds.right = this.start.x;
            bounds.left = this.end.x;
            bounds.endXSide = 1;
            bounds.startXSide = 2;
        }
        if (this.start.y < this.end.y) {
            bounds.top = this.start.y;
            bounds.bottom = this.end.y;
            bounds.endYSide = 2;
            bounds.startYSide = 1;
            return;
        }
        bounds.bottom = this.start.y;
        bounds.top = this.end.y;
        bounds.endYSide = 1;
        bounds.startYSide = 2;
    }

}
