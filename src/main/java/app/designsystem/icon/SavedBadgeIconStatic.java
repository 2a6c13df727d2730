package app.designsystem.icon;

import app.explore.PreviewItem;

public abstract class SavedBadgeIconStatic {
    public static final PreviewItem preview = new PreviewItem("com.priraro.liskov.core.designsystem.icon_SavedBadgeIconPreview_null_StaticIcons_SavedBadgeIcon_0_null", "Static Icons", "SavedBadgeIcon", SavedBadgeIconStaticContent.content);
}
