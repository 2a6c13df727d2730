/*
 * Draws a square check box with rounded corners, filled and crossed by a check mark when checked
 * and only outlined otherwise. onBoundsChange must run before draw, because it sizes the box, sets
 * both stroke widths and rebuilds the mark path from the new bounds; draw only centers and paints
 * what was prepared. The checked flag changes only through onStateChange, which looks for the
 * platform checked state in the given state array.
 */
package app.tasklist;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public final class CheckmarkDrawable extends Drawable {
  // Check mark corner points as ratios; the instances are not kept
  static {
    new PointF(0.3888889f, 0.6944444f);
    new PointF(0.8472222f, 0.2638889f);
  }
  public final int checkedColor;
  public final int uncheckedColor;
  public boolean checked;
  public final Paint boxPaint = new Paint(1);
  public final RectF boxRect = new RectF();
  public final Paint checkPaint = new Paint(1);
  public final Path checkPath = new Path();

  public CheckmarkDrawable(int checkedColor, int uncheckedColor, int checkColor) {
    this.checkedColor = checkedColor;
    this.uncheckedColor = uncheckedColor;
    checkPaint.setColor(checkColor);
    checkPaint.setStyle(Paint.Style.STROKE);
  }

  @Override
  public void draw(Canvas canvas) {
    int bg = checked ? checkedColor : uncheckedColor;
    Paint.Style bgStyle = checked ? Paint.Style.FILL_AND_STROKE : Paint.Style.STROKE;
    boxPaint.setStyle(bgStyle);
    boxPaint.setColor(bg);

    Rect canvasBound = getBounds();
    // Centers the box in the bounds; for example, 48 by 48 bounds give a 42 box, drawn 3 in from
    // the left and top.
    float boxX = (canvasBound.width() - boxRect.width()) / 2;
    float boxY = (canvasBound.height() - boxRect.height()) / 2;
    float r = boxRect.width() / 8;
    int currentSave = canvas.save();
    try {
      canvas.translate(boxX, boxY);
      canvas.drawRoundRect(boxRect, r, r, boxPaint);
      if (checked) {
        canvas.drawPath(checkPath, checkPaint);
      }
    } finally {
      canvas.restoreToCount(currentSave);
    }
  }

  @Override
  public void onBoundsChange(Rect bounds) {
    super.onBoundsChange(bounds);
    // Uses the shorter side so the box stays square, and taking the stroke width off the edge
    // keeps the stroke, centered on the outline, inside the bounds. Example: 48 by 48 gives stroke
    // 6 and edge 42, and the path runs from about (6.4, 19.3) to (16.3, 29.2) to (35.6, 11.1).
    float square = Math.min(bounds.width(), bounds.height());
    float strokeWidth = square / 8;
    float edgeSize = square - strokeWidth;
    boxRect.set(0, 0, edgeSize, edgeSize);
    boxPaint.setStrokeWidth(strokeWidth);
    checkPaint.setStrokeWidth(strokeWidth);

    checkPath.reset();
    checkPath.moveTo(0.15277778f * edgeSize, 0.45833334f * edgeSize);
    checkPath.lineTo(0.3888889f * edgeSize, 0.6944444f * edgeSize);
    checkPath.lineTo(0.8472222f * edgeSize, edgeSize * 0.2638889f);
  }

  @Override
  public void setAlpha(int alpha) {
    boxPaint.setAlpha(alpha);
  }

  @Override
  public void setColorFilter(ColorFilter colorFilter) {
    boxPaint.setColorFilter(colorFilter);
  }

  @Override
  public int getOpacity() {
    return PixelFormat.TRANSLUCENT;
  }

  @Override
  public boolean isStateful() {
    return true;
  }

  @Override
  public boolean onStateChange(int[] states) {
    // A null array counts as empty and therefore as unchecked.
    int statesLength = states != null ? states.length : 0;
    boolean isChecked = false;
    if (statesLength > 0) {
      for (int state : states) {
        if (android.R.attr.state_checked == state) {
          isChecked = true;
          break;
        }
      }
    }
    boolean stateChanged = isChecked != checked;
    if (stateChanged) {
      invalidateSelf();
      checked = isChecked;
    }
    // True only when the checked flag flipped.
    return stateChanged;
  }
}
