/*
 * Holds one static PreviewItem made from a fixed key string, the labels "Text" and "TypeScale13",
 * and TypeScale13Style.provider.
 */
package app.ui.typescale;

import preview.PreviewItem;

public abstract class TypeScale13Descriptor {
    public static final PreviewItem descriptor = new PreviewItem("com.priraro.liskov.core.ui.compose.text.preview_ComponentText_TextScale_13_Preview_null_Text_TypeScale13_0_null", "Text", "TypeScale13", TypeScale13Style.provider);
}
