package app.designsystem.icon;

import weltatec.browser.BrowserComponent;

public abstract class CloseIconStatic {
    public static final BrowserComponent preview = new BrowserComponent("com.priraro.liskov.core.designsystem.icon_CloseIconPreview_null_StaticIcons_CloseIcon_0_null", "Static Icons", "CloseIcon", CloseIconStaticContent.content);
}
