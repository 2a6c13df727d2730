package app.designsystem.icon;

public abstract class DocumentTextOutlinedIconPrimaryStaticPreview {
    public static final weltatec.browser.BrowserComponent preview =
            new weltatec.browser.BrowserComponent(
                    "com.priraro.liskov.core.designsystem.icon_DocumentTextOutlinedIconPrimaryPreview_null_StaticIcons_DocumentTextOutlinedIcon(Primary)_0_null",
                    "Static Icons",
                    "DocumentTextOutlinedIcon (Primary)",
                    PlayerViewModel.INSTANCE);
}
