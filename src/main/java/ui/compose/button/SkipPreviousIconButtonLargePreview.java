package ui.compose.button;

public abstract class SkipPreviousIconButtonLargePreview {
    /**
     * The display name has a space before Large, unlike the id and class name.
     */
    public static final fy.c_2 component = new fy.c_2("com.priraro.liskov.core.ui.compose.button_SkipPreviousIconButtonLargePreview_null_InteractiveIcons_SkipPreviousIconButtonLarge_0_null", "Interactive Icons", "SkipPreviousIconButton Large", SkipPreviousIconButtonLargeComposables.composableLambda);
}
