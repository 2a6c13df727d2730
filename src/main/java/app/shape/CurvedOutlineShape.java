/*
 * Outlines a box as a closed, ellipse-like curve. updatePath rebuilds the stored path on each
 * call: for rotation 0 or 180 it adds the oval inscribed in the bounds. For any other rotation it
 * joins the four edge midpoints with cubic curves built from the box's corner points. drawOutline
 * strokes what createPath returns, using strokePaint.
 */
package app.shape;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.PointF;

import app.geometry.ShapeBounds;
import app.util12.MiscUtils;

public final class CurvedOutlineShape extends PathBaseShape {

    public CurvedOutlineShape(int color, float width, int rotation) {
        super(color, width, rotation);
    }

    @Override
    public final void drawFrame(Canvas canvas, PointF pointF, PointF pointF2, PointF pointF3, PointF pointF4) {
        MiscUtils.drawLine(canvas, pointF, pointF2, this.linePaint);
        MiscUtils.drawLine(canvas, pointF, pointF4, this.linePaint);
        MiscUtils.drawLine(canvas, pointF2, pointF3, this.linePaint);
        MiscUtils.drawLine(canvas, pointF3, pointF4, this.linePaint);
    }

    @Override
    public final void drawOutline(Canvas canvas, ShapeBounds bounds) {
        canvas.drawPath(createPath(bounds), this.strokePaint);
    }

    @Override
    public final void updatePath(ShapeBounds bounds) {
        Path path = this.path;
        // The path is reset first so that repeated calls replace it instead of adding to it.
        path.reset();
        if (this.rotation != 0 && this.rotation != 180) {

            // pointF and pointF2 both hold the first corner; the corners are taken in the order
            // first, second, third, fourth around the box.
            PointF pointF = bounds.firstCorner;
            PointF pointF2 = bounds.firstCorner;
            PointF pointF3 = bounds.fourthCorner;
            PointF pointF4 = bounds.thirdCorner;
            PointF pointF5 = bounds.secondCorner;

            // rounded outline through the midpoints of the four edges
            PointF centerA = MiscUtils.midPoint(pointF, pointF5);
            PointF midStartA = MiscUtils.midPoint(pointF2, centerA);
            PointF midEndA = MiscUtils.midPoint(pointF5, centerA);

            PointF centerB = MiscUtils.midPoint(pointF5, pointF4);
            PointF midStartB = MiscUtils.midPoint(pointF5, centerB);
            PointF midEndB = MiscUtils.midPoint(pointF4, centerB);

            PointF centerC = MiscUtils.midPoint(pointF4, pointF3);
            PointF midStartC = MiscUtils.midPoint(pointF4, centerC);
            PointF midEndC = MiscUtils.midPoint(pointF3, centerC);

            PointF centerD = MiscUtils.midPoint(pointF3, pointF2);
            PointF midStartD = MiscUtils.midPoint(pointF3, centerD);
            PointF midEndD = MiscUtils.midPoint(pointF2, centerD);

            path.moveTo(centerA.x, centerA.y);

            // Each cubic runs between neighbouring edge midpoints, with its control points at the
            // quarter points next to the shared corner, so it bends toward that corner without
            // reaching it. Example: corners (0,0), (100,0), (100,100), (0,100) give centerA
            // (50,0), controls (75,0) and (100,25), and an end at centerB (100,50).
            path.cubicTo(
                    midEndA.x, midEndA.y,
                    midStartB.x, midStartB.y,
                    centerB.x, centerB.y
            );
            path.cubicTo(
                    midEndB.x, midEndB.y,
                    midStartC.x, midStartC.y,
                    centerC.x, centerC.y
            );
            path.cubicTo(
                    midEndC.x, midEndC.y,
                    midStartD.x, midStartD.y,
                    centerD.x, centerD.y
            );
            path.cubicTo(
                    midEndD.x, midEndD.y,
                    midStartA.x, midStartA.y,
                    centerA.x, centerA.y
            );
            path.close();
        } else {
            path.addOval(bounds, Path.Direction.CW);
        }
    }
}
