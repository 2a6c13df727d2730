/*
 * Declares one static composition local whose default value comes from ThemeDefaultsFactory(19)
 * when no provider supplies one.
 */
package app.ui.compose;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

import app.ui.theme.ThemeDefaultsFactory;

public abstract class CompositionLocals {
    public static final ProvidableCompositionLocal defaultLocal = CompositionLocalKt.staticCompositionLocalOf(new ThemeDefaultsFactory(19));
}
