/*
 * Builds one BrowserColor from "Chicago", "chicago.30" and ColorPaletteChicago.second, once at
 * class initialization.
 */
package app.theme.cities;

import weltatec.browser.BrowserColor;

public abstract class CityChicago30 {
    public static final BrowserColor city;

    static {
        city = BrowserColor.fromPacked("Chicago", "chicago.30", ColorPaletteChicago.second);
    }
}
