/*
 * Builds one BrowserColor from "London", "london.40" and ColorPaletteLondon.tone5, once at class
 * initialization.
 */
package app.theme.cities;

import weltatec.browser.BrowserColor;

public abstract class CityLondon40 {
    public static final BrowserColor city;

    static {
        city = BrowserColor.fromPacked("London", "london.40", ColorPaletteLondon.tone5);
    }
}
