package app.ui.typescale;

import preview.PreviewItem;

public abstract class TypeScale2Descriptor {
    public static final PreviewItem descriptor = new PreviewItem("com.priraro.liskov.core.ui.compose.text.preview_ComponentText_TextScale_2_Preview_null_Text_TypeScale2_0_null", "Text", "TypeScale2", TypeScale2Style.provider);
}
