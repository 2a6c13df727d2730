/*
 * Builds one BrowserColor from "Hong Kong", "hongKong.95" and ColorPaletteHongKong.fifth, once at
 * class initialization.
 */
package app.theme.cities;

import weltatec.browser.BrowserColor;

public abstract class CityHongKong95 {
    public static final BrowserColor city;

    static {
        city = BrowserColor.fromPacked("Hong Kong", "hongKong.95", ColorPaletteHongKong.fifth);
    }
}
