/*
 * Builds one BrowserColor from "London", "london.5" and ColorPaletteLondon.tone1, once at class
 * initialization.
 */
package app.theme.cities;

import weltatec.browser.BrowserColor;

public abstract class CityLondon5 {
    public static final BrowserColor city;

    static {
        city = BrowserColor.fromPacked("London", "london.5", ColorPaletteLondon.tone1);
    }
}
