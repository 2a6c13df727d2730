/*
 * Holds a static PreviewItem for the stateful DownloadPrimaryIconButton preview in the Interactive
 * Icons group, linked to DatabaseHolder.info.
 */
package ui.compose.button;

import app.preview.PreviewItem;

public abstract class DownloadPrimaryIconButtonInfo {
    public static final PreviewItem info;
    
    static {
        info = new PreviewItem("com.priraro.liskov.core.ui.compose.button_DownloadPrimaryIconButtonPreview_null_InteractiveIcons_DownloadPrimaryIconButton(Stateful)_0_null", "Interactive Icons", "DownloadPrimaryIconButton (Stateful)", DatabaseHolder.info);
    }
}
