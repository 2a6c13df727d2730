package app.layout.dimens;

import app.ui.theme.AppDimens;

public final class LabelSpacing extends SpacingBase {
    public final int variant;
    public final float labelSpacing;

    public LabelSpacing(int variant) {
        super(0);
        this.variant = variant;
        switch (variant) {
            case 1:
                this.labelSpacing = AppDimens.largeGap;
                break;
            default:
                this.labelSpacing = AppDimens.bottomInset;
                break;
        }
    }

    @Override
    public float getBottomSpacingAlt() {
        return this.labelSpacing;
    }
}
