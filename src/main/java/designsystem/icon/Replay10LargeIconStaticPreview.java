/*
 * Declares one BrowserComponent in the "Static Icons" group, titled "Replay10LargeIcon", using
 * Replay10LargeIconStaticPreviewContent.content as content.
 */
package designsystem.icon;

import weltatec.browser.BrowserComponent;

public abstract class Replay10LargeIconStaticPreview {
    public static final BrowserComponent descriptor = new BrowserComponent("com.priraro.liskov.core.designsystem.icon_Replay10LargeIconPreview_null_StaticIcons_Replay10LargeIcon_0_null", "Static Icons", "Replay10LargeIcon", Replay10LargeIconStaticPreviewContent.content);
}
