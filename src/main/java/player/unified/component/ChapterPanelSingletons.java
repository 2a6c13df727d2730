/*
 * Holds two cached composable lambdas that render ChapterPanel with fixed sample data. One passes
 * six generated chapters, the other passes DefaultEpisodeList.instance. Each public render method
 * forwards to a private composable. That composable skips when Compose reports no change.
 * Otherwise it remembers two callback objects and calls ChapterPanel at full height.
 */
package player.unified.component;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import app.collections2.EpisodeList;
import app.content.DefaultsProvider;
import app.event.Chapter;
import app.listdefaults.DefaultEpisodeList;
import app.textmenu2.Utils;
import com.google.android.gms.internal.measurement.c4_2;
import event.pip.EventCallbacks;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import androidx.compose.ui.Modifier;
import solvetia.lambdas.SwitchFunction2;

import java.util.ArrayList;

public abstract class ChapterPanelSingletons {
    /**
     * Key 948643756 matches the FunctionKeyMeta and trace key of chaptersListContent, and false is
     * the tracked flag; key 1078727423 below matches defaultChapterPanelContent.
     */
    public static final ComposableLambda chaptersListLambda = ComposableLambdaKt.composableLambdaInstance(948643756, false, new SwitchFunction2(17));
    public static final ComposableLambda defaultChapterPanelLambda = ComposableLambdaKt.composableLambdaInstance(1078727423, false, new SwitchFunction2(18));

    /**
     * Forwards the Composer and change flags unchanged to the private composable so they can be
     * reached from outside this class.
     */
    public static Unit renderChaptersList(Composer composer, int i) {
        return chaptersListContent(composer, i);
    }

    public static Unit renderDefaultChapterPanel(Composer composer, int i) {
        return defaultChapterPanelContent(composer, i);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 4322, key = 948643756, startOffset = 3852)
    private static final Unit chaptersListContent(Composer composer, int i) {
        // The low two bits of i hold the change state: (i & 3) == 2 means nothing changed, so the
        // composer may skip, while bit 0 forces a run; for example i = 2 can skip and i = 3 always
        // runs.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(948643756, i, -1, "com.priraro.liskov.feature.player.unified.component.ComposableSingletons$ChapterPanelKt.lambda$948643756.<anonymous> (ChapterPanel.kt:92)");
            }
            // The second number grows by 145 per index (0, 145 ... 725 for i2 = 5), and the last
            // flag is true only for i2 == 1, the second chapter.
            ArrayList arrayList = new ArrayList(6);
            for (int i2 = 0; i2 < 6; i2++) {
                arrayList.add(new Chapter(Utils.concatWithInt(i2 + 1, "Chapter title lorem ipsum dolor sit amet "), i2 * 145, 4, false, i2 == 1));
            }
            // The list goes through c4_2.O, whose result is the EpisodeList given to ChapterPanel;
            // unlike the callbacks, it is rebuilt on every run.
            EpisodeList episodeList = c4_2.O(arrayList);
            // Remembered slots are read by position, so these two reads must keep their order; the
            // first composition finds them empty and stores new objects, and later runs get the
            // same instances back.
            Object rememberedValue = composer.rememberedValue();
            Composer.Companion companion = Composer.Companion;
            if (rememberedValue == companion.getEmpty()) {
                rememberedValue = new EventCallbacks(4);
                composer.updateRememberedValue(rememberedValue);
            }
            Function1 function1 = (Function1) rememberedValue;
            Object rememberedValue2 = composer.rememberedValue();
            if (rememberedValue2 == companion.getEmpty()) {
                rememberedValue2 = new DefaultsProvider(17);
                composer.updateRememberedValue(rememberedValue2);
            }
            // The last two ints are Compose's change and default masks for this call.
            ChapterPanelKt.ChapterPanel(episodeList, function1, (Function0)rememberedValue2, SizeKt.fillMaxHeight(Modifier.Companion.defaultInstance, 1.0f), composer, 3504, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.a;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 4611, key = 1078727423, startOffset = 4417)
    private static final Unit defaultChapterPanelContent(Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1078727423, i, -1, "com.priraro.liskov.feature.player.unified.component.ComposableSingletons$ChapterPanelKt.lambda$1078727423.<anonymous> (ChapterPanel.kt:113)");
            }
            // Same flow as chaptersListContent, but with the shared default list and
            // EventCallbacks(3) and DefaultsProvider(16) remembered instead.
            DefaultEpisodeList defaultEpisodeList = DefaultEpisodeList.instance;
            Object rememberedValue = composer.rememberedValue();
            Composer.Companion companion = Composer.Companion;
            if (rememberedValue == companion.getEmpty()) {
                rememberedValue = new EventCallbacks(3);
                composer.updateRememberedValue(rememberedValue);
            }
            Function1 function1 = (Function1) rememberedValue;
            Object rememberedValue2 = composer.rememberedValue();
            if (rememberedValue2 == companion.getEmpty()) {
                rememberedValue2 = new DefaultsProvider(16);
                composer.updateRememberedValue(rememberedValue2);
            }
            ChapterPanelKt.ChapterPanel(defaultEpisodeList, function1, (Function0)rememberedValue2, SizeKt.fillMaxHeight(Modifier.Companion.defaultInstance, 1.0f), composer, 3510, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.a;
    }

}
