/*
 * Clickable span that, when tapped, hands its text view, prefix, url, suffix, the opposite of its
 * invert flag and its callback to j4.c, then runs the callback if one was given.
 */
package app.insets3;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.internal.measurement.j4;

public final class LinkSpan extends ClickableSpan {
   public final Runnable callback;
   public final boolean invert;
   public final String prefix;
   public final String suffix;
   public final TextView textView;
   public final int type;
   public final String url;

   public LinkSpan(TextView textView, String prefix, String url, String suffix, boolean invert, Runnable callback, int type) {
      super();
      this.type = type;
      this.textView = textView;
      this.prefix = prefix;
      this.url = url;
      this.suffix = suffix;
      this.invert = invert;
      this.callback = callback;
   }

   @Override
   public void onClick(View view) {
      // Type 0 and every other value take the same steps here.
      switch (this.type) {
         case 0:
            // invert ^ true is the negation, so a span built with invert false passes true.
            j4.c(this.textView, this.prefix, this.url, this.suffix, this.invert ^ true, this.callback);
            Runnable first = this.callback;
            if (first != null) {
               first.run();
            }
            break;
         default:
            j4.c(this.textView, this.prefix, this.url, this.suffix, this.invert ^ true, this.callback);
            Runnable other = this.callback;
            if (other != null) {
               other.run();
            }
      }
   }

   @Override
   public void updateDrawState(TextPaint paint) {
      // super is not called, so ClickableSpan's link colour and underline are not applied and the
      // text keeps the paint's current colour.
      paint.setUnderlineText(false);
   }
}
