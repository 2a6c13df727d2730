package app.ui.theme;

import units.TextUnits;

public class Metrics {
    public final float dp10;
    public final float dp14;
    public final AppDimens dimens;
    public final float titleTextSize;
    public final float subtitleTextSize;
    public final float bodyTextSize;
    public final float captionTextSize;
    public final float footerHeight;
    public final float maxWidth;
    public final float dp36;
    public final float dp24;
    public final float dp44;
    public final float dp40;
    public final float dp10Secondary;
    public final float dp4;
    public final float dp4Secondary;
    public final float dp0;
    public final float dp52;
    public final float dp32;
    public final float dp30;
    public final float dp4Tertiary;
    public final float dp1;
    public final float dp80;
    public final float dp40Secondary;
    public final float dp3;
    public final float dp312;
    public final float dp2;
    public final float captionTextSizeSecondary;
    public final float dp180;
    public final float dp232;
    public final float dp642;
    public final float dp792;
    public final float smallSpacing;
    public final float dp296;
    public final float dp88;
    public final float dp88Secondary;
    public final float dp384;
    public final float dp232Secondary;
    public final float dp4Quaternary;
    public final float dp80Secondary;
    public final float dp520;
    public final float dp250;
    public final float dp100;
    public final long textUnit;
    public final float dp748;
    public final float mediumSpacing;
    public final float dp264;
    public final float dp384Secondary;
    public final float dp158;
    public final float dp220;
    public final float dp5;
    public final float dp114;
    public final float dp64;
    public final float dp44Secondary;
    public final float dp264Secondary;
    public final float dp384Tertiary;
    public final float contentPadding;
    public final float headerSpacing;
    public final float dp1Secondary;

    public float getHeaderSpacing() {
        return this.headerSpacing;
    }

    public Metrics() {
        this.dp10 = 10;
        this.dp14 = 14;
        this.dimens = AppDimens.INSTANCE;
        this.titleTextSize = AppDimens.textSize;
        this.subtitleTextSize = this.titleTextSize;
        this.bodyTextSize = AppDimens.bodySize;
        AppDimens appDimens = AppDimens.INSTANCE;
        this.captionTextSize = this.subtitleTextSize;
        this.footerHeight = this.bodyTextSize;
        this.maxWidth = 456;
        this.dp36 = 36;
        this.dp24 = 24;
        this.dp44 = 44;
        this.dp40 = 40;
        this.dp10Secondary = this.dp10;
        this.dp4 = 4;
        this.dp4Secondary = this.dp4;
        this.dp0 = 0;
        this.dp52 = 52;
        this.dp32 = 32;
        this.dp30 = 30;
        this.dp4Tertiary = this.dp4Secondary;
        this.dp1 = 1;
        this.dp80 = 80;
        this.dp40Secondary = this.dp40;
        this.dp3 = 3;
        this.dp312 = 312;
        this.dp2 = 2;
        this.captionTextSizeSecondary = this.captionTextSize;
        this.dp180 = 180;
        this.dp232 = 232;
        this.dp642 = 642;
        this.dp792 = 792;
        this.smallSpacing = AppDimens.smallSpacing;
        this.dp296 = 296;
        this.dp88 = 88;
        this.dp88Secondary = this.dp88;
        this.dp384 = 384;
        this.dp232Secondary = this.dp232;
        this.dp4Quaternary = this.dp4Tertiary;
        this.dp80Secondary = this.dp80;
        this.dp520 = 520;
        this.dp250 = 250;
        this.dp100 = 100;
        this.textUnit = TextUnits.sp(1.02);
        this.dp748 = 748;
        this.mediumSpacing = AppDimens.mediumSpacing;
        this.dp264 = 264;
        this.dp384Secondary = this.dp384;
        this.dp158 = 158;
        this.dp220 = 220;
        this.dp5 = 5;
        this.dp114 = 114;
        this.dp64 = 64;
        this.dp44Secondary = this.dp44;
        this.dp264Secondary = this.dp264;
        this.dp384Tertiary = this.dp384Secondary;
        this.contentPadding = this.captionTextSizeSecondary;
        AppDimens appDimens2 = AppDimens.INSTANCE;
        this.headerSpacing = this.footerHeight;
        this.dp1Secondary = this.dp1;
    }

    public float getTitleTextSize() {
        return this.titleTextSize;
    }

    public float getCaptionTextSize() {
        return this.captionTextSize;
    }

    public float getContentPadding() {
        return this.contentPadding;
    }

    public float getBodyTextSize() {
        return this.bodyTextSize;
    }

    public float getFooterHeight() {
        return this.footerHeight;
    }

    public float getSubtitleTextSize() {
        return this.subtitleTextSize;
    }

    public float getMaxWidth() {
        return this.maxWidth;
    }
}
