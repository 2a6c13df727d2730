/*
 * Shows a bitmap as an editable shape with a frame and four corner handles. BitmapBaseShape.draw
 * crops the bitmap to the bounds and passes the crop to drawBitmap, which paints it unscaled at
 * the given point.
 */
package app.shape;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.PointF;

import anr.CoreHelper;

import app.core3.BitFlags;
import app.feature.dispatch.EventDispatcher;
import app.geometry.ShapeBounds;
import app.util12.MiscUtils;

public final class BitmapShape extends BitmapBaseShape {

    public final Context context;

    public BitmapShape(Bitmap bitmap, Context context) {
        Bitmap bitmapObj = null;
        this.context = context;
        // A null bitmap leaves bitmap unset and hasBitmap untouched, so the base draw returns
        // without painting.
        if (bitmap != null) {
            bitmapObj = BitFlags.prepareBitmap(bitmap, context);
            this.bitmap = bitmapObj;
            this.hasBitmap = true;
        }
    }

    @Override
    public final Path createPath(ShapeBounds bounds) {
        return null;
    }

    @Override
    public final void drawFrame(Canvas canvas, PointF pointF, PointF pointF2, PointF pointF3, PointF pointF4) {
        // The edges run 1-2, 1-4, 2-3 and 3-4, so the four points must come in order around the
        // rectangle.
        MiscUtils.drawLine(canvas, pointF, pointF2, this.linePaint);
        MiscUtils.drawLine(canvas, pointF, pointF4, this.linePaint);
        MiscUtils.drawLine(canvas, pointF2, pointF3, this.linePaint);
        MiscUtils.drawLine(canvas, pointF3, pointF4, this.linePaint);
    }

    @Override
    public final void drawHandles(Canvas canvas, ShapeBounds bounds, EventDispatcher[] eventDispatcherArr) {
        // The corners are listed clockwise from the top-left. The loop runs over the dispatcher
        // array, which must have at most four entries.
        PointF[] array = new PointF[]{
                new PointF(bounds.left, bounds.top),
                new PointF(bounds.right, bounds.top),
                new PointF(bounds.right, bounds.bottom),
                new PointF(bounds.left, bounds.bottom)
        };
        for (int i = 0; i < eventDispatcherArr.length; i++) {
            eventDispatcherArr[i].position = array[i];
            eventDispatcherArr[i].color = CoreHelper.getInstance().getChatsPopupMenuTextColor$core_release();
            eventDispatcherArr[i].draw(canvas);
        }
    }

    @Override
    public final void resizeBounds(ShapeBounds bounds, ShapeBounds previous, boolean flag) {
        previous.copyFrom(bounds);
    }

    @Override
    public final void drawBitmap(Canvas canvas, Bitmap bitmap, float f, float f2) {
        // A null paint draws the cropped pixels as they are.
        canvas.drawBitmap(bitmap, f, f2, null);
    }
}
