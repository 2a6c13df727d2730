/*
 * Declares the download rounded icon's preview entry in the "Static Icons" group.
 */
package app.designsystem.icon;

import weltatec.browser.BrowserComponent;

/** Compose preview metadata holder. */
public abstract class DownloadRoundedIconStaticPreview {
    /**
     * Arguments are the id, the group label, the display name and PreviewSpec.content as the
     * rendered body.
     */
    public static final BrowserComponent preview =
            new BrowserComponent(
                    "com.priraro.liskov.core.designsystem.icon_DownloadRoundedIconPrimaryPreview_null_StaticIcons_DownloadRoundedIcon(Primary)_0_null",
                    "Static Icons",
                    "DownloadRoundedIcon (Primary)",
                    PreviewSpec.content);
}
