package animation;

import android.view.View;
import android.view.ViewTreeObserver;

import app.di7.AppDependencies;

import java.lang.ref.WeakReference;

public final class ViewAnimationListener implements ViewTreeObserver.OnPreDrawListener {
    public final WeakReference<View> viewReference;
    public final float padding;
    public final int corner;

    public ViewAnimationListener(WeakReference<View> weakReference, float padding, int corner) {
        this.viewReference = weakReference;
        this.padding = padding;
        this.corner = corner;
    }

    @Override
    public final boolean onPreDraw() {
        View view = (View) this.viewReference.get();
        if (view != null) {
            AppDependencies.setCornerPadding(view, this.padding, this.corner);
            view.getViewTreeObserver().removeOnPreDrawListener(this);
        }
        return false;
    }
}
