/*
 * Renders a caption followed by an image credit as one annotated text inside a full-width column.
 * HeadlineImageCaption resolves defaulted parameters, builds the text through buildCaptionText,
 * and passes a remembered lambda to DisableSelection. That lambda carries modifier, text,
 * ArticleContentParams and textScale, and its key matches captionColumn. captionColumn emits the
 * column node and, only for non-empty text, nests captionText in a SelectionContainer. Every
 * start/end group call pairs up in the order shown, and hasImageCredit is a separate null check on
 * an ArticleImage2.
 */
package app.article.header;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import app.renderable.ArticleImage2;
import app.ui.text2.ScalableTextKt;
import app.ui.theme.AppTheme;
import app.ui.theme.AppTypography;

import articlecontent.ArticleContentParams;
import articlecontent.ArticleTextStyles;

import articlelambdas.IndexedLambda;

import com.priraro.liskov.core.model.articlebody.cp2.ImageCreditType;

import feature.foryou.topics.ComposableScreenContent;

import helper.ImageCreditHelper;

import kotlin.Unit;

import layoututil.ColumnHelpers;

import org.jetbrains.annotations.Nullable;

import sharedlambdas.ForYouDownloadsHeaderLambda;

import textscale.TextScale;

import zn.h0_2;
import zn.q0_2;

public abstract class HeadlineImageCaptionKt {

    /**
     * str ends up as the credit and str2 as the caption. i holds per-parameter change markers in
     * three-bit slots starting at bit 1. i2 marks which of modifier, str2, textStyle and textScale
     * (bits 4, 8, 16, 32) take their defaults.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 2619, key = -1174759023, startOffset = 1509)
    public static final void HeadlineImageCaption(@Nullable final String str, @Nullable final ImageCreditType imageCreditType, @Nullable rm.t modifier, @Nullable String str2, @Nullable q0_2 textStyle, @Nullable TextScale textScale, @Nullable Composer composer, final int i, final int i2) {
        int i3;
        composer = composer.startRestartGroup(-1174759023);
        // A slot still zero in i is filled by asking the composer: 4 means changed and 2
        // unchanged, shifted into the slot, so imageCreditType's slot gets 32 or 16.
        if ((i & 6) == 0) {
            i3 = (composer.changed(str) ? 4 : 2) | i;
        } else {
            i3 = i;
        }
        if ((i & 48) == 0) {
            // Enums are compared by ordinal, and null maps to -1 so it never matches ordinal 0.
            i3 |= composer.changed(imageCreditType == null ? -1 : imageCreditType.ordinal()) ? 32 : 16;
        }
        int i10 = i2 & 4;
        // A defaulted modifier gets 384, which includes the unchanged marker 128, so a default
        // alone never forces the body to run; str2 gets 3072 the same way.
        if (i10 != 0) {
            i3 |= 384;
        } else if ((i & 384) == 0) {
            i3 |= composer.changed(modifier) ? 256 : 128;
        }
        int i11 = i2 & 8;
        if (i11 != 0) {
            i3 |= 3072;
        } else if ((i & 3072) == 0) {
            i3 |= composer.changed(str2) ? 2048 : 1024;
        }
        if ((i & 24576) == 0) {
            int i5;
            // A defaulted textStyle or textScale is recorded as unchanged (8192 or 65536) without
            // asking the composer.
            if ((i2 & 16) == 0) {
                i5 = composer.changed(textStyle) ? 16384 : 8192;
            } else {
                i5 = 8192;
            }
            i3 |= i5;
        }
        if ((196608 & i) == 0) {
            i3 |= (i2 & 32) == 0 && composer.changed(textScale == null ? -1 : textScale.ordinal()) ? 131072 : 65536;
        }
        int i12 = i3;
        // 74898 is the sum of all six unchanged markers (2+16+128+1024+8192+65536), so the first
        // argument is false only when every slot reports unchanged and bit 0 is clear.
        if (composer.shouldExecute((i12 & 74899) != 74898, i12 & 1)) {
            composer.startDefaults();
            // With bit 0 set and defaults still valid, the values already held are reused and the
            // defaults block is skipped, but the defaulted textStyle and textScale slots are still
            // cleared.
            if ((i & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                if ((i2 & 16) != 0) {
                    // -57345 is the complement of 57344, clearing textStyle's bits 13-15; -458753
                    // clears textScale's bits 16-18 the same way.
                    i12 &= -57345;
                }
                if ((i2 & 32) != 0) {
                    i12 &= -458753;
                }
            } else {
                // On first composition or invalid defaults, modifier becomes rm.q_2.a, str2
                // becomes null, textStyle becomes AppTypography.captionStyle and textScale becomes
                // TextScale.DEFAULT.
                modifier = i10 != 0 ? rm.q_2.a : modifier;
                if (i11 != 0) {
                    str2 = null;
                }
                if ((i2 & 16) != 0) {
                    textStyle = AppTypography.captionStyle;
                    i12 &= -57345;
                }
                if ((i2 & 32) != 0) {
                    TextScale.Companion.getClass();
                    textScale = TextScale.DEFAULT;
                    i12 &= -458753;
                }
            }
            composer.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1174759023, i12, -1, "com.priraro.liskov.feature.article_detail.compose.components.header.components.HeadlineImageCaption (HeadlineImageCaption.kt:35)");
            }
            final ArticleContentParams articleContentParams = new ArticleContentParams(textScale);
            // The strings swap roles here: str2 goes in as the caption and str as the credit, and
            // a null imageCreditType becomes UNKNOWN. (i12 >> 9) & 126 moves str2's bits 10-12 and
            // textStyle's 13-15 down to bits 1-6, and (i12 << 6) & 896 lifts str's bits 1-3 to
            // 7-9, the callee's third slot.
            final zn.g andRememberCaptionText = buildCaptionText(str2, textStyle, str, imageCreditType == null ? ImageCreditType.UNKNOWN : imageCreditType, composer, ((i12 << 6) & 896) | ((i12 >> 9) & 126));
            // The lambda key -1142097440 equals captionColumn's key, and the four captured values
            // are the ones captionColumnLambda takes.
            cm.n0_2.DisableSelection(ComposableLambdaKt.rememberComposableLambda(-1142097440, true, new IndexedLambda(modifier, andRememberCaptionText, articleContentParams, textScale, 18), composer, 54), composer, 6);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        // The resolved values are copied into finals, so the callback registered with
        // endRestartGroup receives them together with the original i and i2.
        final rm.t modifier2 = modifier;
        final String str4 = str2;
        final q0_2 textStyle2 = textStyle;
        final TextScale textScale2 = textScale;
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        // A null scope means there is nothing to register.
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new ComposableScreenContent(str, imageCreditType, modifier2, str4, textStyle2, textScale2, i, i2, 16));
        }
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 2617, key = -1142097440, startOffset = 1981)
    private static final Unit captionColumn(final rm.t modifier, final zn.g annotatedText, final ArticleContentParams articleContentParams, final TextScale textScale, Composer composer, int i) {
        // (i & 3) != 2 is false only when the unchanged marker is set and bit 0 is clear.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1142097440, i, -1, "com.priraro.liskov.feature.article_detail.compose.components.header.components.HeadlineImageCaption.<anonymous> (HeadlineImageCaption.kt:40)");
            }
            rm.t modifierFillMaxWidth = SizeKt.fillMaxWidth(modifier, 1.0f);
            rm.h_2 centerHorizontally = rm.b_2.m;
            pn.b1_2 measurePolicyColumnMeasurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.f, centerHorizontally, composer, 54);
            int currentCompositeKeyHashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            rm.t materializedModifier = xw.r_2.z(composer, modifierFillMaxWidth);
            rn.i_2.y0.getClass();
            rn.g constructor = rn.h_2.b;
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            // The first pass creates the node from constructor and later passes reuse it. The
            // updater then applies the measure policy, composition locals, key hash and
            // materialized modifier in that order.
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Composer updater = Updater.constructor_impl(composer);
            Updater.set_impl_2(updater, measurePolicyColumnMeasurePolicy, rn.h_2.g_2);
            Updater.set_impl_2(updater, currentCompositionLocalMap, rn.h_2.f);
            Updater.set_impl_2(updater, currentCompositeKeyHashCode, rn.h_2.i);
            Updater.reconcile_impl(updater, rn.h_2.j);
            Updater.set_impl_2(updater, materializedModifier, rn.h_2.d);
            // buildCaptionText returns empty text when both caption and credit are missing, and
            // then no SelectionContainer is emitted. Each branch opens its own keyed replace
            // group, so the slots stay aligned when the text flips between empty and non-empty.
            if (annotatedText.b.length() > 0) {
                composer.startReplaceGroup(60183460);
                // Key 1462251436 matches captionText, and the captured annotatedText and textScale
                // are what captionTextLambda takes.
                cm.n0_2.SelectionContainer(null, ComposableLambdaKt.rememberComposableLambda(1462251436, true, new ForYouDownloadsHeaderLambda(26, annotatedText, textScale), composer, 54), composer, 48, 1);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(60510200);
                composer.endReplaceGroup();
            }
            if (ColumnHelpers.finishColumn(rm.q_2.a, articleContentParams.footer, composer, 0)) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 2524, key = 1462251436, startOffset = 2235)
    private static final Unit captionText(final zn.g annotatedText, final TextScale textScale, Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1462251436, i, -1, "com.priraro.liskov.feature.article_detail.compose.components.header.components.HeadlineImageCaption.<anonymous>.<anonymous>.<anonymous> (HeadlineImageCaption.kt:47)");
            }
            rm.t modifierFillMaxWidth = SizeKt.fillMaxWidth(rm.q_2.a, 1.0f);
            // The text fills the width using ArticleTextStyles.caption and the given textScale,
            // and every other optional argument is passed as null, zero or false.
            ScalableTextKt.LiskovScalableText_8WMV5lI(annotatedText, ArticleTextStyles.caption, textScale, modifierFillMaxWidth, null, 0L, null, null, null, 0L, null, null, 0, false, 0, 0, null, null, composer, 3072, 0, 262128);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    // Entry points for the generated lambda classes.
    public static Unit captionTextLambda(zn.g annotatedText, TextScale textScale, Composer composer, int i) {
        return captionText(annotatedText, textScale, composer, i);
    }

    public static Unit captionColumnLambda(rm.t modifier, zn.g annotatedText, ArticleContentParams articleContentParams, TextScale textScale, Composer composer, int i) {
        return captionColumn(modifier, annotatedText, articleContentParams, textScale, composer, i);
    }

    @Composable
    @FunctionKeyMeta(endOffset = 3975, key = 1681637142, startOffset = 2790)
    private static final zn.g buildCaptionText(String str, q0_2 textStyle, String str2, ImageCreditType imageCreditType, Composer composer, int i) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1681637142, i, -1, "com.priraro.liskov.feature.article_detail.compose.components.header.components.buildCaptionText (HeadlineImageCaption.kt:70)");
        }
        composer.startReplaceGroup(1145596588);
        zn.d_2 annotatedStringBuilder = new zn.d_2();
        // Empty strings are folded into null, so one null check decides whether the caption
        // segment is added.
        if (str == null || !(str.length() > 0)) {
            str = null;
        }
        AppTheme appTheme = AppTheme.INSTANCE;
        if (str == null) {
            composer.startReplaceGroup(-1087982481);
            composer.endReplaceGroup();
        } else {
            composer.startReplaceGroup(-1087982480);
            // The caption's colour comes from the theme's caption colours, and its other values
            // come from the passed textStyle and AppTypography.captionStyle. The index from h is
            // handed to f in finally, so f runs even if the append throws.
            int iH = annotatedStringBuilder.h(new h0_2(appTheme.getColors(composer, 0).captionColors.caption, 0L, textStyle.a.c, null, null, AppTypography.captionStyle.a.f, null, 0L, null, null, null, 0L, null, null, 65498));
            try {
                // The two trailing spaces separate the caption from the credit, and they are
                // appended even when no credit follows.
                annotatedStringBuilder.b(str.concat("  "));
                Unit unit = Unit.INSTANCE;
            } finally {
                annotatedStringBuilder.f(iH);
            }
            composer.endReplaceGroup();
        }
        if (str2 == null || !(str2.length() > 0)) {
            str2 = null;
        }
        if (str2 == null) {
            composer.startReplaceGroup(-1087562245);
            composer.endReplaceGroup();
        } else {
            composer.startReplaceGroup(-1087562244);
            // This branch nests a second replace group, and both groups close before the branch
            // ends.
            composer.startReplaceGroup(-1004913430);
            h0_2 creditSpanStyle;
            // The credit takes the theme's credit colour and its other values from
            // AppTypography.creditStyle, ignoring the passed textStyle.
            int iH2 = annotatedStringBuilder.h(new h0_2(appTheme.getColors(composer, 0).creditColors.credit, 0L, (creditSpanStyle = AppTypography.creditStyle.a).c, creditSpanStyle.d, null, creditSpanStyle.f, null, 0L, null, null, null, 0L, null, null, 65490));
            try {
                // (i >> 6) & 126 moves this method's third and fourth slots (str2 and
                // imageCreditType) down to bits 1-6.
                annotatedStringBuilder.b(ImageCreditHelper.getImageCreditText(str2, imageCreditType, composer, (i >> 6) & 126));
                Unit unit2 = Unit.INSTANCE;
            } finally {
                annotatedStringBuilder.f(iH2);
            }
            composer.endReplaceGroup();
            composer.endReplaceGroup();
        }
        zn.g annotatedTextI = annotatedStringBuilder.i();
        composer.endReplaceGroup();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return annotatedTextI;
    }

    /**
     * Returns true when the image has a credit or a source; a null image, or one with both fields
     * null, gives false.
     */
    public static final boolean hasImageCredit(ArticleImage2 articleImage2) {
        return ((articleImage2 != null ? articleImage2.credit : null) == null && (articleImage2 != null ? articleImage2.source : null) == null) ? false : true;
    }
}
