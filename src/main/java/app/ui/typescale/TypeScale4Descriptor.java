package app.ui.typescale;

import weltatec.browser.BrowserComponent;

public abstract class TypeScale4Descriptor {
    public static final BrowserComponent descriptor = new BrowserComponent("com.priraro.liskov.core.ui.compose.text.preview_ComponentText_TextScale_4_Preview_null_Text_TypeScale4_0_null", "Text", "TypeScale4", TypeScale4Style.provider);
}
