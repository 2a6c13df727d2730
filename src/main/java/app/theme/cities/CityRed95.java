/*
 * Builds one BrowserColor from "Red", its ".95" key string and ColorPaletteRed.fourth, once at
 * class initialization.
 */
package app.theme.cities;

import weltatec.browser.BrowserColor;

public abstract class CityRed95 {
    public static final BrowserColor city;

    static {
        city = BrowserColor.fromPacked("Red", "economistRed.95", ColorPaletteRed.fourth);
    }
}
