/*
 * Builds one BrowserColor from "Los Angeles", "losAngeles.95" and ColorPaletteLosAngeles.third,
 * once at class initialization.
 */
package app.theme.cities;

import weltatec.browser.BrowserColor;

public abstract class CityLosAngeles95 {
    public static final BrowserColor city;

    static {
        city = BrowserColor.fromPacked("Los Angeles", "losAngeles.95", ColorPaletteLosAngeles.third);
    }
}
