/*
 * Builds one BrowserColor from "Chicago", "chicago.55" and ColorPaletteChicago.fourth, once at
 * class initialization.
 */
package app.theme.cities;

import weltatec.browser.BrowserColor;

public abstract class CityChicago55 {
    public static final BrowserColor city;

    static {
        city = BrowserColor.fromPacked("Chicago", "chicago.55", ColorPaletteChicago.fourth);
    }
}
