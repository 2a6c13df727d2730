/*
 * Builds one BrowserColor from "Tel Aviv", "telAviv.95" and ColorPaletteTelAviv.third, once at
 * class initialization.
 */
package app.theme.cities;

import weltatec.browser.BrowserColor;

public abstract class CityTelAviv95 {
    public static final BrowserColor city;

    static {
        city = BrowserColor.fromPacked("Tel Aviv", "telAviv.95", ColorPaletteTelAviv.third);
    }
}
