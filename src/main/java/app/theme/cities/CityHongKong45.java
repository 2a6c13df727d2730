/*
 * Builds one BrowserColor from "Hong Kong", "hongKong.45" and ColorPaletteHongKong.second, once at
 * class initialization.
 */
package app.theme.cities;

import weltatec.browser.BrowserColor;

public abstract class CityHongKong45 {
    public static final BrowserColor city;

    static {
        city = BrowserColor.fromPacked("Hong Kong", "hongKong.45", ColorPaletteHongKong.second);
    }
}
