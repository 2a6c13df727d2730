/*
 * Draws a shadow by rendering a blurred shape into a bitmap padded by spread and blur radius on
 * every side. The bitmap is then drawn shifted back by the same margin. updateShape rebuilds the
 * bitmap for a path or for a rounded rectangle. drawShape only places it, so nothing appears
 * before the first rebuild.
 */
package app.ui.shadow;

import app.cleanup.ArrayUtils;

import app.media.util.MediaUtils;

import canvas.BookmarkIconContent;

import com.google.android.gms.internal.measurement.c4_2;

import graphics.DrawScope;

import graphics.ArticleSelections;
import graphics.Brush2;
import graphics.ColorFilter2;
import graphics.DrawStyle;
import graphics.PaintCache;
import graphics.PreviewLambdas;

import kotlin.Unit;

import app.helpers.CommonUtils;

public final class ShadowPainter2 extends PainterBase {
   public final PaintCache paint;
   public final Shadow params;
   public ArticleSelections bitmap;

   public ShadowPainter2(Shadow params, DrawStyle outline) {
      super(outline);
      this.params = params;
      this.paint = c4_2.a();
   }

   @Override
   public final void drawShape(DrawScope density, long size, ColorFilter2 colorSource, float alpha, Brush2 blendMode, int onDraw) {
      ArticleSelections bitmap = this.bitmap;
      if (bitmap != null) {
         // The negative margin lines the padded bitmap up with the shape origin: spread 2 px and
         // radius 6 px place it at (-8, -8). Density is read again here, and it matches the bitmap
         // because PainterBase rebuilds the bitmap on a density change.
         float offset = -(density.toPx_0680j_4(this.params.spread) + density.toPx_0680j_4(this.params.radius));
         // x and y packed into one long
         DrawScope.drawImage(density, bitmap,
                 (long)Float.floatToRawIntBits(offset) << 32 | (long)Float.floatToRawIntBits(offset) & 4294967295L,
                 alpha, blendMode, onDraw, 8);
      }
   }

   @Override
   public final void updateShape(DrawScope canvas, long size, long cornerRadius, ColorFilter2 colorSource) {
      float minSize;
      float shadowRadius = canvas.toPx_0680j_4(this.params.radius);
      float spread = canvas.toPx_0680j_4(this.params.spread);
      ArticleSelections drawDest;

      if (colorSource != null) {
         // Padding covers spread and blur on both sides: size 100 by 40 with spread 2 and radius 6
         // gives a 116 by 56 bitmap.
         float padding = 2.0F * spread + shadowRadius * 2.0F;
         float width = Float.intBitsToFloat((int)(size >> 32)) + padding;
         float height = Float.intBitsToFloat((int)(size & 4294967295L)) + padding;
         drawDest = ArrayUtils.createBitmap((int)(float)Math.ceil(width), (int)(float)Math.ceil(height), 1);

         PreviewLambdas canvas2 = BookmarkIconContent.canvasFor(drawDest);
         if (spread > 0.0F) {

            float colorSource_x = shadowRadius + spread;
            float colorSource_y = shadowRadius + spread;
            // Shifting by radius plus spread puts the path inside the padding. The stroke of twice
            // the spread then widens the outline by spread on each side.
            canvas2.translate(colorSource_x, colorSource_y);
            canvas2.drawPath(colorSource, CommonUtils.applyBlurMask(this.paint, 0, shadowRadius > 0.0F ? MediaUtils.createBlurFilter(shadowRadius) : null, 11));
            PaintCache paint = CommonUtils.applyBlurMask(this.paint, 0, shadowRadius > 0.0F ? MediaUtils.createBlurFilter(shadowRadius) : null, 3);
            paint.setStrokeWidth(2.0F * spread);
            Unit paint2 = Unit.INSTANCE;
            canvas2.drawPath(colorSource, paint);
         } else {
            CommonUtils.applyBlurMask(this.paint, 0, shadowRadius > 0.0F ? MediaUtils.createBlurFilter(shadowRadius) : null, 11);
            // Without spread, only the blur margin is needed to place the path.
            canvas2.translate(shadowRadius, shadowRadius);
            canvas2.drawPath(colorSource, this.paint);
         }
      } else {
         float padding = 2.0F * spread + shadowRadius * 2.0F;
         float width = Float.intBitsToFloat((int)(size >> 32)) + padding;
         float height = Float.intBitsToFloat((int)(size & 4294967295L)) + padding;
         drawDest = ArrayUtils.createBitmap((int)(float)Math.ceil(width), (int)(float)Math.ceil(height), 1);
         PreviewLambdas buffer = BookmarkIconContent.canvasFor(drawDest);
         minSize = Float.intBitsToFloat((int)(cornerRadius >> 32));
         float bufferCanvas = Float.intBitsToFloat((int)(cornerRadius & 4294967295L));
         PaintCache paint3 = CommonUtils.applyBlurMask(this.paint, 0, shadowRadius > 0.0F ? MediaUtils.createBlurFilter(shadowRadius) : null, 11);
         // The rectangle is inset only by the blur radius, so it ends up spread pixels larger than
         // size on each side. With the numbers above it spans 6 to 110, which is 104 pixels wide.
         buffer.drawRoundRect(shadowRadius, shadowRadius, width - shadowRadius, height - shadowRadius, minSize, bufferCanvas, paint3);
      }

      // Replaces the previous bitmap, which drawShape uses until the next rebuild.
      this.bitmap = drawDest;
   }
}
