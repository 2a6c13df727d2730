/*
 * Holds one static BrowserComponent, built once during class initialization from an identifier, a
 * group label, a name and ActionCallback.content.
 */
package app.player.ui;

import weltatec.browser.BrowserComponent;

public abstract class PlayerQueuePreview {
    public static final BrowserComponent PREVIEW_GROUP = new BrowserComponent("com.priraro.liskov.feature.player_PlayerFixedQueueBottomSheetPreview_null_DefaultGroup_PlayerFixedQueueBottomSheetPreview_0_null", "Default Group", "PlayerFixedQueueBottomSheetPreview", ActionCallback.content);
}
