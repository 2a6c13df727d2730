/*
 * Builds one BrowserColor from "Red", its ".42" key string and ColorPaletteRed.second, once at
 * class initialization.
 */
package app.theme.cities;

import weltatec.browser.BrowserColor;

public abstract class CityRed42 {
    public static final BrowserColor city;

    static {
        city = BrowserColor.fromPacked("Red", "economistRed.42", ColorPaletteRed.second);
    }
}
