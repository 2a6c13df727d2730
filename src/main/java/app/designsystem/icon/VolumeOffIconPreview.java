/*
 * Holds one static preview entry: an identifier, the "Default Group" group, a dark-variant display
 * name and its shared composable.
 */
package app.designsystem.icon;

import app.preview.IconPreviewConfig;

public abstract class VolumeOffIconPreview {

    public static final IconPreviewConfig volumeOffIconPreview = new IconPreviewConfig("com.priraro.liskov.core.designsystem.icon_VolumeOffIconPreview_null_DefaultGroup_VolumeOffIconPreview-Dark_1_null", "Default Group", "VolumeOffIconPreview - Dark", ComposableSingletons$VolumeOffIconPreviewKt.preview);
}
