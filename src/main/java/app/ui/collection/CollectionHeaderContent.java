/*
 * Composable lambda that holds the header's title, subtitle, flags, alignment, spacing and
 * trailing slot, and draws them when it is invoked.
 */
package app.ui.collection;

import androidx.compose.runtime.Composer;

import app.density.Dp;

import kotlin.jvm.functions.Function2;

public final class CollectionHeaderContent implements Function2 {
    public final String title;
    public final boolean highlighted;
    public final String subtitle;
    public final boolean showDivider;
    public final boolean compact;
    public final HeaderAlignment alignment;
    public final Dp spacing;
    public final Function2 trailingContent;

    public CollectionHeaderContent(String title, boolean highlighted, String subtitle, boolean showDivider, boolean compact, HeaderAlignment alignment, Dp spacing, Function2 trailingContent) {
        this.title = title;
        this.highlighted = highlighted;
        this.subtitle = subtitle;
        this.showDivider = showDivider;
        this.compact = compact;
        this.alignment = alignment;
        this.spacing = spacing;
        this.trailingContent = trailingContent;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Compose calls this with the composer and its change bits as boxed arguments. Both are
        // unpacked and passed on together with the stored values, and the slot function's result
        // is returned unchanged.
        Composer composer = (Composer) obj;
        int changed = ((Integer) obj2).intValue();
        return CollectionHeaderKt.CollectionHeaderContentSlot(this.title, this.highlighted, this.subtitle, this.showDivider, this.compact, this.alignment, this.spacing, this.trailingContent, composer, changed);
    }
}
