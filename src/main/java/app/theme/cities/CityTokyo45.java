/*
 * Builds one BrowserColor from "Tokyo", "tokyo.45" and ColorPaletteTokyo.second, once at class
 * initialization.
 */
package app.theme.cities;

import weltatec.browser.BrowserColor;

public abstract class CityTokyo45 {
    public static final BrowserColor city;

    static {
        city = BrowserColor.fromPacked("Tokyo", "tokyo.45", ColorPaletteTokyo.second);
    }
}
