/*
 * Declares one preview entry for the download rounded icon in the default group.
 */
package app.designsystem.icon;

import weltatec.browser.BrowserComponent;

/** Compose preview metadata holder. */
public abstract class DownloadRoundedIconDarkPreview {
    /**
     * Arguments are the unique id, the group label, the display name and
     * DownloadRoundedIconDarkContent.content as the body.
     */
    public static final BrowserComponent preview =
            new BrowserComponent(
                    "com.priraro.liskov.core.designsystem.icon_DownloadRoundedIconPrimaryPreview_null_DefaultGroup_DownloadRoundedIconPrimaryPreview-Dark_1_null",
                    "Default Group",
                    "DownloadRoundedIconPrimaryPreview - Dark",
                    DownloadRoundedIconDarkContent.content);
}
