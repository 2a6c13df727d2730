/*
 * Builds one BrowserColor from "Los Angeles", "losAngeles.90" and ColorPaletteLosAngeles.second,
 * once at class initialization.
 */
package app.theme.cities;

import weltatec.browser.BrowserColor;

public abstract class CityLosAngeles90 {
    public static final BrowserColor city;

    static {
        city = BrowserColor.fromPacked("Los Angeles", "losAngeles.90", ColorPaletteLosAngeles.second);
    }
}
