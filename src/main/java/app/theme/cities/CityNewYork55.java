/*
 * Builds one BrowserColor from "New York", "newYork.55" and ColorPaletteNewYork.first, once at
 * class initialization.
 */
package app.theme.cities;

import weltatec.browser.BrowserColor;

public abstract class CityNewYork55 {
    public static final BrowserColor city;

    static {
        city = BrowserColor.fromPacked("New York", "newYork.55", ColorPaletteNewYork.first);
    }
}
