/*
 * Builds one BrowserColor from "Red", its key string and ColorPaletteRed.first, once at class
 * initialization.
 */
package app.theme.cities;

import weltatec.browser.BrowserColor;

public abstract class CityRed {
    public static final BrowserColor city;

    static {
        city = BrowserColor.fromPacked("Red", "economistRed", ColorPaletteRed.first);
    }
}
