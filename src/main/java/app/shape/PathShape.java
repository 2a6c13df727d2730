/*
 * Draws a freehand path stretched to fill the shape's bounds. The source path and its native
 * bounds stay unchanged. draw maps the native bounds onto the current bounds into the shared
 * matrix, and isTouched maps the stored points through that same matrix, so hit-testing follows
 * the most recent draw.
 */
package app.shape;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import app.geometry.ShapeBounds;
import app.util12.MiscUtils;

import java.util.ArrayList;
import java.util.List;

public final class PathShape extends PathBaseShape {

    public final List points;
    public final Path sourcePath;
    public final Paint paint;
    public final Matrix matrix;
    public final RectF bounds;

    public PathShape(Path path, float width, Paint paint, ArrayList points) {
        super(paint.getColor(), width, 0);
        this.sourcePath = path;
        // The paint is copied, so later changes to the caller's paint do not affect this shape.
        this.paint = new Paint(paint);
        this.points = points;

        this.bounds = new RectF();
        path.computeBounds(this.bounds, true);

        this.matrix = new Matrix();
    }

    @Override
    public final void drawFrame(Canvas canvas, PointF pointF, PointF pointF2, PointF pointF3, PointF pointF4) {
        MiscUtils.drawLine(canvas, pointF, pointF2, this.linePaint);
        MiscUtils.drawLine(canvas, pointF, pointF4, this.linePaint);
        MiscUtils.drawLine(canvas, pointF2, pointF3, this.linePaint);
        MiscUtils.drawLine(canvas, pointF3, pointF4, this.linePaint);
    }

    @Override
    public final void draw(Canvas canvas, ShapeBounds shapeBounds, ShapeBounds previous) {
        this.matrix.reset();

        Path path = new Path(this.sourcePath);
        RectF rectF = new RectF(shapeBounds);

        // FILL scales each axis on its own. Example: native bounds of 50 by 20 drawn into a 100 by
        // 60 box scale x by 2 and y by 3.
        this.matrix.setRectToRect(this.bounds, rectF, Matrix.ScaleToFit.FILL);
        path.transform(this.matrix);

        canvas.drawPath(path, this.paint);
    }

    @Override
    public final void resizeBounds(ShapeBounds shapeBounds, ShapeBounds previous, boolean aBoolean) {
        // If both width and height change by less than one pixel, the new box is simply copied.
        // Otherwise previous is scaled about its own center by the larger ratio. Example: previous
        // 100 by 50 and new 150 by 60 give ratios 1.5 and 1.2, so previous becomes 150 by 75.
        if (Math.abs(previous.width() - shapeBounds.width()) < 1f
                && Math.abs(previous.height() - shapeBounds.height()) < 1f) {
            previous.copyFrom(shapeBounds);
        } else {
            float scale = Math.max(shapeBounds.width() / previous.width(), shapeBounds.height() / previous.height());
            float dx = previous.centerX();
            float dy = previous.centerY();
            Matrix m = new Matrix();
            m.postScale(scale, scale, dx, dy);
            m.mapRect(previous);
        }
    }

    @Override
    public final boolean isTouched(PointF pointF, ShapeBounds shapeBounds) {
        float x = pointF.x;
        float y = pointF.y;
        float reach = 50f;
        RectF target = new RectF(x - reach, y - reach, x + reach, y + reach);

        // touched when any transformed point of the path lies near the touch
        for (Object item : this.points) {
            PointF point = (PointF) item;
            float[] pointArr = new float[]{point.x, point.y};
            this.matrix.mapPoints(pointArr, pointArr);
            if (target.contains(pointArr[0], pointArr[1])) {
                return true;
            }
        }

        return false;
    }
}
