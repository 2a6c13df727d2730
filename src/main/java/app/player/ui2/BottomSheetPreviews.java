/*
 * Keeps one static weltatec.browser.BrowserComponent built from a key string, the group name Default Group, the name
 * PlayerFixedQueueBottomSheetPreview and AuthTokenExchangeEntryPoint.previewContent.
 */
package app.player.ui2;

public abstract class BottomSheetPreviews {
    public static final weltatec.browser.BrowserComponent playerFixedQueueBottomSheetPreview = new weltatec.browser.BrowserComponent("com.priraro.liskov.feature.player_PlayerFixedQueueBottomSheetPreview_null_DefaultGroup_PlayerFixedQueueBottomSheetPreview_0_null",
            "Default Group", "PlayerFixedQueueBottomSheetPreview", AuthTokenExchangeEntryPoint.previewContent);
}
