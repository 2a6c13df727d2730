/*
 * Captures the arguments of a plain-String text composable so that one of three calls can be
 * replayed with a Composer on invoke. Variant 0 calls TextComposables.Text__4IGK_g, variant 1
 * calls TextComponents.Text__4IGK_g, and any other value calls TextComponents.Text_Nvy7gAk. That
 * last call takes an extra fourth parameter, which this class always fills with null. All three
 * branches set bit 0 of changedFlags, pass both flag words through updateChangedFlags and hand
 * scopeFlags on unchanged.
 */
package app.compose.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.brush.RubricActions;
import app.brush.TextDecorationValues;
import app.lambdas2.TextComponents;
import font.BannerStyle;
import font.FontFamilies;
import font.FontStyle2;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TextVariantLambda implements Function2 {
    /**
     * Any value other than 0 and 1 selects the Text_Nvy7gAk call, so for example 2 and 7 behave
     * the same.
     */
    public final int variant;
    public final String text;
    public final Modifier modifier;
    public final long color;
    public final long fontSize;
    public final FontStyle2 fontStyle;
    public final BannerStyle fontWeight;
    public final FontFamilies fontFamily;
    public final long letterSpacing;
    public final TextDecorationValues textDecoration;
    public final RubricActions textAlign;
    public final long lineHeight;
    public final int overflow;
    public final boolean softWrap;
    /**
     * maxLines and minLines are forwarded unchanged; this class never compares them with each
     * other.
     */
    public final int maxLines;
    public final int minLines;
    /**
     * onTextLayout and style go to every branch as stored and are never read here.
     */
    public final Function1 onTextLayout;
    public final TextStyle style;
    public final int changedFlags;
    public final int defaultsFlags;
    public final int scopeFlags;

    public TextVariantLambda(String text, Modifier modifier, long color, long fontSize, FontStyle2 fontStyle, BannerStyle fontWeight, FontFamilies fontFamily, long letterSpacing, TextDecorationValues textDecoration, RubricActions textAlign, long lineHeight, int overflow, boolean softWrap, int maxLines, int minLines, Function1 onTextLayout, TextStyle style, int changedFlags, int defaultsFlags, int scopeFlags, int variant) {
        this.variant = variant;
        this.text = text;
        this.modifier = modifier;
        this.color = color;
        this.fontSize = fontSize;
        this.fontStyle = fontStyle;
        this.fontWeight = fontWeight;
        this.fontFamily = fontFamily;
        this.letterSpacing = letterSpacing;
        this.textDecoration = textDecoration;
        this.textAlign = textAlign;
        this.lineHeight = lineHeight;
        this.overflow = overflow;
        this.softWrap = softWrap;
        this.maxLines = maxLines;
        this.minLines = minLines;
        this.onTextLayout = onTextLayout;
        this.style = style;
        this.changedFlags = changedFlags;
        this.defaultsFlags = defaultsFlags;
        this.scopeFlags = scopeFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Each branch does its own Composer cast and Integer unboxing. The unboxed value is
        // discarded, and a null p2 throws NullPointerException.
        switch (this.variant) {
            case 0:
                Composer composer3 = (Composer) p1;
                ((Integer) p2).intValue();
                String str3 = this.text;
                Modifier modifier4 = this.modifier;
                long j5 = this.color;
                long j6 = this.fontSize;
                FontStyle2 fontStyle23 = this.fontStyle;
                BannerStyle bannerStyle3 = this.fontWeight;
                FontFamilies fontFamilies3 = this.fontFamily;
                // Example: a stored changedFlags of 2 and defaultsFlags of 0 go in as
                // updateChangedFlags(3) and updateChangedFlags(0).
                TextComposables.Text__4IGK_g(str3, modifier4, j5, j6, fontStyle23, bannerStyle3, fontFamilies3,
                        this.letterSpacing, this.textDecoration, this.textAlign, this.lineHeight, this.overflow,
                        this.softWrap, this.maxLines, this.minLines, this.onTextLayout, this.style, composer3,
                        RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), RecomposeScopeImplKt.updateChangedFlags(this.defaultsFlags), this.scopeFlags);
                return Unit.INSTANCE;
            case 1:
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                String str = this.text;
                Modifier modifier2 = this.modifier;
                long j = this.color;
                long j2 = this.fontSize;
                FontStyle2 fontStyle2 = this.fontStyle;
                BannerStyle bannerStyle = this.fontWeight;
                FontFamilies fontFamilies = this.fontFamily;
                // This differs from branch 0 only in the target class; the argument list and order
                // are the same.
                TextComponents.Text__4IGK_g(str, modifier2, j, j2, fontStyle2, bannerStyle, fontFamilies,
                        this.letterSpacing, this.textDecoration, this.textAlign, this.lineHeight, this.overflow,
                        this.softWrap, this.maxLines, this.minLines, this.onTextLayout, this.style, composer,
                        RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1),
                        RecomposeScopeImplKt.updateChangedFlags(this.defaultsFlags), this.scopeFlags);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) p1;
                ((Integer) p2).intValue();
                // Passing the String through Object leaves its value and type unchanged.
                Object obj = (Object) this.text;
                String str2 = (String) obj;
                Modifier modifier3 = this.modifier;
                long j3 = this.color;
                long j4 = this.fontSize;
                FontStyle2 fontStyle22 = this.fontStyle;
                BannerStyle bannerStyle2 = this.fontWeight;
                FontFamilies fontFamilies2 = this.fontFamily;
                // The fourth argument is null, placed between color and fontSize. Every later
                // stored argument therefore sits one position further along than in the other two
                // branches.
                TextComponents.Text_Nvy7gAk(str2, modifier3, j3, null, j4, fontStyle22, bannerStyle2, fontFamilies2,
                        this.letterSpacing, this.textDecoration, this.textAlign, this.lineHeight, this.overflow, this.softWrap, this.maxLines, this.minLines,
                        this.onTextLayout, this.style, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1),
                        RecomposeScopeImplKt.updateChangedFlags(this.defaultsFlags), this.scopeFlags);
                // Every branch returns Unit, so a caller cannot tell from the result which variant
                // ran.
                return Unit.INSTANCE;
        }
    }
}
