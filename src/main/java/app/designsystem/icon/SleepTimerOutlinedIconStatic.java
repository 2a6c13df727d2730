package app.designsystem.icon;

import weltatec.browser.BrowserComponent;

public abstract class SleepTimerOutlinedIconStatic {
    public static final BrowserComponent preview = new BrowserComponent("com.priraro.liskov.core.designsystem.icon_SleepTimerOutlinedIconPreview_null_StaticIcons_SleepTimerOutlinedIcon_0_null", "Static Icons", "SleepTimerOutlinedIcon", SleepTimerOutlinedIconStaticContent.content);
}
