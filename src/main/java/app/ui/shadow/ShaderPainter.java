/*
 * Renders a shadow as a bitmap mask turned into a shader brush. updateShape draws the mask into a
 * new bitmap for one of three cases: a path with spread, a path without spread, or a rounded
 * rectangle. It stores the resulting brush in shaderBrush. drawShape then fills the path,
 * rectangle or rounded rectangle with that brush at the given alpha. Every draw into the masks
 * takes its paint from applyBlurMask on the single paint field.
 */
package app.ui.shadow;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;

import app.cleanup.ArrayUtils;

import app.media.util.MediaUtils;

import canvas.BookmarkIconContent;

import com.google.android.gms.internal.measurement.c4_2;

import graphics.DrawScope;

import geometry.Bounds;
import geometry.CornerValues;

import graphics.AggregateMetrics;
import graphics.ArticleSelections;
import graphics.Brush2;
import graphics.ColorFilter2;
import graphics.DrawStyle;
import graphics.PaintCache;
import graphics.PreviewLambdas;
import graphics.SceneGraph;

import kotlin.Unit;

import app.helpers.CommonUtils;

import app.cache2.AppUtils;

import units.CarouselCollectionItems;

public final class ShaderPainter extends PainterBase {
   public final PaintCache paint;
   public AggregateMetrics shaderBrush;
   public final Shadow params;

   public ShaderPainter(Shadow params, DrawStyle outline) {
      super(outline);
      this.params = params;
      this.paint = c4_2.a();
   }

   @Override
   public final void updateShape(DrawScope density, long size, long cornerRadius, ColorFilter2 colorFilter) {
      // Radius, spread and offset are dp values turned into pixels at the current density, which
      // is why a density change must rebuild the mask.
      float radiusPx = density.toPx_0680j_4(this.params.radius);
      float spreadPx = density.toPx_0680j_4(this.params.spread);
      long offset = this.params.offset;
      float offsetXPx = density.toPx_0680j_4(CarouselCollectionItems.getX(offset));
      float offsetYPx = density.toPx_0680j_4(CarouselCollectionItems.getY(offset));
      PaintCache paint = this.paint;
      AggregateMetrics shader;
      if (colorFilter != null) {
         // Width sits in the high 32 bits of size and height in the low 32 bits, as float bits.
         // Rounding up keeps fractional edges, so 100.2 by 40.0 becomes 101 by 40.
         int width = (int) (float) Math.ceil(Float.intBitsToFloat((int) (size >> 32)));
         int height = (int) (float) Math.ceil(Float.intBitsToFloat((int) (size & 4294967295L)));
         ArticleSelections shadowBitmap;
         if (spreadPx > 0f) {
            // The spread case needs the path to be a SceneGraph for its bounds; any other non-null
            // ColorFilter2 throws ClassCastException here.
            SceneGraph shadowFilter = (SceneGraph) colorFilter;
            Bounds bounds = shadowFilter.getBounds();
            float shadowWidth = bounds.right - bounds.left;
            float shadowHeight = bounds.bottom - bounds.top;
            shadowBitmap = ArrayUtils.createBitmap((int) (float) Math.ceil(shadowWidth), (int) (float) Math.ceil(shadowHeight), 1);
            PreviewLambdas shadowCanvas = BookmarkIconContent.canvasFor(shadowBitmap);
            shadowCanvas.drawPath(shadowFilter, paint);
            shadowCanvas.clipRect(0.0f, 0.0f, shadowWidth, shadowHeight, 1);
            PaintCache blurPaint = CommonUtils.applyBlurMask(paint, 0, null, 5);
            // A stroke twice the spread reaches spread pixels beyond the outline on each side:
            // spread 4 px gives an 8 px stroke.
            blurPaint.setStrokeWidth(spreadPx * 2.0f);
            Unit unit = Unit.INSTANCE;
            shadowCanvas.drawPath(shadowFilter, blurPaint);
         } else {
            shadowBitmap = null;
         }

         // room for the blur on every side
         int padding = (int) (float) Math.ceil(radiusPx) * 2;
         // The int cast comes before the doubling: radius 3.2 px rounds up to 4, adding 8 pixels
         // to both width and height.
         ArticleSelections maskBitmap = ArrayUtils.createBitmap(width + padding, height + padding, 1);

         Bitmap paddingBitmap2 = maskBitmap.bitmap;
         PreviewLambdas maskCanvas = BookmarkIconContent.canvasFor(maskBitmap);
         if (shadowBitmap != null) {
            maskCanvas.drawRect(0.0F, 0.0F, paddingBitmap2.getWidth(), paddingBitmap2.getHeight(), CommonUtils.applyBlurMask(paint, 0, null, 15));
            // The offset is packed like size, with x in the high half and y in the low half, so
            // the spread mask is placed shifted by the shadow offset.
            maskCanvas.drawImage(shadowBitmap,
                    (long)Float.floatToRawIntBits(offsetXPx) << 32 | Float.floatToRawIntBits(offsetYPx) & 4294967295L,
                    CommonUtils.applyBlurMask(paint, 11, radiusPx > 0.0F ? MediaUtils.createBlurFilter(radiusPx) : null, 9));
            BitmapShader bitmapShader = AppUtils.createBitmapShader(maskBitmap);
            shader = new AggregateMetrics(bitmapShader);
         }
         else {
            // save and restore confine the offset translation to the path, so the rectangle that
            // follows covers the whole bitmap from its origin.
            maskCanvas.save();
            maskCanvas.translate(offsetXPx, offsetYPx);
            maskCanvas.drawPath(colorFilter, CommonUtils.applyBlurMask(paint, 0, radiusPx > 0.0F ? MediaUtils.createBlurFilter(radiusPx) : null, 11));
            maskCanvas.restore();
            maskCanvas.drawRect(0.0F, 0.0F, paddingBitmap2.getWidth(), paddingBitmap2.getHeight(), CommonUtils.applyBlurMask(paint, 11, null, 13));
            BitmapShader bitmapShader = AppUtils.createBitmapShader(maskBitmap);
            shader = new AggregateMetrics(bitmapShader);
         }
      } else {
         // Without a path, the mask matches the drawn size and has no blur padding.
         int bitmapWidth = (int) (float) Math.ceil((double) (Float.intBitsToFloat((int) (size >> 32))));
         int bitmapHeight = (int) (float) Math.ceil((double) (Float.intBitsToFloat((int) (size & 4294967295L))));
         ArticleSelections maskBitmap = ArrayUtils.createBitmap(bitmapWidth, bitmapHeight, 1);
         PreviewLambdas maskCanvas = BookmarkIconContent.canvasFor(maskBitmap);
         float left = offsetXPx + spreadPx;
         float top = offsetYPx + spreadPx;
         // Spread insets the rectangle on each side, and max stops it from inverting. Width 20,
         // spread 12 and offset 0 give left 12 and right max(8, 12) = 12, a zero-width rectangle.
         float right = Math.max(offsetXPx + Float.intBitsToFloat((int) (size >> 32)) - spreadPx, left);
         float bottom = Math.max(offsetYPx + Float.intBitsToFloat((int) (size & 4294967295L)) - spreadPx, top);
         float cornerRadiusX = Float.intBitsToFloat((int) (cornerRadius >> 32));

         maskCanvas.drawRoundRect(left, top, right, bottom, cornerRadiusX, Float.intBitsToFloat((int) (cornerRadius & 4294967295L)),
                 CommonUtils.applyBlurMask(paint, 0, radiusPx > 0.0F ? MediaUtils.createBlurFilter(radiusPx) : null, 11));
         Bitmap maskPixels = maskBitmap.bitmap;

         maskCanvas.drawRect(0.0F, 0.0F, maskPixels.getWidth(), maskPixels.getHeight(), CommonUtils.applyBlurMask(paint, 11, null, 13));
         BitmapShader maskFilter = AppUtils.createBitmapShader(maskBitmap);
         shader = new AggregateMetrics(maskFilter);
      }

      // Replaces the previous brush; drawShape keeps using it until the next rebuild.
      this.shaderBrush = shader;
   }

   @Override
   public final void drawShape(DrawScope density, long size, ColorFilter2 colorSource, float alpha, Brush2 blendMode, int onDraw) {
      AggregateMetrics brush = this.shaderBrush;
      // Nothing is drawn until the first updateShape has produced a brush.
      if (brush != null) {
         if (colorSource != null) {
            DrawScope.drawPath(density, colorSource, brush, alpha, null, blendMode, onDraw, 8);
         } else if (CornerValues.same(size, 0L)) {
            DrawScope.drawRect(density, brush, 0L, 0L, alpha, null, blendMode, onDraw, 22);
         } else {
            DrawScope.drawRoundRect(density, brush, 0L, 0L, size, alpha, null, blendMode, onDraw, 38);
         }
      }

   }
}
