/*
 * Builds one BrowserColor from "London", "london.100" and ColorPaletteLondon.tone10, once at class
 * initialization.
 */
package app.theme.cities;

import weltatec.browser.BrowserColor;

public abstract class CityLondon100 {
    public static final BrowserColor city;

    static {
        city = BrowserColor.fromPacked("London", "london.100", ColorPaletteLondon.tone10);
    }
}
