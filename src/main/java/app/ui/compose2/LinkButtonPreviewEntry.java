package app.ui.compose2;

public abstract class LinkButtonPreviewEntry {
    /**
     * Building this field reads LinkButtonPreviewLambdas.preview, which initializes that class
     * first.
     */
    public static final fy.c_2 component = new fy.c_2("com.priraro.liskov.core.designsystem.component.button_LinkButtonPreview_null_DefaultGroup_LinkButtonPreview_0_null",
            "Default Group", "LinkButtonPreview", LinkButtonPreviewLambdas.preview);
}
