/*
 * Builds one BrowserColor from "New York", "newYork.65" and ColorPaletteNewYork.second, once at
 * class initialization.
 */
package app.theme.cities;

import weltatec.browser.BrowserColor;

public abstract class CityNewYork65 {
    public static final BrowserColor city;

    static {
        city = BrowserColor.fromPacked("New York", "newYork.65", ColorPaletteNewYork.second);
    }
}
