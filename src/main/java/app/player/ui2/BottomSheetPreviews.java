/*
 * Keeps one static fy.c_2 built from a key string, the group name Default Group, the name
 * PlayerFixedQueueBottomSheetPreview and AuthTokenExchangeEntryPoint.previewContent.
 */
package app.player.ui2;

public abstract class BottomSheetPreviews {
    public static final fy.c_2 playerFixedQueueBottomSheetPreview = new fy.c_2("com.priraro.liskov.feature.player_PlayerFixedQueueBottomSheetPreview_null_DefaultGroup_PlayerFixedQueueBottomSheetPreview_0_null",
            "Default Group", "PlayerFixedQueueBottomSheetPreview", AuthTokenExchangeEntryPoint.previewContent);
}
