/*
 * Exposes one static composition local; reads made with no provider above them get the value
 * ProviderFunction supplies.
 */
package app.compose.dispatch;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

import app.ui.providers.ProviderFunction;

public abstract class CompositionLocalHolder {
    public static final ProvidableCompositionLocal LocalDefault = CompositionLocalKt.staticCompositionLocalOf(new ProviderFunction(22));
}
