/*
 * Builds one BrowserColor from "Chicago", "chicago.45" and ColorPaletteChicago.third, once at
 * class initialization.
 */
package app.theme.cities;

import weltatec.browser.BrowserColor;

public abstract class CityChicago45 {
    public static final BrowserColor city;

    static {
        city = BrowserColor.fromPacked("Chicago", "chicago.45", ColorPaletteChicago.third);
    }
}
