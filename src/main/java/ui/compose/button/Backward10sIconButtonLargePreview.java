/*
 * Registers the large Backward10sIconButton preview in the Interactive Icons group, using content
 * from Backward10sIconButtonLargePreviews.
 */
package ui.compose.button;

import preview.PreviewItem;

public abstract class Backward10sIconButtonLargePreview {
    public static final PreviewItem preview = new PreviewItem("com.priraro.liskov.core.ui.compose.button_Backward10sIconButtonLargePreview_null_InteractiveIcons_Backward10sIconButtonLarge_0_null", "Interactive Icons", "Backward10sIconButton Large", Backward10sIconButtonLargePreviews.content);
}
