/*
 * Overrides DefaultsBase.getColors to return the shared SurfaceStyle instance stored at
 * construction, so every call yields the same object.
 */
package app.layout.dimens;

import androidx.compose.material3.ColorScheme;
import app.ui.style.SurfaceStyle;

public final class ColorDefaults extends DefaultsBase {
    public final SurfaceStyle defaultColors;

    public ColorDefaults() {
        this.defaultColors = SurfaceStyle.INSTANCE;
    }

    @Override
    public ColorScheme getColors() {
        return this.defaultColors;
    }
}
