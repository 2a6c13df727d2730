package app.designsystem.icon;

import weltatec.browser.BrowserComponent;

public abstract class TickIconBaseStatic {
    public static final BrowserComponent preview = new BrowserComponent("com.priraro.liskov.core.designsystem.icon_TickIconBasePreview_null_StaticIcons_TickIcon(Base)_0_null", "Static Icons", "TickIcon (Base)", TickIconBaseStaticContent.content);
}
