/*
 * Builds one BrowserColor from "Chicago", "chicago.90" and ColorPaletteChicago.fifth, once at
 * class initialization.
 */
package app.theme.cities;

import weltatec.browser.BrowserColor;

public abstract class CityChicago90 {
    public static final BrowserColor city;

    static {
        city = BrowserColor.fromPacked("Chicago", "chicago.90", ColorPaletteChicago.fifth);
    }
}
