package animation;

import android.view.ViewTreeObserver;

import com.urbanairship.iam.view.BannerDismissLayout;

public final class BannerSlideListener implements ViewTreeObserver.OnPreDrawListener {
    public final BannerDismissLayout layout;
    public final float fraction;
    // 0 applies the fraction on the X axis, any other value on the Y axis.
    public final int axis;

    public BannerSlideListener(BannerDismissLayout bannerDismissLayout, float fraction, int axis) {
        this.axis = axis;
        this.layout = bannerDismissLayout;
        this.fraction = fraction;
    }

    @Override
    public final boolean onPreDraw() {
        switch (this.axis) {
            case 0:
                this.layout.setXFraction(this.fraction);
                break;
            default:
                this.layout.setYFraction(this.fraction);
                break;
        }
        this.layout.getViewTreeObserver().removeOnPreDrawListener(this);
        return true;
    }
}
