/*
 * Builds one BrowserColor from "Tokyo", "tokyo.35" and ColorPaletteTokyo.first, once at class
 * initialization.
 */
package app.theme.cities;

import weltatec.browser.BrowserColor;

public abstract class CityTokyo35 {
    public static final BrowserColor city;

    static {
        city = BrowserColor.fromPacked("Tokyo", "tokyo.35", ColorPaletteTokyo.first);
    }
}
