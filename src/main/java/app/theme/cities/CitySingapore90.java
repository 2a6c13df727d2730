/*
 * Builds one BrowserColor from "Singapore", "singapore.90" and ColorPaletteSingapore.fourth, once
 * at class initialization.
 */
package app.theme.cities;

import weltatec.browser.BrowserColor;

public abstract class CitySingapore90 {
    public static final BrowserColor city;

    static {
        city = BrowserColor.fromPacked("Singapore", "singapore.90", ColorPaletteSingapore.fourth);
    }
}
