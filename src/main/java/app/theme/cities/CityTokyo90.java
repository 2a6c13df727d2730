/*
 * Builds one BrowserColor from "Tokyo", "tokyo.90" and ColorPaletteTokyo.fourth, once at class
 * initialization.
 */
package app.theme.cities;

import weltatec.browser.BrowserColor;

public abstract class CityTokyo90 {
    public static final BrowserColor city;

    static {
        city = BrowserColor.fromPacked("Tokyo", "tokyo.90", ColorPaletteTokyo.fourth);
    }
}
