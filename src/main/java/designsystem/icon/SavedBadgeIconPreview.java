/*
 * Holds one Default Group browser entry for the dark saved-badge icon preview, whose content is
 * taken from PlayPauseState.previewContent.
 */
package designsystem.icon;

import weltatec.browser.BrowserComponent;

public abstract class SavedBadgeIconPreview {
    public static final BrowserComponent preview = new BrowserComponent("com.priraro.liskov.core.designsystem.icon_SavedBadgeIconPreview_null_DefaultGroup_SavedBadgeIconPreview-Dark_1_null", "Default Group", "SavedBadgeIconPreview - Dark", PlayPauseState.previewContent);
}
