package app.ui.components;

public abstract class PillPreviews {
    public static final fy.c_2 preview;

    static {
        // Built once at class initialisation and shared by every reader.
        preview = new fy.c_2("com.priraro.liskov.core.ui.compose.pill_PillComponentPreview_null_Buttons_TagButton_0_null", "Buttons", "TagButton", AudioPlayerAction.defaultAction);
    }
}
