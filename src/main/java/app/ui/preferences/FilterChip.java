/*
 * Material Chip subtype constructible only with context, attribute set and default style, passed
 * straight to Chip.
 */
package app.ui.preferences;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.chip.Chip;

public final class FilterChip extends Chip {

    public FilterChip(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }
}
