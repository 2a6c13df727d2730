/*
 * Drives the shadow painters through one draw call. It derives a path and a corner radius from the
 * outline and picks a brush. It asks the subclass to rebuild its shape only when size, layout
 * direction or density changed, then always asks it to draw. Subclasses get the path in a
 * ColorFilter2 argument and the corner radius in updateShape's cornerRadius parameter and
 * drawShape's size parameter.
 */
package app.ui.shadow;

import canvas.BookmarkIconContent;

import graphics.DrawScope;

import app.result.IllegalInitException;

import geometry.CardImageStyle;
import geometry.SizeState;

import graphics.Brush2;
import graphics.BrushFactory;
import graphics.Color2;
import graphics.ColorFilter2;
import graphics.ColumnKt;
import graphics.DrawStyle;
import graphics.SceneHolder;
import graphics.UpdateSyncFlagsContinuation;

import app.density.LayoutDirection;

/**
 * Abstract base renderer for shape (outline) painting. Handles colorFilter/brush
 * memoization and invokes the subclass shape paint routines.
 */
public abstract class PainterBase {
   /**
    * Corner radius taken from a simple card style, or 0L for every other outline; passed to
    * subclasses both as cornerRadius and as drawShape's size.
    */
   public long cachedSize;
   public long lastSize;
   public LayoutDirection layoutDirection;
   public float lastDensity;
   /**
    * Memo for the color brush: brush was built from cachedColor and is reused while the requested
    * color stays the same.
    */
   public long cachedColor;
   public Brush2 brush;
   public ColorFilter2 colorFilter;
   public final DrawStyle outline;

   public PainterBase(DrawStyle outline) {

      this.outline = outline;
      int stable = Color2.stable;
      this.cachedColor = Color2.Unspecified;
      this.cachedSize = 0L;
      // packed NaN x NaN: no size drawn yet
      this.lastSize = 9205357640488583168L;
      this.layoutDirection = LayoutDirection.Ltr;
      this.lastDensity = 1.0F;
   }

   // Implemented by subclasses
   public abstract void updateShape(DrawScope $this$drawOutline, long size, long cornerRadius, ColorFilter2 filter);

   // Implemented by subclasses
   public abstract void drawShape(DrawScope $this$onDraw, long size, ColorFilter2 filter, float alpha, Brush2 brush, int quality);

   // Reads the outline, resolves the brush, rebuilds the shape when size, direction or density changed, then draws it.
   public final void draw(DrawScope $this$onDraw,
                   Brush2 brush,
                   long size, long filterColor, float alpha, int quality) {

      DrawStyle style = this.outline;
      if (style instanceof SceneHolder) {
         this.colorFilter = ((SceneHolder) style).colorFilter;
         this.cachedSize = 0L;
      } else if (style instanceof UpdateSyncFlagsContinuation) {
         CardImageStyle cardStyle = ((UpdateSyncFlagsContinuation) style).style;
         // A simple card style needs no path; its corner radius alone lets subclasses draw a
         // rounded rectangle.
         if (BookmarkIconContent.isSimple(cardStyle)) {
            this.colorFilter = null;
            this.cachedSize = cardStyle.cornerRadius;
         } else {
            this.colorFilter = ((UpdateSyncFlagsContinuation) style).colorFilter;
            this.cachedSize = 0L;
         }
      } else {
         // Only ColumnKt gets past this check. It gives neither path nor radius, so subclasses
         // draw a plain rectangle.
         if (!(style instanceof ColumnKt)) {
            throw new IllegalInitException(0);
         }
         this.colorFilter = null;
         this.cachedSize = 0L;
      }

      Brush2 brushFromColor;
      // An explicit brush wins and leaves the color memo untouched.
      if (brush != null) {
         brushFromColor = brush;
      } else {
         if (filterColor == 16L) {
            brushFromColor = null;      // unspecified color: no brush
         } else {
            Brush2 current = this.brush;
            // For example, two draws with the same filterColor get the same Brush2 object, while a
            // different color builds and caches a new one.
            if (current == null || !Color2.same(this.cachedColor, filterColor)) {
               brushFromColor = BrushFactory.fromColor(filterColor);
               this.cachedColor = filterColor;
               this.brush = brushFromColor;
            } else {
               brushFromColor = current;
            }
         }
      }

      // Only size, layout direction and density are compared; a new path or radius read above with
      // an unchanged size does not trigger updateShape.
      boolean needRecompute;
      // The NaN sentinel never equals a real size, so the first draw always rebuilds.
      if (this.lastSize == 9205357640488583168L) {
         needRecompute = true;
      } else if (!SizeState.same(this.lastSize, size)
              || this.layoutDirection != $this$onDraw.getLayoutDirection()
              || this.lastDensity != $this$onDraw.getDensity()) {
         needRecompute = true;
      } else {
         needRecompute = false;
      }

      if (needRecompute) {
         this.updateShape($this$onDraw, size, this.cachedSize, this.colorFilter);
         this.lastSize = size;
         this.layoutDirection = $this$onDraw.getLayoutDirection();
         this.lastDensity = $this$onDraw.getDensity();
      }

      // Runs on every draw, even without a rebuild, and uses the shape stored by the last
      // updateShape.
      this.drawShape($this$onDraw, this.cachedSize, this.colorFilter, alpha, brushFromColor, quality);
   }
}
