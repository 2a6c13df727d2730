/*
 * Builds one BrowserColor from "London", "london.20" and ColorPaletteLondon.tone3, once at class
 * initialization.
 */
package app.theme.cities;

import weltatec.browser.BrowserColor;

public abstract class CityLondon20 {
    public static final BrowserColor city;

    static {
        city = BrowserColor.fromPacked("London", "london.20", ColorPaletteLondon.tone3);
    }
}
