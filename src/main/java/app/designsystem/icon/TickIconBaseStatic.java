package app.designsystem.icon;

import app.explore.PreviewItem;

public abstract class TickIconBaseStatic {
    public static final PreviewItem preview = new PreviewItem("com.priraro.liskov.core.designsystem.icon_TickIconBasePreview_null_StaticIcons_TickIcon(Base)_0_null", "Static Icons", "TickIcon (Base)", TickIconBaseStaticContent.content);
}
