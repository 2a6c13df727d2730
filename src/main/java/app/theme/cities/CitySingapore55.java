/*
 * Builds one BrowserColor from "Singapore", "singapore.55" and ColorPaletteSingapore.first, once
 * at class initialization.
 */
package app.theme.cities;

import weltatec.browser.BrowserColor;

public abstract class CitySingapore55 {
    public static final BrowserColor city;

    static {
        city = BrowserColor.fromPacked("Singapore", "singapore.55", ColorPaletteSingapore.first);
    }
}
