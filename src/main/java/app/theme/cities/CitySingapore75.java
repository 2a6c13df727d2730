/*
 * Builds one BrowserColor from "Singapore", "singapore.75" and ColorPaletteSingapore.third, once
 * at class initialization.
 */
package app.theme.cities;

import weltatec.browser.BrowserColor;

public abstract class CitySingapore75 {
    public static final BrowserColor city;

    static {
        city = BrowserColor.fromPacked("Singapore", "singapore.75", ColorPaletteSingapore.third);
    }
}
