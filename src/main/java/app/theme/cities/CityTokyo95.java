/*
 * Builds one BrowserColor from "Tokyo", "tokyo.95" and ColorPaletteTokyo.fifth, once at class
 * initialization.
 */
package app.theme.cities;

import weltatec.browser.BrowserColor;

public abstract class CityTokyo95 {
    public static final BrowserColor city;

    static {
        city = BrowserColor.fromPacked("Tokyo", "tokyo.95", ColorPaletteTokyo.fifth);
    }
}
