/*
 * Shared text defaults: a fixed span color built from ColorValue.defaultColor, and a default text
 * style built on that span color.
 */
package app.ui.text;

import hr.FixedColor;

import ym.ColorValue;

public final class DefaultStyles {

    public static final FixedColor defaultSpanStyle = new FixedColor(ColorValue.defaultColor);

    public static final BannerAdComponents defaultTextStyle = new BannerAdComponents(defaultSpanStyle, null, null, 126);
}
