/*
 * Declares one preview entry for the slideshow rounded icon in the default group.
 */
package app.designsystem.icon;

import weltatec.browser.BrowserComponent;

/** Compose preview metadata holder. */
public abstract class SlideshowRoundedIconDarkPreview {
    /**
     * Arguments are the unique id, the group label, the display name and
     * SlideshowRoundedIconDarkContent.content as the body.
     */
    public static final BrowserComponent preview =
            new BrowserComponent(
                    "com.priraro.liskov.core.designsystem.icon_SlideshowRoundedIconPreview_null_DefaultGroup_SlideshowRoundedIconPreview-Dark_1_null",
                    "Default Group",
                    "SlideshowRoundedIconPreview - Dark",
                    SlideshowRoundedIconDarkContent.content);
}
