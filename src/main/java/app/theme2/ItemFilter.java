/*
 * Two-argument function that returns the element only when it has the wanted chip type.
 * chipRowFilter (kind 0) keeps ChipRowItem elements, and chipTextFilter or any other kind keeps
 * ChipTextItem elements; in every other case, the first argument comes back unchanged.
 */
package app.theme2;

import app.glance.ModifierElement;

import glance.layout.ChipRowItem;
import glance.layout.ChipTextItem;

import kotlin.jvm.functions.Function2;

public final class ItemFilter implements Function2 {
    public static final ItemFilter chipRowFilter = new ItemFilter(0);
    public static final ItemFilter chipTextFilter = new ItemFilter(1);
    public final int kind;

    public ItemFilter(final int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object o, Object element) {
        final int kind = this.kind;
        final Object result = o;
        final Object componentElement = element;
        switch (kind) {
            case 0:
                ModifierElement boxElement = (ModifierElement) componentElement;
                return boxElement instanceof ChipRowItem ? boxElement : result;
            default:
                ModifierElement textElement = (ModifierElement) componentElement;
                return textElement instanceof ChipTextItem ? textElement : result;
        }
    }
}
