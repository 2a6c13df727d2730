/*
 * Builds one BrowserColor from "Tel Aviv", "telAviv.85" and ColorPaletteTelAviv.first, once at
 * class initialization.
 */
package app.theme.cities;

import weltatec.browser.BrowserColor;

public abstract class CityTelAviv85 {
    public static final BrowserColor city;

    static {
        city = BrowserColor.fromPacked("Tel Aviv", "telAviv.85", ColorPaletteTelAviv.first);
    }
}
