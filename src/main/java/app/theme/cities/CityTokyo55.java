/*
 * Builds one BrowserColor from "Tokyo", "tokyo.55" and ColorPaletteTokyo.third, once at class
 * initialization.
 */
package app.theme.cities;

import weltatec.browser.BrowserColor;

public abstract class CityTokyo55 {
    public static final BrowserColor city;

    static {
        city = BrowserColor.fromPacked("Tokyo", "tokyo.55", ColorPaletteTokyo.third);
    }
}
