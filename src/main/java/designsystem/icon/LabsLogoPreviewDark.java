package designsystem.icon;

public abstract class LabsLogoPreviewDark {
    /**
     * The id string embeds the group and display names; keep them matching.
     */
    public static final fy.c_2 preview = new fy.c_2("com.priraro.liskov.core.designsystem.icon_LabsLogoIconPreview_null_DefaultGroup_LabsLogoIconPreview-Dark_1_null", "Default Group", "LabsLogoIconPreview - Dark", ComposableSingletons$LabsLogoKt.darkPreview);
}
