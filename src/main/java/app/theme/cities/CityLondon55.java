/*
 * Builds one BrowserColor from "London", "london.55" and ColorPaletteLondon.tone6, once at class
 * initialization.
 */
package app.theme.cities;

import weltatec.browser.BrowserColor;

public abstract class CityLondon55 {
    public static final BrowserColor city;

    static {
        city = BrowserColor.fromPacked("London", "london.55", ColorPaletteLondon.tone6);
    }
}
