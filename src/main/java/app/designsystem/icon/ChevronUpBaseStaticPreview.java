/*
 * Declares one fy.c_2 constant that places "ChevronUpIcon (Base)" in the "Static Icons" group with
 * its id and content.
 */
package app.designsystem.icon;

public abstract class ChevronUpBaseStaticPreview {
    public static final fy.c_2 ChevronUpBaseStaticPreviewInfo = new fy.c_2("com.priraro.liskov.core.designsystem.icon_ChevronUpIconBasePreview_null_StaticIcons_ChevronUpIcon(Base)_0_null",
            "Static Icons", "ChevronUpIcon (Base)", ComposableSingletons$ChevronUpBaseStaticPreviewKt.content);
}
