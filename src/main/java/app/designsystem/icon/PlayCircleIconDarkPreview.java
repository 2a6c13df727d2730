/*
 * Declares one preview entry for the play circle icon in the default group.
 */
package app.designsystem.icon;

import weltatec.browser.BrowserComponent;

/** Compose preview metadata holder. */
public abstract class PlayCircleIconDarkPreview {
    /**
     * Arguments are the id, the group label, the display name and
     * PlayCircleIconDarkContent.content as the rendered body.
     */
    public static final BrowserComponent preview =
            new BrowserComponent(
                    "com.priraro.liskov.core.designsystem.icon_PlayCircleIconPreview_null_DefaultGroup_PlayCircleIconPreview-Dark_1_null",
                    "Default Group",
                    "PlayCircleIconPreview - Dark",
                    PlayCircleIconDarkContent.content);
}
