/*
 * Declares the collapse icon's preview entry in the "Static Icons" group.
 */
package app.designsystem.icon;

import weltatec.browser.BrowserComponent;

/** Compose preview metadata holder. */
public abstract class CollapseIconPreview {
    /**
     * The id, the group, the display name "CollapseIcon" and CollapseIconContent.content are fixed
     * at class load.
     */
    public static final BrowserComponent preview =
            new BrowserComponent(
                    "com.priraro.liskov.core.designsystem.icon_CollapseIconPreview_null_StaticIcons_CollapseIcon_0_null",
                    "Static Icons",
                    "CollapseIcon",
                    CollapseIconContent.content);
}
