/*
 * Builds one BrowserColor from "Chicago", "chicago.95" and ColorPaletteChicago.sixth, once at
 * class initialization.
 */
package app.theme.cities;

import weltatec.browser.BrowserColor;

public abstract class CityChicago95 {
    public static final BrowserColor city;

    static {
        city = BrowserColor.fromPacked("Chicago", "chicago.95", ColorPaletteChicago.sixth);
    }
}
