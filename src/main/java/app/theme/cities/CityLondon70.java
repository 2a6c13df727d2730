/*
 * Builds one BrowserColor from "London", "london.70" and ColorPaletteLondon.tone7, once at class
 * initialization.
 */
package app.theme.cities;

import weltatec.browser.BrowserColor;

public abstract class CityLondon70 {
    public static final BrowserColor city;

    static {
        city = BrowserColor.fromPacked("London", "london.70", ColorPaletteLondon.tone7);
    }
}
