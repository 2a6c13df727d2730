/*
 * Holds one static PreviewItem made from a fixed key string, the labels "Text" and "TypeScale11",
 * and TypeScale11Style.provider.
 */
package app.ui.typescale;

import preview.PreviewItem;

public abstract class TypeScale11Descriptor {
    public static final PreviewItem descriptor = new PreviewItem("com.priraro.liskov.core.ui.compose.text.preview_ComponentText_TextScale_11_Preview_null_Text_TypeScale11_0_null", "Text", "TypeScale11", TypeScale11Style.provider);
}
