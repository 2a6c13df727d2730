/*
 * Builds one BrowserColor from "Red", its ".95 canvas" key and ColorPaletteRed.fifth, once at
 * class initialization.
 */
package app.theme.cities;

import weltatec.browser.BrowserColor;

public abstract class CityRed95Canvas {
    public static final BrowserColor city;

    static {
        city = BrowserColor.fromPacked("Red", "economistRed.95 canvas", ColorPaletteRed.fifth);
    }
}
