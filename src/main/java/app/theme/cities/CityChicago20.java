/*
 * Builds one BrowserColor from "Chicago", "chicago.20" and ColorPaletteChicago.first, once at
 * class initialization.
 */
package app.theme.cities;

import weltatec.browser.BrowserColor;

public abstract class CityChicago20 {
    public static final BrowserColor city;

    static {
        city = BrowserColor.fromPacked("Chicago", "chicago.20", ColorPaletteChicago.first);
    }
}
