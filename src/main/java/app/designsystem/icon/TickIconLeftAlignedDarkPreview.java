/*
 * Declares one preview entry for the left-aligned tick icon in the default group.
 */
package app.designsystem.icon;

import weltatec.browser.BrowserComponent;

/** Compose preview metadata holder. */
public abstract class TickIconLeftAlignedDarkPreview {
    /**
     * The id, the group label, the display name and TickIconLeftAlignedDarkContent.content as the
     * body.
     */
    public static final BrowserComponent preview =
            new BrowserComponent(
                    "com.priraro.liskov.core.designsystem.icon_TickIconLeftAlignedPreview_null_DefaultGroup_TickIconLeftAlignedPreview-Dark_1_null",
                    "Default Group",
                    "TickIconLeftAlignedPreview - Dark",
                    TickIconLeftAlignedDarkContent.content);
}
