/*
 * Builds one BrowserColor from "Chicago", "chicago.95 canvas" and ColorPaletteChicago.seventh,
 * once at class initialization.
 */
package app.theme.cities;

import weltatec.browser.BrowserColor;

public abstract class CityChicago95Canvas {
    public static final BrowserColor city;

    static {
        city = BrowserColor.fromPacked("Chicago", "chicago.95 canvas", ColorPaletteChicago.seventh);
    }
}
