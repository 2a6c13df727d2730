package app.shape;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.RectF;

import app.geometry.ShapeBounds;

public abstract class BitmapBaseShape extends Shape {

    public Bitmap bitmap;

    /**
     * Starts with red and stroke width 0.
     */
    public BitmapBaseShape() {
        super(Color.RED, 0);
    }

    /**
     * Bounds are read as bitmap pixel coordinates. Left -10, right 90 on a 200-wide bitmap crops x
     * 0 to 90. Because left is negative, the crop is drawn at 0. A crop with no width or
     * height draws nothing.
     */
    @Override
    public final void draw(Canvas canvas, ShapeBounds bounds, ShapeBounds previous) {
        if (this.bitmap == null) {
            return;
        }
        float x = bounds.left;
        float y = bounds.top;
        float width = bounds.width();
        float bh = bounds.height();
        // clip the requested area to the bitmap
        if (x < 0) {
            width += x;
            x = 0;
        }
        if (y < 0) {
            bh += y;
            y = 0;
        }
        if (x + width > this.bitmap.getWidth()) {
            width = this.bitmap.getWidth() - x;
        }
        if (y + bh > this.bitmap.getHeight()) {
            bh = this.bitmap.getHeight() - y;
        }
        if (width > 0 && bh > 0) {
            Bitmap bitmap = Bitmap.createBitmap(this.bitmap, (int) x, (int) y, (int) width, (int) bh);
            float x1 = bounds.left < 0 ? 0 : bounds.left;
            float y1 = bounds.top < 0 ? 0 : bounds.top;
            drawBitmap(canvas, bitmap, x1, y1);
        }
    }

    public abstract void drawBitmap(Canvas canvas, Bitmap bitmap, float x, float y);

    @Override
    public final void offsetBounds(ShapeBounds bounds, ShapeBounds previous, int dx, int dy) {
        bounds.left = previous.left + dx;
        bounds.top = previous.top + dy;
        bounds.right = previous.right + dx;
        bounds.bottom = previous.bottom + dy;
    }

    @Override
    public boolean isTouched(PointF point, ShapeBounds bounds) {
        RectF inner = new RectF(bounds);

        // Widens the hit area by 20 plus the stroke width on every side. The point is truncated to
        // whole pixels first.
        float f = 20 + this.strokePaint.getStrokeWidth();

        inner.inset(-f, -f);

        return inner.contains((int) point.x, (int) point.y);
    }

}
