package app.designsystem.icon;

import app.explore.PreviewItem;

public abstract class CloseIconStatic {
    public static final PreviewItem preview = new PreviewItem("com.priraro.liskov.core.designsystem.icon_CloseIconPreview_null_StaticIcons_CloseIcon_0_null", "Static Icons", "CloseIcon", CloseIconStaticContent.content);
}
