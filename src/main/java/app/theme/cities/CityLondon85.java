/*
 * Builds one BrowserColor from "London", "london.85" and ColorPaletteLondon.tone8, once at class
 * initialization.
 */
package app.theme.cities;

import weltatec.browser.BrowserColor;

public abstract class CityLondon85 {
    public static final BrowserColor city;

    static {
        city = BrowserColor.fromPacked("London", "london.85", ColorPaletteLondon.tone8);
    }
}
