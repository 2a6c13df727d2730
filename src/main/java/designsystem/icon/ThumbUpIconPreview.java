/*
 * Lists the thumb-up icon under Static Icons in the preview browser, rendered by
 * IconPreviewV.previewContent.
 */
package designsystem.icon;

import weltatec.browser.BrowserComponent;

public abstract class ThumbUpIconPreview {
    public static final BrowserComponent preview = new BrowserComponent("com.priraro.liskov.core.designsystem.icon_ThumbUpIconPreview_null_StaticIcons_ThumbUpIcon_0_null", "Static Icons", "ThumbUpIcon", IconPreviewV.previewContent);
}
