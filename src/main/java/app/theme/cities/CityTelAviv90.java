/*
 * Builds one BrowserColor from "Tel Aviv", "telAviv.90" and ColorPaletteTelAviv.second, once at
 * class initialization.
 */
package app.theme.cities;

import weltatec.browser.BrowserColor;

public abstract class CityTelAviv90 {
    public static final BrowserColor city;

    static {
        city = BrowserColor.fromPacked("Tel Aviv", "telAviv.90", ColorPaletteTelAviv.second);
    }
}
