/*
 * Declares the caption filled icon's preview entry in the "Static Icons" group.
 */
package app.designsystem.icon;

import weltatec.browser.BrowserComponent;

/** Compose preview metadata holder. */
public abstract class CaptionFilledIconStaticPreview {
    /**
     * The id, the group label, the display name and AccountState.content as the rendered body.
     */
    public static final BrowserComponent preview =
            new BrowserComponent(
                    "com.priraro.liskov.core.designsystem.icon_CaptionFilledIconPreview_null_StaticIcons_CaptionFilledIcon_0_null",
                    "Static Icons",
                    "CaptionFilledIcon",
                    AccountState.content);
}
