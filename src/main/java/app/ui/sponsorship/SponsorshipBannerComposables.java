/*
 * Provides a composable lambda singleton that draws a sponsorship banner: a box painted with the
 * theme's banner background that contains one SponsorshipBanner call with fixed text. bannerLambda
 * wraps Function2Dispatcher(14) under key -952858282, and invoke forwards to bannerContent, which
 * uses the same key in its FunctionKeyMeta and trace calls. bannerContent emits the box's layout
 * node by hand through the composer, sets its measure policy, locals, key hash and modifier, and
 * then calls SponsorshipBanner_4veF8kc with two remembered callbacks.
 */
package app.ui.sponsorship;

import androidx.compose.foundation.layout.g0;
import androidx.compose.foundation.layout.j4;
import androidx.compose.foundation.layout.m3_2;
import androidx.compose.foundation.r_2;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import app.audio.teaser.Function2Dispatcher;
import app.audio.teaser.SwitchLambda;
import app.theme.ThemeAccessor;
import app.windowsize.AudioTrackIds;

import com.google.android.gms.internal.measurement.a4_2;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import measure.MeasurePolicy;

import modifier.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.Modifier;

import node.ComposeNodeFactory;
import node.ComposeNodeSetters;
import node.ComposeNodes;

import shape.ShapeDefaults;

public abstract class SponsorshipBannerComposables {
    /**
     * Created once when the class loads, so every composition shares this lambda instance.
     */
    public static final ComposableLambda bannerLambda = ComposableLambdaKt.composableLambdaInstance(-952858282, false, new Function2Dispatcher(14));

    public static Unit invoke(Composer composer, int i) {
        return bannerContent(composer, i);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 10572, key = -952858282, startOffset = 9798)
    private static final Unit bannerContent(Composer composer, int i) {
        // The body runs unless (i & 3) equals 2 and the composer permits skipping; i & 1 is passed
        // through as the second flag.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            // The trace calls come in pairs: traceEventStart here and traceEventEnd after endNode,
            // each only while a trace is in progress.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-952858282, i, -1, "com.priraro.liskov.core.ui.compose.sponsorship.ComposableSingletons$SponsorshipBannerKt.lambda$-952858282.<anonymous> (SponsorshipBanner.kt:268)");
            }
            Modifier modifier = r_2.background_bw27NRU(Modifier.Companion, ThemeAccessor.INSTANCE.getColors(composer, 0).banner.background, ShapeDefaults.rectangle);
            MeasurePolicy measurePolicyC = g0.c(Alignment.topStart, false);
            // The long composite key hash is folded to an int for the node's key-hash setter.
            int iHashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = a4_2.H(composer, modifier);
            ComposeNodes.companion.getClass();
            ComposeNodeFactory composeNodeFactory = ComposeNodeSetters.factory;
            // Emitting a UI node requires an applier; invalidApplier reports the error when none
            // is present.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // A new node is created from the factory only while inserting; otherwise the existing
            // node is reused. In both cases the setters below update it before endNode closes it.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(composeNodeFactory);
            } else {
                composer.useNode();
            }
            Composer composerConstructor_impl = Updater.constructor_impl(composer);
            Updater.set_impl_2(composerConstructor_impl, measurePolicyC, ComposeNodeSetters.setMeasurePolicy);
            Updater.set_impl_2(composerConstructor_impl, currentCompositionLocalMap, ComposeNodeSetters.setCompositionLocalMap);
            Updater.set_impl_2(composerConstructor_impl, iHashCode, ComposeNodeSetters.setCompositeKeyHash);
            // The reconcile hook runs after the composite key hash is set and before the modifier
            // is applied.
            Updater.reconcile_impl(composerConstructor_impl, ComposeNodeSetters.reconcileHook);
            Updater.set_impl_2(composerConstructor_impl, materializedModifier, ComposeNodeSetters.setModifier);
            Set<String> set = AudioTrackIds.b;
            Object rememberedValue = composer.rememberedValue();
            Composer.Companion companion = Composer.Companion_2;
            // Each callback is built only when its slot still holds the empty sentinel, that is,
            // on first composition. It is then stored so that recompositions reuse the same
            // instance.
            if (rememberedValue == companion.getEmpty()) {
                rememberedValue = new Function2Dispatcher(13);
                composer.updateRememberedValue(rememberedValue);
            }
            Function2<? super Composer, ? super Integer, Unit> function2 = (Function2) rememberedValue;
            Object rememberedValue2 = composer.rememberedValue();
            if (rememberedValue2 == companion.getEmpty()) {
                rememberedValue2 = new SwitchLambda(20);
                composer.updateRememberedValue(rememberedValue2);
            }
            // Passes the fixed strings (two of them empty), the two remembered callbacks, and a
            // full-width modifier that uses the theme's horizontal spacing and banner background.
            SponsorshipBannerKt.SponsorshipBanner_4veF8kc(1, "Insider sponsor", "Insider is an editorially independent product of <i>Newsapp</i>.", "", "", function2, (Function1) rememberedValue2, r_2.background_bw27NRU(m3_2.c(j4.fillMaxWidth(Modifier.Companion, 1.0f), ThemeAccessor.INSTANCE.getDimen(composer, 0).spacing.horizontal(), 0.0f, 2), ThemeAccessor.INSTANCE.getColors(composer, 0).banner.background, ShapeDefaults.rectangle), composer, 1797552, 0);
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // When skipped, the composer jumps past this group and keeps what it emitted last
            // time.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
