package app.designsystem.icon;

import weltatec.browser.BrowserComponent;

public abstract class SavedBadgeIconStatic {
    public static final BrowserComponent preview = new BrowserComponent("com.priraro.liskov.core.designsystem.icon_SavedBadgeIconPreview_null_StaticIcons_SavedBadgeIcon_0_null", "Static Icons", "SavedBadgeIcon", SavedBadgeIconStaticContent.content);
}
