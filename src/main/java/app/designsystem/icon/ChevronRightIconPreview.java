/*
 * Holds one static preview entry: an identifier, the "Default Group" group, the
 * "ChevronRightIconPreview - Dark" name and its composable.
 */
package app.designsystem.icon;

import app.preview.IconPreviewConfig;

public abstract class ChevronRightIconPreview {

    public static final IconPreviewConfig chevronRightIconPreview = new IconPreviewConfig("com.priraro.liskov.core.designsystem.icon_ChevronRightIconPreview_null_DefaultGroup_ChevronRightIconPreview-Dark_1_null", "Default Group", "ChevronRightIconPreview - Dark", ComposableSingletons$ChevronRightIconPreviewKt.preview);
}
