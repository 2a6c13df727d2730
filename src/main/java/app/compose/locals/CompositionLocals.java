/*
 * Declares one static composition local whose default value comes from a DefaultValueFactory built
 * with 23. As with any staticCompositionLocalOf, a change to the provided value recomposes the
 * whole subtree that reads it.
 */
package app.compose.locals;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

import downloadsui.DefaultValueFactory;

public abstract class CompositionLocals {
    public static final ProvidableCompositionLocal LocalValue = CompositionLocalKt.staticCompositionLocalOf(new DefaultValueFactory(23));
}
