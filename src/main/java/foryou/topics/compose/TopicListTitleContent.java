/*
 * Composable title slot that shows one topic section's title in the regular primary sans style and
 * the theme's secondary content color. AllTopicsIndexedItem hands it to the expandable item as the
 * title through rememberComposableLambda, so the same object is kept while its section is updated.
 */
package foryou.topics.compose;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import app.identity.TagSectionAllTopicsUiCollection;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.ui.liskov.LiskovTextKt;

import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.TextStyle;

import app.theme.ThemeAccessor;
import app.theme.TypographyTheme;

import app.typography.Tier1Two;

public final class TopicListTitleContent implements Function2 {

    public final TagSectionAllTopicsUiCollection topic;

    public TopicListTitleContent(TagSectionAllTopicsUiCollection tagSectionAllTopicsUiCollection) {
        this.topic = tagSectionAllTopicsUiCollection;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 3467, key = -1524070235, startOffset = 3156)
    public final void invoke(Composer $composer, int changed) {
        // A flag value of 2 in the low bits means nothing changed, so the previous text is kept;
        // any other value runs the body.
        if (!$composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            $composer.skipToGroupEnd();
            return;
        }

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1524070235, changed, -1, "com.priraro.liskov.feature.for_you.topics.compose.topicListCollectionSection.<anonymous>.<anonymous> (AllTopicsComponents.kt:79)");
        }

        // Wraps the plain title in an AnnotatedString without any styled spans.
        AnnotatedString annotatedText = new AnnotatedString(this.topic.title);
        TextStyle textStyle = TypographyTheme.INSTANCE.getPrimarySansLf($composer, 0).regular;
        // Style and color are read from the theme on every run, so a theme change shows on the
        // next recomposition.
        long color = ThemeAccessor.INSTANCE.getColors($composer, 0).content.secondary;
        LiskovTextKt.LiskovText_SEr8JhQ(annotatedText, Tier1Two.INSTANCE, null, textStyle, color, null, null, null, 0L, null, null, 0, false, 0, 0, null, null, null, null, $composer, 0, 0, 524260);

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
