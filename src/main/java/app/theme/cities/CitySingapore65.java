/*
 * Builds one BrowserColor from "Singapore", "singapore.65" and ColorPaletteSingapore.second, once
 * at class initialization.
 */
package app.theme.cities;

import weltatec.browser.BrowserColor;

public abstract class CitySingapore65 {
    public static final BrowserColor city;

    static {
        city = BrowserColor.fromPacked("Singapore", "singapore.65", ColorPaletteSingapore.second);
    }
}
