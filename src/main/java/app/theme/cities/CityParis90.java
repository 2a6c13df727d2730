/*
 * Builds one BrowserColor from "Paris", "paris.90" and ColorGroupParis.second, once at class
 * initialization.
 */
package app.theme.cities;

import weltatec.browser.BrowserColor;

public abstract class CityParis90 {
    public static final BrowserColor city;

    static {
        city = BrowserColor.fromPacked("Paris", "paris.90", ColorGroupParis.second);
    }
}
