/*
 * Builds an image view whose drawable comes from StateDrawables.create and which exposes a checked
 * flag as the Android state_checked drawable state. setChecked and toggle change the flag and
 * refresh the drawable state, which makes the framework call onCreateDrawableState again so the
 * drawable can react. Clip path rounding is handed to the helper object.
 */
package app.ui.widget;

import android.content.Context;
import android.view.View;
import android.widget.Checkable;
import android.widget.ImageView;

import java.util.ArrayList;

import app.navigation.StateDrawables;
import io.talbelia.internal.functions.b_2;

public final class CheckableImageView extends ImageView implements Checkable, ClipPathRadius {
    public boolean checked;
    public final b_2 clipPathHelper;
    public static final int[] CHECKED_STATE_SET = new int[]{android.R.attr.state_checked};

    public CheckableImageView(Context context, ArrayList colors, ArrayList shapes, parsing.ListParser sizeParser, parsing.ListParser iconParser) {
        super(context);
        this.clipPathHelper = new b_2(14);
        this.checked = false;
        setId(View.generateViewId());
        setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        setImageDrawable(StateDrawables.create(context, colors, shapes, sizeParser, iconParser));
    }

    @Override
    public final boolean isChecked() {
        return this.checked;
    }

    @Override
    public final int[] onCreateDrawableState(int i) {
        // Requesting one extra slot leaves room to merge state_checked into the array without
        // growing it.
        int[] iArr = super.onCreateDrawableState(i + 1);
        if (this.checked) {
            View.mergeDrawableStates(iArr, CHECKED_STATE_SET);
        }
        return iArr;
    }

    public void setChecked(boolean z) {
        // The drawable state is refreshed only on a real change, which avoids redundant state
        // rebuilds when the same value is set twice.
        if (z != this.checked) {
            this.checked = z;
            refreshDrawableState();
        }
    }

    @Override
    public void setClipPathBorderRadius(float f) {
        this.clipPathHelper.getClass();
        b_2.p(this, f);
    }

    @Override
    public final void toggle() {
        setChecked(!this.checked);
    }

    @Override
    public void setClipPathBorderRadius(float[] fArr) {
        this.clipPathHelper.getClass();
        b_2.o(this, fArr);
    }
}
