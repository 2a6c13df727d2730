package designsystem.icon;

import weltatec.browser.BrowserComponent;

/**
 * Built once when this class initializes, from DurationContent.content as it stands then.
 */
public abstract class CastRoundedIconPreviews {

    // Browser entry for the cast rounded icon in the static icons group.
    public static final BrowserComponent castRoundedIconPreview = new BrowserComponent("com.priraro.liskov.core.designsystem.icon_CastRoundedIconPreview_null_StaticIcons_CastRoundedIcon_0_null", "Static Icons", "CastRoundedIcon", DurationContent.content);
}
