/*
 * Reserves a fixed margin on every line of a task item and draws the checkmark in it on the line
 * where the span begins. The factory gives every span the same drawable, so its bounds and state
 * are reset on each draw.
 */
package app.tasklist;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.style.LeadingMarginSpan;

import app.insets2.AppUtils;
import theme.MonospaceConfig;

public final class TaskListLeadingMarginSpan implements LeadingMarginSpan {

  public static final int[] checkedStateSet = new int[] {android.R.attr.state_checked};
  public static final int[] emptyStateSet = new int[0];

  public final MonospaceConfig style;
  public final CheckmarkDrawable checkmark;
  public final boolean checked;

  public TaskListLeadingMarginSpan(MonospaceConfig style, CheckmarkDrawable checkmark, boolean checked) {
    this.style = style;
    this.checkmark = checkmark;
    this.checked = checked;
  }

  @Override
  public int getLeadingMargin(boolean first) {
    return style.blockMargin;
  }

  @Override
  public void drawLeadingMargin(Canvas canvas, Paint p, int x, int dir, int top, int baseline, int bottom, CharSequence text, int start, int end, boolean first, Layout layout) {
    CheckmarkDrawable mark = checkmark;

    // Draws only on a first line that is also where the span starts, so wrapped lines get the
    // margin but no box.
    if (first && AppUtils.isSpanStartedAt(text, this, start)) {
      float textBottom = p.descent();
      float textTop = p.ascent();

      int currentSave = canvas.save();
      try {
        int boxWidth = style.blockMargin;
        // Example: margin 40, ascent -20 and descent 5 give a 40 by 25 box and a 30 by 19 image.
        // At baseline 100 the top is 80 and the image is shifted down to 83; it sits at x + 5
        // left-to-right and at x - 35 right-to-left.
        int boxHeight = (int) (textBottom - textTop + 0.5f);

        int imgWidth = (int) (boxWidth * 0.75f + 0.5f);
        int imgHeight = (int) (boxHeight * 0.75f + 0.5f);
        mark.setBounds(0, 0, imgWidth, imgHeight);
        mark.setState(checked ? checkedStateSet : emptyStateSet);

        int imgTop = (int) (baseline + textTop + 0.5f);

        int imgLeft;
        if (dir > 0) {
          imgLeft = x + (boxWidth - imgWidth) / 2;
        } else {
          imgLeft = x - (boxWidth - imgWidth) / 2 - imgWidth;
        }

        canvas.translate(imgLeft, imgTop + (boxHeight - imgHeight) / 2);
        mark.draw(canvas);
      } finally {
        canvas.restoreToCount(currentSave);
      }
    }
  }
}
