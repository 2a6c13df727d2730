/*
 * Builds one BrowserColor from "London", "london.95" and ColorPaletteLondon.tone9, once at class
 * initialization.
 */
package app.theme.cities;

import weltatec.browser.BrowserColor;

public abstract class CityLondon95 {
    public static final BrowserColor city;

    static {
        city = BrowserColor.fromPacked("London", "london.95", ColorPaletteLondon.tone9);
    }
}
