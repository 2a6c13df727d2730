/*
 * Builds one BrowserColor from "Red", its ".60" key and ColorPaletteRed.third, once at class
 * initialization.
 */
package app.theme.cities;

import weltatec.browser.BrowserColor;

public abstract class CityRed60 {
    public static final BrowserColor city;

    static {
        city = BrowserColor.fromPacked("Red", "economistRed.60", ColorPaletteRed.third);
    }
}
