/*
 * Wraps another drawable and draws it inside a smaller box carved out of its own bounds.
 * onBoundsChange derives a base box from borderWidth and scales it by cornerRadius. It then places
 * the box horizontally by gravity and centres it vertically before handing the result to the
 * wrapped child. Most other Drawable methods forward to the child, and as the child's
 * Drawable.Callback this object turns the child's invalidate and schedule requests into its own.
 * Both factors live in a BorderDrawableState, which also records the child's constant state.
 */
package app.ui.widget;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.Drawable;

public final class ScaledDrawable extends Drawable implements Drawable.Callback {
    /**
     * Reused by onBoundsChange to hold the shrunk bounds last handed to the child.
     */
    public final Rect bounds;
    public final BorderDrawableState state;
    /**
     * Always the same object as state, so values written through either field are seen through
     * both.
     */
    public final BorderDrawableState stateCopy;
    public Drawable drawable;
    /**
     * Values 1, 2 and 3 give left, right and centred placement; any other value leaves the
     * horizontal edges at full width.
     */
    public int gravity;

    /**
     * A gravity of 0 falls back to 3, which centres the box.
     */
    public ScaledDrawable(Drawable drawable, float f, float f2, int gravity) {
        this(new BorderDrawableState(), null);
        this.gravity = gravity != 0 ? gravity : 3;
        BorderDrawableState borderDrawableState = this.stateCopy;
        borderDrawableState.borderWidth = f;
        borderDrawableState.cornerRadius = f2;
        setDrawable(drawable);
    }

    public final void applyBounds(Rect rect) {
        this.drawable.setBounds(rect);
    }

    /**
     * Clearing the old child's callback stops it from invalidating this wrapper after it has been
     * replaced. The new child takes this drawable's visibility, level, full current bounds and
     * layout direction; it gets the shrunk box only on the next bounds change. Its constant state
     * is also stored for getConstantState. Passing null is accepted, but most forwarding methods
     * here need a non-null child.
     */
    public final void setDrawable(Drawable drawable) {
        Drawable drawable2 = this.drawable;
        if (drawable2 != null) {
            drawable2.setCallback(null);
        }
        this.drawable = drawable;
        if (drawable != null) {
            drawable.setCallback(this);
            this.drawable.setVisible(isVisible(), true);
            this.drawable.setState(this.drawable.getState());
            this.drawable.setLevel(getLevel());
            this.drawable.setBounds(getBounds());
            this.drawable.setLayoutDirection(getLayoutDirection());
            BorderDrawableState borderDrawableState = this.state;
            if (borderDrawableState != null) {
                borderDrawableState.delegate = this.drawable.getConstantState();
            }
        }
        invalidateSelf();
    }

    public final void draw(Canvas canvas) {
        this.drawable.draw(canvas);
    }

    public final int getChangingConfigurations() {
        return this.drawable.getChangingConfigurations();
    }

    /**
     * Returns the shared state object instead of building a new one; its delegate holds the
     * child's constant state recorded by setDrawable.
     */
    public final Drawable.ConstantState getConstantState() {
        this.stateCopy.getClass();
        this.drawable.getChangingConfigurations();
        return this.stateCopy;
    }

    public final Drawable getCurrent() {
        return this.drawable.getCurrent();
    }

    /**
     * A value of -1 reports no intrinsic size, so this drawable takes whatever bounds it is given
     * instead of the child's size.
     */
    public final int getIntrinsicHeight() {
        return -1;
    }

    public final int getIntrinsicWidth() {
        return -1;
    }

    public final int getMinimumHeight() {
        return this.drawable.getMinimumHeight();
    }

    public final int getMinimumWidth() {
        return this.drawable.getMinimumWidth();
    }

    public final int getOpacity() {
        return this.drawable.getOpacity();
    }

    public final boolean getPadding(Rect rect) {
        return this.drawable.getPadding(rect);
    }

    public final int[] getState() {
        return this.drawable.getState();
    }

    public final Region getTransparentRegion() {
        return this.drawable.getTransparentRegion();
    }

    public final void invalidateDrawable(Drawable drawable) {
        invalidateSelf();
    }

    public final boolean isAutoMirrored() {
        return this.drawable.isAutoMirrored();
    }

    public final boolean isStateful() {
        return this.drawable.isStateful();
    }

    public final void jumpToCurrentState() {
        this.drawable.jumpToCurrentState();
    }

    /**
     * Example with bounds 0,0,200,100, borderWidth 1 and cornerRadius 0.5. The base box is 100 by
     * 100 and scales to 50 by 50, which leaves margins of (200-50)/2 = 75 and (100-50)/2 = 25.
     * Gravity 3 gives 75,25,125,75, gravity 1 gives 0,25,50,75 and gravity 2 gives 150,25,200,75.
     */
    public final void onBoundsChange(Rect rect) {
        Rect rect2 = this.bounds;
        rect2.set(rect);
        int height;
        int width;
        // The base box is a square on the shorter side when borderWidth is exactly 1.0. Above 1 it
        // keeps the full width and divides the height by borderWidth; below 1 it multiplies the
        // width by borderWidth and keeps the full height.
        if (this.stateCopy.borderWidth == 1.0f) {
            width = Math.min(rect.width(), rect.height());
            height = width;
        } else if (this.stateCopy.borderWidth > 1.0f) {
            width = rect.width();
            height = (int) (rect.height() / this.stateCopy.borderWidth);
        } else {
            width = (int) (rect.width() * this.stateCopy.borderWidth);
            height = rect.height();
        }
        float f = width;
        float f2 = this.stateCopy.cornerRadius;
        // width and height now hold margins, each half of the space left after scaling. Integer
        // division rounds them down, and a cornerRadius above 1 makes them negative, so the box
        // then extends past the bounds.
        width = (rect.width() - ((int) (f * f2))) / 2;
        height = (rect.height() - ((int) (height * f2))) / 2;
        // Shrink the bounds to the scaled content and align it horizontally by gravity
        int gravityIndex = this.gravity - 1;
        // Gravity 1 puts the whole horizontal margin on the right, 2 puts it on the left, and 3
        // splits it evenly.
        if (gravityIndex != 0) {
            if (gravityIndex != 1) {
                if (gravityIndex == 2) {
                    rect2.left += width;
                    rect2.right -= width;
                }
            } else {
                rect2.left = (width * 2) + rect2.left;
            }
        } else {
            rect2.right -= width * 2;
        }
        rect2.top += height;
        rect2.bottom -= height;
        applyBounds(rect2);
    }

    public final boolean onLevelChange(int level) {
        return this.drawable.setLevel(level);
    }

    public final void scheduleDrawable(Drawable drawable, Runnable runnable, long j) {
        scheduleSelf(runnable, j);
    }

    public final void setAlpha(int i) {
        this.drawable.setAlpha(i);
    }

    public final void setAutoMirrored(boolean z) {
        this.drawable.setAutoMirrored(z);
    }

    public final void setChangingConfigurations(int i) {
        this.drawable.setChangingConfigurations(i);
    }

    public final void setColorFilter(ColorFilter colorFilter) {
        this.drawable.setColorFilter(colorFilter);
    }

    /**
     * Unlike most forwarding methods here, this one works when no child is set.
     */
    public final void setDither(boolean z) {
        Drawable drawable = this.drawable;
        if (drawable != null) {
            drawable.setDither(z);
        }
    }

    public final void setFilterBitmap(boolean z) {
        this.drawable.setFilterBitmap(z);
    }

    public final void setHotspot(float f, float f2) {
        this.drawable.setHotspot(f, f2);
    }

    public final void setHotspotBounds(int i, int i2, int i3, int i4) {
        this.drawable.setHotspotBounds(i, i2, i3, i4);
    }

    public final boolean setState(int[] iArr) {
        return this.drawable.setState(iArr);
    }

    public final void setTint(int i) {
        this.drawable.setTint(i);
    }

    public final void setTintList(ColorStateList colorStateList) {
        this.drawable.setTintList(colorStateList);
    }

    public final void setTintMode(PorterDuff.Mode mode) {
        this.drawable.setTintMode(mode);
    }

    public final boolean setVisible(boolean z, boolean z2) {
        return super.setVisible(z, z2) || this.drawable.setVisible(z, z2);
    }

    public final void unscheduleDrawable(Drawable drawable, Runnable runnable) {
        unscheduleSelf(runnable);
    }

    /**
     * state is assigned before setDrawable runs because setDrawable writes the child's constant
     * state through it. When the given state already holds a constant state, a fresh child is
     * created from it for the supplied resources.
     */
    public ScaledDrawable(BorderDrawableState borderDrawableState, Resources resources) {
        this.state = borderDrawableState;
        if (borderDrawableState.delegate != null) {
            setDrawable(borderDrawableState.delegate.newDrawable(resources));
        }
        this.bounds = new Rect();
        this.stateCopy = this.state;
        this.gravity = 3;
    }
}
