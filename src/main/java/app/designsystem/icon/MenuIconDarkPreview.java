/*
 * Declares the menu icon's preview entry in the default group.
 */
package app.designsystem.icon;

import weltatec.browser.BrowserComponent;

/** Compose preview metadata holder. */
public abstract class MenuIconDarkPreview {
    /**
     * The id, the group label, the display name and HeadlineImage.content as the body.
     */
    public static final BrowserComponent preview =
            new BrowserComponent(
                    "com.priraro.liskov.core.designsystem.icon_MenuIconPreview_null_DefaultGroup_MenuIconPreview-Dark_1_null",
                    "Default Group",
                    "MenuIconPreview - Dark",
                    HeadlineImage.content);
}
