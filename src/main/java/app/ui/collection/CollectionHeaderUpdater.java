/*
 * Restart lambda for the collection header. It stores every argument of one
 * CollectionHeader_EputwDU call together with its change and default bits. When Compose invokes it
 * for recomposition, it calls that function again with the same values. The composer comes from
 * the first argument, while the second, an Integer, is unboxed and then ignored.
 */
package app.ui.collection;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.density.Dp;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

public final class CollectionHeaderUpdater implements Function2 {
    public final String title;
    public final boolean highlighted;
    public final Modifier modifier;
    public final String subtitle;
    public final Function0 onClick;
    public final boolean showDivider;
    public final boolean compact;
    public final boolean expanded;
    public final HeaderAlignment alignment;
    public final Function2 trailingContent;
    public final String label;
    public final Dp spacing;
    /**
     * Two change-flag words cover the twelve arguments, and defaults marks which of them were
     * omitted so that the callee fills them in again.
     */
    public final int changed;
    public final int changed1;
    public final int defaults;

    public CollectionHeaderUpdater(String title, boolean highlighted, Modifier modifier, String subtitle, Function0 onClick, boolean showDivider, boolean compact, boolean expanded, HeaderAlignment alignment, Function2 trailingContent, String label, Dp spacing, int changed, int changed1, int defaults) {
        this.title = title;
        this.highlighted = highlighted;
        this.modifier = modifier;
        this.subtitle = subtitle;
        this.onClick = onClick;
        this.showDivider = showDivider;
        this.compact = compact;
        this.expanded = expanded;
        this.alignment = alignment;
        this.trailingContent = trailingContent;
        this.label = label;
        this.spacing = spacing;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Setting bit 0 forces the call to run instead of skipping, and updateChangedFlags turns
        // the saved bits into the form a fresh call expects.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int updatedChanged1 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
        int defaults = this.defaults;
        String title = this.title;
        boolean highlighted = this.highlighted;
        Modifier modifier = this.modifier;
        String subtitle = this.subtitle;
        Function0 onClick = this.onClick;
        boolean showDivider = this.showDivider;
        boolean compact = this.compact;
        CollectionHeaderKt.CollectionHeader_EputwDU(title, highlighted, modifier, subtitle, onClick, showDivider, compact, this.expanded, this.alignment, this.trailingContent, this.label, this.spacing, composer, updatedChanged, updatedChanged1, defaults);
        // Unit is returned because redrawing the header yields no value.
        return Unit.INSTANCE;
    }
}
