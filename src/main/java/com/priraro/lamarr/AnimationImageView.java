/*
 * Image view that starts a frame animation whenever one is installed as its image or background.
 * Each of the four setters lets the superclass install the drawable first, then passes it to
 * startAnimation, which does nothing for drawables that are not an AnimationDrawable.
 */
package com.priraro.lamarr;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class AnimationImageView extends AppCompatImageView {

  public AnimationImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public void setBackgroundDrawable(Drawable animationDrawable) {
    super.setBackgroundDrawable(animationDrawable);
    startAnimation(animationDrawable);
  }

  @Override
  public void setBackgroundResource(int resId) {
    super.setBackgroundResource(resId);
    // Only a resource id is given, so the drawable is read back after the superclass has resolved
    // it.
    startAnimation(getBackground());
  }

  @Override
  public void setImageDrawable(Drawable drawable) {
    super.setImageDrawable(drawable);
    startAnimation(drawable);
  }

  @Override
  public void setImageResource(int resId) {
    super.setImageResource(resId);
    startAnimation(getDrawable());
  }

  //Initialize animation
  public void startAnimation(Drawable drawable) {
    if (drawable instanceof AnimationDrawable) {
      ((AnimationDrawable) drawable).start();
    }
  }
}
