/*
 * Holds one static PreviewItem built from a fixed key string, the labels "Text" and "TypeScale10",
 * and TypeScale10Style.provider.
 */
package app.ui.typescale;

import preview.PreviewItem;

public abstract class TypeScale10Descriptor {
    public static final PreviewItem descriptor = new PreviewItem("com.priraro.liskov.core.ui.compose.text.preview_ComponentText_TextScale_10_Preview_null_Text_TypeScale10_0_null", "Text", "TypeScale10", TypeScale10Style.provider);
}
