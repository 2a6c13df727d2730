/*
 * Holds one static BrowserComponent titled "PlayRoundedIcon" under "Static Icons", drawing its
 * content from PlayRoundedIconContent.lambda, created once at class load.
 */
package designsystem.icon;

import weltatec.browser.BrowserComponent;

public abstract class PlayRoundedIconPreview {

    public static final BrowserComponent preview = new BrowserComponent("com.priraro.liskov.core.designsystem.icon_PlayRoundedIconPreview_null_StaticIcons_PlayRoundedIcon_0_null", "Static Icons", "PlayRoundedIcon", PlayRoundedIconContent.lambda);
}
