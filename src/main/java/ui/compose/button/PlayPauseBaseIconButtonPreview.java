/*
 * Declares the PlayPauseBaseIconButton preview in the Interactive Icons group, with content
 * supplied by ArticleRepository2.content.
 */
package ui.compose.button;

import weltatec.browser.BrowserComponent;

public abstract class PlayPauseBaseIconButtonPreview {
    public static final BrowserComponent previewInfo = new BrowserComponent("com.priraro.liskov.core.ui.compose.button_PlayPauseBaseIconButtonPreview_null_InteractiveIcons_PlayPauseBaseIconButton_0_null", "Interactive Icons", "PlayPauseBaseIconButton", ArticleRepository2.content);
}
