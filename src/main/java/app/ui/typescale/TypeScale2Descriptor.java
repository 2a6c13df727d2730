package app.ui.typescale;

import weltatec.browser.BrowserComponent;

public abstract class TypeScale2Descriptor {
    public static final BrowserComponent descriptor = new BrowserComponent("com.priraro.liskov.core.ui.compose.text.preview_ComponentText_TextScale_2_Preview_null_Text_TypeScale2_0_null", "Text", "TypeScale2", TypeScale2Style.provider);
}
