/*
 * Holds one static PreviewItem made from a fixed key string, the labels "Text" and "TypeScale14",
 * and TypeScale14Style.provider.
 */
package app.ui.typescale;

import preview.PreviewItem;

public abstract class TypeScale14Descriptor {
    public static final PreviewItem descriptor = new PreviewItem("com.priraro.liskov.core.ui.compose.text.preview_ComponentText_TextScale_14_Preview_null_Text_TypeScale14_0_null", "Text", "TypeScale14", TypeScale14Style.provider);
}
