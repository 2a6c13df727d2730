package app.ui.typescale;

import weltatec.browser.BrowserComponent;

public abstract class TypeScale1Descriptor {
    public static final BrowserComponent descriptor = new BrowserComponent("com.priraro.liskov.core.ui.compose.text.preview_ComponentText_TextScale_1_Preview_null_Text_TypeScale1_0_null", "Text", "TypeScale1", TypeScale1Style.provider);
}
