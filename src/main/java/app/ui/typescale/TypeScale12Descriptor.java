/*
 * Holds one static PreviewItem made from a fixed key string, the labels "Text" and "TypeScale12",
 * and TypeScale12Style.provider.
 */
package app.ui.typescale;

import preview.PreviewItem;

public abstract class TypeScale12Descriptor {
    public static final PreviewItem descriptor = new PreviewItem("com.priraro.liskov.core.ui.compose.text.preview_ComponentText_TextScale_12_Preview_null_Text_TypeScale12_0_null", "Text", "TypeScale12", TypeScale12Style.provider);
}
