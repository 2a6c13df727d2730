/*
 * Builds one BrowserColor from "Paris", "paris.95" and ColorGroupParis.third, once at class
 * initialization.
 */
package app.theme.cities;

import weltatec.browser.BrowserColor;

public abstract class CityParis95 {
    public static final BrowserColor city;

    static {
        city = BrowserColor.fromPacked("Paris", "paris.95", ColorGroupParis.third);
    }
}
