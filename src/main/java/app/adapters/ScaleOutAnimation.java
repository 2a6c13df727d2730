/*
 * Shrinks an ImageView to nothing over 500 ms toward a pivot given as fractions of the view's own
 * width and height; it is handed to a ScreenshotLoadTask as its AnimationStarter.
 */
package app.adapters;

import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import app.error2.AnimationStarter;
import app.ui.helpers.ScrollBarAnimationListener;

public final class ScaleOutAnimation implements AnimationStarter {
    public final ImageView imageView;
    public final float pivotX;
    public final float pivotY;

    public ScaleOutAnimation(float pivotX, float pivotY, ImageView imageView) {
        this.pivotX = pivotX;
        this.pivotY = pivotY;
        this.imageView = imageView;
    }

    @Override
    public void startScaleOut() {
        // Type 1 is Animation.RELATIVE_TO_SELF, so a pivot of 0.5 and 0.5 shrinks toward the
        // centre; both axes scale from 1 to 0.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, 1, this.pivotX, 1, this.pivotY);
        scaleAnimation.setDuration(500);
        // With fill after off, the view does not keep the shrunken transform once the animation
        // ends.
        scaleAnimation.setFillAfter(false);
        scaleAnimation.setAnimationListener(new ScrollBarAnimationListener(this, 2));
        this.imageView.startAnimation(scaleAnimation);
    }
}
