package app.designsystem.icon;

import app.explore.PreviewItem;

public abstract class SleepTimerOutlinedIconStatic {
    public static final PreviewItem preview = new PreviewItem("com.priraro.liskov.core.designsystem.icon_SleepTimerOutlinedIconPreview_null_StaticIcons_SleepTimerOutlinedIcon_0_null", "Static Icons", "SleepTimerOutlinedIcon", SleepTimerOutlinedIconStaticContent.content);
}
