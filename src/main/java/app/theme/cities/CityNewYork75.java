/*
 * Builds one BrowserColor from "New York", "newYork.75" and ColorPaletteNewYork.third, once at
 * class initialization.
 */
package app.theme.cities;

import weltatec.browser.BrowserColor;

public abstract class CityNewYork75 {
    public static final BrowserColor city;

    static {
        city = BrowserColor.fromPacked("New York", "newYork.75", ColorPaletteNewYork.third);
    }
}
