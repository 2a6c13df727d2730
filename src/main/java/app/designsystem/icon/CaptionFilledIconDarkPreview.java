/*
 * Declares one preview entry for the caption filled icon in the default group.
 */
package app.designsystem.icon;

import weltatec.browser.BrowserComponent;

/** Compose preview metadata holder. */
public abstract class CaptionFilledIconDarkPreview {
    /**
     * The id, the group label, the display name and AnchorState.content, the body shown for this
     * entry.
     */
    public static final BrowserComponent preview =
            new BrowserComponent(
                    "com.priraro.liskov.core.designsystem.icon_CaptionFilledIconPreview_null_DefaultGroup_CaptionFilledIconPreview-Dark_1_null",
                    "Default Group",
                    "CaptionFilledIconPreview - Dark",
                    AnchorState.content);
}
