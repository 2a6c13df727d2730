/*
 * Builds one BrowserColor from "New York", "newYork.90" and ColorPaletteNewYork.fourth, once at
 * class initialization.
 */
package app.theme.cities;

import weltatec.browser.BrowserColor;

public abstract class CityNewYork90 {
    public static final BrowserColor city;

    static {
        city = BrowserColor.fromPacked("New York", "newYork.90", ColorPaletteNewYork.fourth);
    }
}
