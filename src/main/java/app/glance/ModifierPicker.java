/*
 * Fold step that replaces the accumulator with the element whenever the element is a
 * SemanticsModifier.
 */
package app.glance;

import app.semantics.SemanticsModifier;

import kotlin.jvm.functions.Function2;

public final class ModifierPicker implements Function2 {
    public static final ModifierPicker INSTANCE = new ModifierPicker();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The cast requires every folded element to implement ModifierElement.
        ModifierElement element = (ModifierElement) obj2;
        return element instanceof SemanticsModifier ? element : obj;
    }
}
