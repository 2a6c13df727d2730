package app.designsystem.icon;

import weltatec.browser.BrowserComponent;

public abstract class WarningIconTokyoNewYorkStatic {
    public static final BrowserComponent preview = new BrowserComponent("com.priraro.liskov.core.designsystem.icon_WarningIconTokyoNewYorkPreview_null_StaticIcons_WarningIcon(Tokyo/NewYork)_0_null", "Static Icons", "WarningIcon (Tokyo/New York)", WarningIconTokyoNewYorkStaticContent.content);
}
