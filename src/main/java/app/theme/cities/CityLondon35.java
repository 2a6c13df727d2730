/*
 * Builds one BrowserColor from "London", "london.35" and ColorPaletteLondon.tone4, once at class
 * initialization.
 */
package app.theme.cities;

import weltatec.browser.BrowserColor;

public abstract class CityLondon35 {
    public static final BrowserColor city;

    static {
        city = BrowserColor.fromPacked("London", "london.35", ColorPaletteLondon.tone4);
    }
}
