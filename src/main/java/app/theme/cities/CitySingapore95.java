/*
 * Builds one BrowserColor from "Singapore", "singapore.95" and ColorPaletteSingapore.fifth, once
 * at class initialization.
 */
package app.theme.cities;

import weltatec.browser.BrowserColor;

public abstract class CitySingapore95 {
    public static final BrowserColor city;

    static {
        city = BrowserColor.fromPacked("Singapore", "singapore.95", ColorPaletteSingapore.fifth);
    }
}
