/*
 * Renders an image caption and credit as one annotated text block inside a full-width column.
 * HeadlineImageCaption resolves defaults and changed flags, and buildCaptionText then joins
 * caption and credit into an AnnotatedString, each part with its own colour and font.
 * captionRowContent lays out the column and adds the selectable text only when that string is
 * non-empty, and captionTextContent draws it at the given text scale. hasCaptionContent separately
 * checks a lead image for a caption or credit.
 */
package app.ui.titles;

import androidx.compose.foundation.layout.j4;
import androidx.compose.foundation.layout.r0_2;
import androidx.compose.foundation.layout.x_2;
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

import app.home.SelectionContainers;

import app.articledetail.ArticleFunction2;

import app.renderable.RenderableArticleLeadImage;

import remoteconfig.ScreenContentLambda;

import app.lazylayout.CalendarMonthPreviewContent;

import app.theme.ThemeAccessor;
import app.theme.TextStyles;

import app.transition.HashUtils;

import app.typography.ButtonSpacing;
import app.typography.Tier2One;

import app.ui.compose.ImageCreditHelper;

import app.ui.liskov.LiskovScalableTextKt;

import com.priraro.liskov.core.model.articlebody.cp2.ImageCreditType;
import com.google.android.gms.internal.measurement.a4_2;

import kotlin.Unit;

import modifier.Alignment;
import modifier.AlignmentVertical;
import androidx.compose.ui.Modifier;

import org.jetbrains.annotations.Nullable;

import measure.MeasurePolicy;

import node.ComposeNodeFactory;
import node.ComposeNodes;

import scaling.TextScale;

import text.AnnotatedBuilder;
import androidx.compose.ui.text.AnnotatedString;
import text.SpanStyle;
import androidx.compose.ui.text.TextStyle;

public abstract class HeadlineImageCaptionKt {
    /**
     * The parameters are credit text, credit type, modifier, caption text, caption style and text
     * scale. The call to buildCaptionText shows that the first String is the credit and the second
     * is the caption. Bits 2 to 5 of the second flag word mark the last four parameters as
     * defaulted.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 2619, key = -1174759023, startOffset = 1509)
    public static final void HeadlineImageCaption(@Nullable String str, @Nullable ImageCreditType imageCreditType, @Nullable Modifier modifier2, @Nullable String str2, @Nullable TextStyle textStyle, @Nullable TextScale textScale, @Nullable Composer composer, int i, int i2) {
        int i3;
        int i4;
        TextScale textScale2;
        Composer startRestartGroup = composer.startRestartGroup(-1174759023);
        // Each parameter owns a three-bit slot in the changed word, starting at bit 1 (masks 6,
        // 48, 384, 3072, 24576 and 196608). A zero slot means the caller did not know whether the
        // value changed, so the composer is asked and records 0b10 for different or 0b01 for same.
        if ((i & 6) == 0) {
            i3 = (startRestartGroup.changed(str) ? 4 : 2) | i;
        } else {
            i3 = i;
        }
        if ((i & 48) == 0) {
            // The enum is compared by ordinal, with -1 standing for null, so two nulls compare as
            // unchanged.
            i3 |= startRestartGroup.changed(imageCreditType == null ? -1 : imageCreditType.ordinal()) ? 32 : 16;
        }
        // A defaulted modifier or caption sets both low bits of its slot (384 or 3072) and is not
        // compared at all.
        if ((i2 & 4) != 0) {
            i3 |= 384;
        } else if ((i & 384) == 0) {
            i3 |= startRestartGroup.changed(modifier2) ? 256 : 128;
        }
        if ((i2 & 8) != 0) {
            i3 |= 3072;
        } else if ((i & 3072) == 0) {
            i3 |= startRestartGroup.changed(str2) ? 2048 : 1024;
        }
        if ((i & 24576) == 0) {
            if ((i2 & 16) == 0) {
                i4 = startRestartGroup.changed(textStyle) ? 16384 : 8192;
            } else {
                i4 = 8192;
            }
            i3 |= i4;
        }
        if ((i & 196608) == 0) {
            i3 |= (i2 & 32) == 0 && startRestartGroup.changed(textScale == null ? -1 : textScale.ordinal()) ? 131072 : 65536;
        }
        // 74898 is the sum of the "same" bit of all six slots (2+16+128+1024+8192+65536), and
        // 74899 adds the force bit. The body is therefore skipped only when every slot reports
        // same and no recomposition is forced.
        if (startRestartGroup.shouldExecute((74899 & i3) != 74898, i3 & 1)) {
            startRestartGroup.startDefaults();
            // Defaults are filled in on the first run, or when the composer reports them invalid.
            // Otherwise the defaults group is skipped and the passed values are kept.
            if ((i & 1) == 0 || startRestartGroup.getDefaultsInvalid()) {
                if ((i2 & 4) != 0) {
                    modifier2 = Modifier.Companion;
                }
                if ((i2 & 8) != 0) {
                    str2 = null;
                }
                if ((i2 & 16) != 0) {
                    textStyle = TextStyles.sansBoldItalicStyle;
                    // Clearing a slot (-57345 removes bits 13 to 15, -458753 removes bits 16 to
                    // 18) turns the substituted default from "same" into "unknown", since the
                    // caller's flag described the omitted argument.
                    i3 &= -57345;
                }
                if ((i2 & 32) != 0) {
                    i3 &= -458753;
                    textScale2 = TextScale.defaultScale;
                } else {
                    textScale2 = textScale;
                }
            } else {
                startRestartGroup.skipToGroupEnd();
                if ((i2 & 16) != 0) {
                    i3 &= -57345;
                }
                textScale2 = textScale;
                if ((i2 & 32) != 0) {
                    i3 &= -458753;
                }
            }
            startRestartGroup.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1174759023, i3, -1, "com.priraro.liskov.feature.article_detail.compose.components.header.components.HeadlineImageCaption (HeadlineImageCaption.kt:35)");
            }
            // Derived from the resolved scale and handed to the caption row, which passes its
            // spacing field to finishColumn.
            ButtonSpacing buttonSpacing = new ButtonSpacing(textScale2);
            // The lambda key -1142097440 equals captionRowContent's key, and the captured values
            // match that method's parameters. The flag expression moves the caption and style
            // slots (bits 10 to 15) down to bits 1 to 6 and the credit slot (bits 1 to 3) up to
            // bits 7 to 9, which are buildCaptionText's first three slots. A null credit type
            // becomes UNKNOWN.
            SelectionContainers.DisableSelection(ComposableLambdaKt.rememberComposableLambda(-1142097440, true, new ArticleFunction2(modifier2, buildCaptionText(str2, textStyle, str, imageCreditType == null ? ImageCreditType.UNKNOWN : imageCreditType, startRestartGroup, ((i3 >> 9) & 126) | ((i3 << 6) & 896)), buttonSpacing, textScale2, 15), startRestartGroup, 54), startRestartGroup, 6);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            startRestartGroup.skipToGroupEnd();
            textScale2 = textScale;
        }
        // When the composer returns a scope, that scope receives a lambda holding the original
        // arguments, the resolved text scale and both flag words, so this call can be restarted on
        // its own.
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new ScreenContentLambda(str, imageCreditType, modifier2, str2, textStyle, textScale2, i, i2, 12));
        }
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 2617, key = -1142097440, startOffset = 1981)
    private static final Unit captionRowContent(Modifier modifier2, AnnotatedString annotatedText, ButtonSpacing buttonSpacing, TextScale textScale, Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1142097440, i, -1, "com.priraro.liskov.feature.article_detail.compose.components.header.components.HeadlineImageCaption.<anonymous> (HeadlineImageCaption.kt:40)");
            }
            Modifier fillWidth = j4.fillMaxWidth(modifier2, 1.0f);
            AlignmentVertical alignmentVertical = Alignment.start;
            MeasurePolicy measurePolicy = r0_2.columnMeasurePolicy(x_2.f, alignmentVertical, composer, 54);
            int hashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = a4_2.H(composer, fillWidth);
            ComposeNodeFactory nodeFactory = ComposeNodes.constructor;
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            // A new layout node is created only while the composer is inserting. On recomposition
            // the existing node is reused, and the setters below update it in place.
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Composer updater = Updater.constructor_impl(composer);
            Updater.set_impl_2(updater, measurePolicy, ComposeNodes.setMeasurePolicy);
            Updater.set_impl_2(updater, currentCompositionLocalMap, ComposeNodes.setCompositionLocalMap);
            Updater.set_impl_2(updater, hashCode, ComposeNodes.setCompositeKeyHash);
            Updater.reconcile_impl(updater, ComposeNodes.reconcile);
            Updater.set_impl_2(updater, materializedModifier, ComposeNodes.setModifier);
            // An empty string, as when both caption and credit are empty, adds no text. The two
            // branches use different replace-group keys, so switching between them replaces the
            // group rather than mismatching slots.
            if (annotatedText.text.length() > 0) {
                composer.startReplaceGroup(60183460);
                SelectionContainers.SelectionContainer(null, ComposableLambdaKt.rememberComposableLambda(1462251436, true, new CalendarMonthPreviewContent(21, annotatedText, textScale), composer, 54), composer, 48, 1);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(60510200);
                composer.endReplaceGroup();
            }
            // closes the column; the result tells whether tracing is still in progress
            if (HashUtils.finishColumn(Modifier.Companion, buttonSpacing.spacing, composer, 0)) {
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
    private static final Unit captionTextContent(AnnotatedString annotatedText, TextScale textScale, Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1462251436, i, -1, "com.priraro.liskov.feature.article_detail.compose.components.header.components.HeadlineImageCaption.<anonymous>.<anonymous>.<anonymous> (HeadlineImageCaption.kt:47)");
            }
            // Every later argument is passed as null, zero or false, alongside the mask 262128.
            LiskovScalableTextKt.LiskovScalableText_8WMV5lI(annotatedText, Tier2One.INSTANCE, textScale, j4.fillMaxWidth(Modifier.Companion, 1.0f), null, 0L, null, null, null, 0L, null, null, 0, false, 0, 0, null, null, composer, 3072, 0, 262128);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Public forwarders to the private bodies, with the same arguments and flags.
     */
    public static Unit invokeCaptionText(AnnotatedString annotatedText, TextScale textScale, Composer composer, int i) {
        return captionTextContent(annotatedText, textScale, composer, i);
    }

    public static Unit invokeCaptionRow(Modifier modifier2, AnnotatedString annotatedText, ButtonSpacing buttonSpacing, TextScale textScale, Composer composer, int i) {
        return captionRowContent(modifier2, annotatedText, buttonSpacing, textScale, composer, i);
    }

    /**
     * Builds the caption text in two parts. The caption uses the caption colour, the weight of the
     * given style and the font family of sansBoldItalicStyle. The credit follows in the credit
     * colour with sansScRegularStyle. For the caption "Harbour" and a non-empty credit, the result
     * is "Harbour  " followed by the credit text. If both are null or empty, the result is empty.
     */
    @Composable
    @FunctionKeyMeta(endOffset = 3975, key = 1681637142, startOffset = 2790)
    private static final AnnotatedString buildCaptionText(String str, TextStyle textStyle, String credit, ImageCreditType creditType, Composer composer, int i) {
        String nullIfEmpty;
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1681637142, i, -1, "com.priraro.liskov.feature.article_detail.compose.components.header.components.buildCaptionText (HeadlineImageCaption.kt:70)");
        }
        composer.startReplaceGroup(1145596588);
        AnnotatedBuilder annotatedBuilder = new AnnotatedBuilder();
        // An empty caption is treated like null, so no span and no separator are emitted for it.
        if (str == null || str.length() <= 0) {
            str = null;
        }
        ThemeAccessor themeAccessor = ThemeAccessor.instance;
        if (str == null) {
            composer.startReplaceGroup(-1087982481);
            composer.endReplaceGroup();
        } else {
            composer.startReplaceGroup(-1087982480);
            int captionStyleIndex = annotatedBuilder.pushStyle(new SpanStyle(themeAccessor.getColors(composer, 0).captionGroup.captionColor, 0L, textStyle.spanStyle.fontWeight, null, null, TextStyles.sansBoldItalicStyle.spanStyle.fontFamily, null, 0L, null, null, null, 0L, null, null, 65498));
            try {
                // The two trailing spaces separate the caption from a credit that may follow.
                annotatedBuilder.append(str.concat("  "));
                Unit unit = Unit.INSTANCE;
            } finally {
                // Popping in finally keeps the builder's style stack balanced even if append
                // throws, so the credit span never ends up nested inside the caption span.
                annotatedBuilder.pop(captionStyleIndex);
            }
            composer.endReplaceGroup();
        }
        if (credit == null || credit.length() <= 0) {
            nullIfEmpty = null;
        } else {
            nullIfEmpty = credit;
        }
        if (nullIfEmpty == null) {
            composer.startReplaceGroup(-1087562245);
            composer.endReplaceGroup();
        } else {
            composer.startReplaceGroup(-1087562244);
            SpanStyle creditStyle = TextStyles.sansScRegularStyle.spanStyle;
            composer.startReplaceGroup(-1004913430);
            SpanStyle spanStyle = new SpanStyle(themeAccessor.getColors(composer, 0).creditGroup.creditColor, 0L, creditStyle.fontWeight, creditStyle.fontStyle, null, creditStyle.fontFamily, null, 0L, null, null, null, 0L, null, null, 65490);
            int creditStyleIndex = annotatedBuilder.pushStyle(spanStyle);
            // Shifts the credit slot (bits 7 to 9) and the credit-type slot (bits 10 to 12) down
            // to bits 1 to 6, the slots of getImageCreditText's first two parameters.
            int i2 = (i >> 6) & 126;
            try {
                annotatedBuilder.append(ImageCreditHelper.getImageCreditText(nullIfEmpty, creditType, composer, i2));
                Unit unit2 = Unit.INSTANCE;
            } finally {
                annotatedBuilder.pop(creditStyleIndex);
            }
            // Two ends are needed here: one closes the inner group started for the credit style,
            // the other closes the credit branch group.
            composer.endReplaceGroup();
            composer.endReplaceGroup();
        }
        AnnotatedString annotatedText = annotatedBuilder.toAnnotatedString();
        composer.endReplaceGroup();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return annotatedText;
    }

    /**
     * Returns false for a null image. Otherwise it returns true when either the caption JSON or
     * the credit is non-null, and it makes only null checks.
     */
    public static final boolean hasCaptionContent(RenderableArticleLeadImage $this$hasCaptionContent) {
        return ($this$hasCaptionContent != null ? $this$hasCaptionContent.imageCaptionTextJson : null) != null || ($this$hasCaptionContent != null ? $this$hasCaptionContent.credit : null) != null;
    }
}
