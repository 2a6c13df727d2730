/*
 * Renders the title of one topic section as styled text, as a two-argument function that Compose
 * calls with a composer and changed flags. The section is captured when the object is built. Each
 * call wraps its title in AnnotatedString and styles it with the body style of the primary sans
 * typography and the heading text color from the theme.
 */
package feature.foryou.topics;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import app.ui.theme.AppTheme;
import app.ui.theme.AppTypography;
import components.StyledTextKt;
import defaults.Defaults;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.TextStyle;
import topicmodel.TopicSection;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TopicSectionContent implements Function2 {
    public final TopicSection topicSection;

    public TopicSectionContent(TopicSection topicSection) {
        this.topicSection = topicSection;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        // The flag word arrives boxed through the untyped Function2 entry, so it is unboxed
        // through Number before the typed overload runs.
        invoke((Composer) o, ((Number) o1).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 3467, key = -1524070235, startOffset = 3156)
    public final void invoke(Composer composer, int i) {
        // The text is skipped only when the flag bits report no change and the composer allows
        // skipping. Otherwise it is drawn again from the current section.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1524070235, i, -1, "com.example.reader.feature.for_you.topics.compose.topicListCollectionSection.<anonymous>.<anonymous> (AllTopicsComponents.kt:79)");
            }
            // The title is read on every run, so the text follows whatever title the captured
            // section holds at that moment.
            AnnotatedString title = new AnnotatedString(topicSection.title);
            TextStyle style = AppTypography.INSTANCE.getPrimarySansLf(composer, 0).body;
            long color = AppTheme.INSTANCE.getColors(composer, 0).text.heading;
            // Only the title, Defaults.sectionTitle, style and color vary here; every other
            // argument is a fixed null or zero.
            StyledTextKt.LiskovText_SEr8JhQ(title, Defaults.sectionTitle, null, style, color, null, null, null, 0L, null, null, 0, false, 0, 0, null, null, null, null, composer, 0, 0, 524260);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            return;
        }
        composer.skipToGroupEnd();
    }
}
