/*
 * Stores every argument of an AnnotatedString text composable so the call can be replayed on
 * invoke: text, modifier, long measures, font choices, decoration, alignment, line settings,
 * inline content map, layout callback and style. Variant 0 replays TextComposables.Text__4IGK_g_2,
 * and any other value replays TextComponents.Text__4IGK_g_2 with the same arguments in the same
 * order. Both branches force bit 0 of changedFlags, run both flag words through
 * updateChangedFlags, pass scopeFlags unchanged and return Unit.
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
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.TextStyle;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TextComposableLambda implements Function2 {
    /**
     * The caller chooses this. Only 0 selects TextComposables, so 1, 2 or a negative value all
     * take the TextComponents path.
     */
    public final int variant;
    public final AnnotatedString text;
    public final Modifier modifier;
    /**
     * color, fontSize, letterSpacing and lineHeight are forwarded as raw longs with no conversion
     * in this class.
     */
    public final long color;
    public final long fontSize;
    public final FontStyle2 fontStyle;
    public final BannerStyle fontWeight;
    public final FontFamilies fontFamily;
    public final long letterSpacing;
    public final TextDecorationValues textDecoration;
    public final RubricActions textAlign;
    public final long lineHeight;
    /**
     * overflow and maxLines are passed through as ints, without any range check in this class.
     */
    public final int overflow;
    public final boolean softWrap;
    public final int maxLines;
    /**
     * The map is stored by reference, so changes made to it after construction are visible on
     * later replays.
     */
    public final Map inlineContent;
    public final Function1 onTextLayout;
    public final TextStyle style;
    public final int changedFlags;
    public final int defaultsFlags;
    public final int scopeFlags;

    public TextComposableLambda(AnnotatedString text, Modifier modifier, long color, long fontSize, FontStyle2 fontStyle, BannerStyle fontWeight, FontFamilies fontFamily, long letterSpacing, TextDecorationValues textDecoration, RubricActions textAlign, long lineHeight, int overflow, boolean softWrap, int maxLines, Map inlineContent, Function1 onTextLayout, TextStyle style, int changedFlags, int defaultsFlags, int scopeFlags, int variant) {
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
        this.inlineContent = inlineContent;
        this.onTextLayout = onTextLayout;
        this.style = style;
        this.changedFlags = changedFlags;
        this.defaultsFlags = defaultsFlags;
        this.scopeFlags = scopeFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // p1 and p2 are cast inside each branch, so a wrong argument type fails only after the
        // variant has been chosen. The unboxed Integer is discarded.
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                AnnotatedString annotatedText = this.text;
                Modifier modifier2 = this.modifier;
                long j2 = this.color;
                long j3 = this.fontSize;
                FontStyle2 fontStyle2 = this.fontStyle;
                BannerStyle bannerStyle = this.fontWeight;
                FontFamilies fontFamilies = this.fontFamily;
                // Flag example: a stored changedFlags of 0x10 goes in as updateChangedFlags(0x11),
                // while defaultsFlags is converted without the forced bit.
                TextComposables.Text__4IGK_g_2(annotatedText, modifier2, j2, j3, fontStyle2, bannerStyle, fontFamilies, this.letterSpacing, this.textDecoration, this.textAlign, this.lineHeight, this.overflow, this.softWrap, this.maxLines, this.inlineContent, this.onTextLayout, this.style, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), RecomposeScopeImplKt.updateChangedFlags(this.defaultsFlags), this.scopeFlags);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) p1;
                ((Integer) p2).intValue();
                // The field is already an AnnotatedString, so passing it through Object and back
                // changes nothing at run time.
                Object obj = this.text;
                AnnotatedString annotatedText2 = (AnnotatedString) obj;
                Modifier modifier3 = this.modifier;
                long j4 = this.color;
                long j5 = this.fontSize;
                FontStyle2 fontStyle22 = this.fontStyle;
                BannerStyle bannerStyle2 = this.fontWeight;
                FontFamilies fontFamilies2 = this.fontFamily;
                // This is the same call as branch 0 except for the target class.
                TextComponents.Text__4IGK_g_2(annotatedText2, modifier3, j4, j5, fontStyle22, bannerStyle2, fontFamilies2, this.letterSpacing, this.textDecoration, this.textAlign, this.lineHeight, this.overflow, this.softWrap, this.maxLines, this.inlineContent, this.onTextLayout, this.style, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), RecomposeScopeImplKt.updateChangedFlags(this.defaultsFlags), this.scopeFlags);
                return Unit.INSTANCE;
        }
    }
}
