/*
 * Builds one BrowserColor from "New York", "newYork.95" and ColorPaletteNewYork.fifth, once at
 * class initialization.
 */
package app.theme.cities;

import weltatec.browser.BrowserColor;

public abstract class CityNewYork95 {
    public static final BrowserColor city;

    static {
        city = BrowserColor.fromPacked("New York", "newYork.95", ColorPaletteNewYork.fifth);
    }
}
