/*
 * Builds one BrowserColor from "Paris", "paris.85" and ColorGroupParis.first, once at class
 * initialization.
 */
package app.theme.cities;

import weltatec.browser.BrowserColor;

public abstract class CityParis85 {
    public static final BrowserColor city;

    static {
        city = BrowserColor.fromPacked("Paris", "paris.85", ColorGroupParis.first);
    }
}
