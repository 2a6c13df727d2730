/*
 * Builds one BrowserColor from "Red", its own key string and ColorPaletteRed.sixth, once at class
 * initialization.
 */
package app.theme.cities;

import weltatec.browser.BrowserColor;

public abstract class CityRedDark {
    public static final BrowserColor city;

    static {
        city = BrowserColor.fromPacked("Red", "economist1843Red", ColorPaletteRed.sixth);
    }
}
