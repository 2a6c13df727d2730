package app.ui.theme;

public final class VariantMetrics extends Metrics {
    public final int variant;
    public final float variantTitleTextSize;
    public final float variantSubtitleTextSize;
    public final float variantBodyTextSize;
    public final float variantContentPadding;
    public final float variantCaptionTextSize;
    public final float variantFooterHeight;
    public final float variantHeaderSpacing;
    public final float variantMaxWidth;

    public VariantMetrics(int variant) {
        this.variant = variant;
        if (variant != 1) {
            AppDimens appDimens = AppDimens.INSTANCE;
            float compactTextSize = AppDimens.compactTextSize;
            this.variantTitleTextSize = compactTextSize;
            this.variantSubtitleTextSize = compactTextSize;
            this.variantBodyTextSize = AppDimens.compactBodySize;
            float compactFooterHeight = AppDimens.compactFooterHeight;
            this.variantContentPadding = compactTextSize;
            this.variantCaptionTextSize = 160;
            this.variantFooterHeight = compactFooterHeight;
            AppDimens appDimens2 = AppDimens.INSTANCE;
            this.variantHeaderSpacing = AppDimens.compactHeaderSpacing;
            this.variantMaxWidth = 520;
            return;
        }
        AppDimens appDimens3 = AppDimens.INSTANCE;
        float compactTextSize = AppDimens.compactTextSize;
        this.variantTitleTextSize = compactTextSize;
        this.variantSubtitleTextSize = compactTextSize;
        this.variantBodyTextSize = AppDimens.compactBodySize;
        float compactHeaderSpacing = AppDimens.compactHeaderSpacing;
        this.variantContentPadding = compactTextSize;
        AppDimens appDimens4 = AppDimens.INSTANCE;
        this.variantCaptionTextSize = 72;
        this.variantFooterHeight = AppDimens.compactFooterHeight;
        AppDimens appDimens5 = AppDimens.INSTANCE;
        this.variantHeaderSpacing = compactHeaderSpacing;
        this.variantMaxWidth = 456;
    }

    @Override
    public final float getHeaderSpacing() {
        switch (this.variant) {
        }
        return this.variantHeaderSpacing;
    }

    @Override
    public final float getSubtitleTextSize() {
        switch (this.variant) {
        }
        return this.variantSubtitleTextSize;
    }

    @Override
    public final float getContentPadding() {
        switch (this.variant) {
        }
        return this.variantContentPadding;
    }

    @Override
    public final float getBodyTextSize() {
        switch (this.variant) {
        }
        return this.variantBodyTextSize;
    }

    @Override
    public final float getFooterHeight() {
        switch (this.variant) {
        }
        return this.variantFooterHeight;
    }

    @Override
    public final float getMaxWidth() {
        switch (this.variant) {
        }
        return this.variantMaxWidth;
    }

    @Override
    public final float getCaptionTextSize() {
        switch (this.variant) {
        }
        return this.variantCaptionTextSize;
    }

    @Override
    public final float getTitleTextSize() {
        switch (this.variant) {
        }
        return this.variantTitleTextSize;
    }
}
