/*
 * Keeps the border width and corner radius for ScaledDrawable outside the drawable, so every
 * newDrawable call builds a ScaledDrawable from this same state, with or without resources;
 * configuration changes come from the optional delegate.
 */
package app.ui.widget;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

/**
 * {@link ScaledDrawable} 的 {@link Drawable.ConstantState}，
 * 与绘图本身分开保存配置，以便在复制时保留配置。
 */
public final class BorderDrawableState extends Drawable.ConstantState {
    /**
     * Both stay at 0 until a caller sets them.
     */
    public float borderWidth, cornerRadius;

    /**
     * 其 {@link #getChangingConfigurations()} 被转发的委托状态。
     * 如果未设置，则返回 0。
     */
    @Nullable
    public Drawable.ConstantState delegate;

    @Override
    public int getChangingConfigurations() {
        return delegate != null ? delegate.getChangingConfigurations() : 0;
    }

    @Override
    public Drawable newDrawable(Resources res) {
        return new ScaledDrawable(this, res);
    }

    @Override
    public Drawable newDrawable() {
        return new ScaledDrawable(this, null);
    }
}
