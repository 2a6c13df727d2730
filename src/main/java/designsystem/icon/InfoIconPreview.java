package designsystem.icon;

import weltatec.browser.BrowserComponent;

public abstract class InfoIconPreview {
    /**
     * Lists InfoIconPreviewContent.preview in the browser under Static Icons as InfoIcon.
     */
    public static final BrowserComponent entry = new BrowserComponent("com.priraro.liskov.core.designsystem.icon_InfoIconPreview_null_StaticIcons_InfoIcon_0_null", "Static Icons", "InfoIcon", InfoIconPreviewContent.preview);
}
