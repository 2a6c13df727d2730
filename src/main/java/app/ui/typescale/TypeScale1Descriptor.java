package app.ui.typescale;

import preview.PreviewItem;

public abstract class TypeScale1Descriptor {
    public static final PreviewItem descriptor = new PreviewItem("com.priraro.liskov.core.ui.compose.text.preview_ComponentText_TextScale_1_Preview_null_Text_TypeScale1_0_null", "Text", "TypeScale1", TypeScale1Style.provider);
}
