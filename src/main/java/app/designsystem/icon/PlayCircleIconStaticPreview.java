/*
 * Declares the play circle icon's preview entry in the "Static Icons" group.
 */
package app.designsystem.icon;

import weltatec.browser.BrowserComponent;

/** Compose preview metadata holder. */
public abstract class PlayCircleIconStaticPreview {
    /**
     * The id, the group label, the display name and PlayCircleIconStaticContent.content as the
     * body.
     */
    public static final BrowserComponent preview =
            new BrowserComponent(
                    "com.priraro.liskov.core.designsystem.icon_PlayCircleIconPreview_null_StaticIcons_PlayCircleIcon_0_null",
                    "Static Icons",
                    "PlayCircleIcon",
                    PlayCircleIconStaticContent.content);
}
