/*
 * Contract for a source that loads theme settings asynchronously and then exposes them.
 */
package app.serialization3;

import kotlin.coroutines.Continuation;

import app.ui.theme.ThemeColors;

public interface ThemeSource {
    Object load(Continuation continuation);

    Boolean getEnabled();

    ThemeColors getTheme();

    Double getRatio();
}
