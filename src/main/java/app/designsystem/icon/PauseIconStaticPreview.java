/*
 * A single constant registers PauseIconPreview in the Static Icons group as PauseIcon, together
 * with BottomSheetUiState.INSTANCE.
 */
package app.designsystem.icon;

public abstract class PauseIconStaticPreview {
    public static final weltatec.browser.BrowserComponent preview =
            new weltatec.browser.BrowserComponent(
                    "com.priraro.liskov.core.designsystem.icon_PauseIconPreview_null_StaticIcons_PauseIcon_0_null",
                    "Static Icons",
                    "PauseIcon",
                    BottomSheetUiState.INSTANCE);
}
