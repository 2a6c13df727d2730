/*
 * Builds one BrowserColor from "Los Angeles", "losAngeles.85" and ColorPaletteLosAngeles.first,
 * once at class initialization.
 */
package app.theme.cities;

import weltatec.browser.BrowserColor;

public abstract class CityLosAngeles85 {
    public static final BrowserColor city;

    static {
        city = BrowserColor.fromPacked("Los Angeles", "losAngeles.85", ColorPaletteLosAngeles.first);
    }
}
