package app.ui.typescale;

import weltatec.browser.BrowserComponent;

public abstract class TypeScale3Descriptor {
    public static final BrowserComponent descriptor = new BrowserComponent("com.priraro.liskov.core.ui.compose.text.preview_ComponentText_TextScale_3_Preview_null_Text_TypeScale3_0_null", "Text", "TypeScale3", TypeScale3Style.provider);
}
