package designsystem.icon;

import weltatec.browser.BrowserComponent;

public abstract class MinusCircleIconPreview {
    /**
     * Browser entry under Static Icons named MinusCircleIcon. The id repeats group and name.
     */
    public static final BrowserComponent entry = new BrowserComponent("com.priraro.liskov.core.designsystem.icon_MinusCircleIconPreview_null_StaticIcons_MinusCircleIcon_0_null", "Static Icons", "MinusCircleIcon", SwipeDirection.preview);
}
