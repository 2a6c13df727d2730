/*
 * Builds one BrowserColor from "London", "london.10" and ColorPaletteLondon.tone2, once at class
 * initialization.
 */
package app.theme.cities;

import weltatec.browser.BrowserColor;

public abstract class CityLondon10 {
    public static final BrowserColor city;

    static {
        city = BrowserColor.fromPacked("London", "london.10", ColorPaletteLondon.tone2);
    }
}
