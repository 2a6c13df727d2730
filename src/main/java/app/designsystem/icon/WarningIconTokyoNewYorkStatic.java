package app.designsystem.icon;

import app.explore.PreviewItem;

public abstract class WarningIconTokyoNewYorkStatic {
    public static final PreviewItem preview = new PreviewItem("com.priraro.liskov.core.designsystem.icon_WarningIconTokyoNewYorkPreview_null_StaticIcons_WarningIcon(Tokyo/NewYork)_0_null", "Static Icons", "WarningIcon (Tokyo/New York)", WarningIconTokyoNewYorkStaticContent.content);
}
