/*
 * Abstract screen that binds a title, a question label and an optional thanks image from
 * survey_rate_us_fragment. It tints the title and the image with o5.a_2.U() and starts three
 * entrance animations once the title has been laid out. R reads the "question" argument into R0,
 * and E0 reads that question's e field back. g0 moves focus to the thanks container only when
 * t1_2.u() holds.
 */
package oj;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.priraro.lamarr.R;

import j21.t1_2;

import app.podcast2.h1;

import yi.e_2;

public abstract class b_2 extends ij.b_2 {
   public TextView Z0;
   public ImageView a1;

   @Override
   public void C0(View view, Bundle bundle) {
      super.C0(view, bundle);
      Z0 = (TextView) view.findViewById(R.id.txt_rate_us_title);
      T0 = (TextView) view.findViewById(R.id.txt_rate_us_question);
      ImageView thanksImage = (ImageView) view.findViewById(R.id.instabug_img_thanks);
      a1 = thanksImage;
      // The thanks image is optional in the layout; when it is missing, no tint or background is
      // applied and the rest of the setup still runs.
      if (thanksImage != null) {
         thanksImage.setColorFilter(o5.a_2.U());
         if (A() != null) {
            Drawable drawable = A().getDrawable(R.drawable.ibg_survey_ic_thanks_background);
            if (drawable != null) {
               h1.y(drawable);
               thanksImage.setBackgroundDrawable(drawable);
            }
         }
      }

      TextView title = Z0;
      if (title != null) {
         title.setTextColor(o5.a_2.U());
      }

      // Animations are loaded only when A() is non-null; otherwise the views stay bound but no
      // layout listener is registered.
      if (A() != null) {
         Animation fadeIn = AnimationUtils.loadAnimation(A(), R.anim.ib_srv_anim_fade_in_scale);
         Animation flyIn = AnimationUtils.loadAnimation(A(), R.anim.ib_srv_anim_fly_in);
         // The fly-in resource is loaded twice because each Animation keeps its own start offset,
         // so one copy starts after 300 ms and the other after 400 ms, while the fade-in has no
         // delay.
         Animation laterFlyIn = AnimationUtils.loadAnimation(A(), R.anim.ib_srv_anim_fly_in);
         flyIn.setStartOffset(300L);
         laterFlyIn.setStartOffset(400L);
         View titleView = Z0;
         if (titleView != null) {
            // Animations start once the title has been laid out.
            titleView.getViewTreeObserver()
                  .addOnGlobalLayoutListener(new a_2(this, fadeIn, flyIn, laterFlyIn, 0));
         }
      }
   }

   @Override
   public final String E0() {
      e_2 question = R0;
      // Gives null when R0 holds no question.
      if (question == null) {
         return null;
      }
      return question.e;
   }

   @Override
   public final void R(Bundle bundle) {
      super.R(bundle);
      t0();
      Bundle args = this.g_2;
      // Without an arguments bundle, R0 keeps its current value; a bundle that lacks the
      // "question" key sets R0 to null, because getSerializable returns null for a missing key.
      if (args != null) {
         R0 = (e_2) args.getSerializable("question");
      }
   }

   @Override
   public final void g0(View view, Bundle bundle) {
      if (t1_2.u()) {
         View container = x0(R.id.thanks_container_layout);
         if (container != null) {
            container.requestFocus();
         }
      }
   }

   @Override
   public final int z0() {
      return R.layout.survey_rate_us_fragment;
   }
}
