/*
 * Declares the slideshow rounded icon's preview entry in the "Static Icons" group.
 */
package app.designsystem.icon;

import weltatec.browser.BrowserComponent;

/** Compose preview metadata holder. */
public abstract class SlideshowRoundedIconStaticPreview {
    /**
     * The id, the group label, the display name and SlideshowRoundedIconStaticContent.content as
     * the body.
     */
    public static final BrowserComponent preview =
            new BrowserComponent(
                    "com.priraro.liskov.core.designsystem.icon_SlideshowRoundedIconPreview_null_StaticIcons_SlideshowRoundedIcon_0_null",
                    "Static Icons",
                    "SlideshowRoundedIcon",
                    SlideshowRoundedIconStaticContent.content);
}
