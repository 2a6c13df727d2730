/*
 * Holds two composable lambdas created once at class load: a themed close icon and a complete
 * sample bottom sheet filled with fixed headline, label, description and button texts. Each static
 * ComposableLambda is keyed with the same number as the FunctionKeyMeta key of its private body.
 * iconCloseContent and headlineContent pass a Composer and changed flags straight to those bodies.
 * Both bodies skip when the flags allow, wrap their work in optional tracing, and then emit their
 * content.
 */
package app.ui.bottomsheet;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.SizeKt;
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

import com.priraro.lamarr.R;
import com.google.android.gms.internal.measurement.ComposeInterop;

import app.crash4.CrashStringUtils;

import app.ui.downloads.IndexedFunction2;

import app.lambdas2.FeatureRequestHelpers;
import material.IconKt;

import measure.MeasurePolicy;

import modifier.Alignment;
import androidx.compose.ui.Modifier;

import node.ComposeNodeFactory;
import node.ComposeNodeSetters;

import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.res.VectorResources_androidKt;

import sets.SetConstants;

import text.AnnotatedRange;
import androidx.compose.ui.text.AnnotatedString;

import app.theme.ThemeAccessor;

import app.airship2.AppUtils;

import androidx.compose.ui.graphics.vector.ImageVector;

import java.util.ArrayList;
import java.util.Set;

import kotlin.Unit;

public abstract class GenericBottomSheetSingletons {
    /**
     * The false argument creates the lambda untracked. The key 1807693398 equals the key on
     * iconCloseBody, and 2005125442 on the next line equals the key on headlineBody.
     */
    public static final ComposableLambda iconCloseLambda = ComposableLambdaKt.composableLambdaInstance(1807693398, false, new IndexedFunction2(23));
    public static final ComposableLambda headlineLambda = ComposableLambdaKt.composableLambdaInstance(2005125442, false, new IndexedFunction2(24));

    public static Unit iconCloseContent(Composer composer, int i) {
        return iconCloseBody(composer, i);
    }

    public static Unit headlineContent(Composer composer, int i) {
        return headlineBody(composer, i);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(key = 1807693398, startOffset = 4532, endOffset = 4853)
    private static final Unit iconCloseBody(Composer composer, int i) {
        // When the low two bits of i are exactly 2, false is passed and the composer may skip this
        // group through skipToGroupEnd. For example, i = 2 gives (2 & 3) = 2, so false is passed,
        // while i = 1 or i = 3 passes true and the body runs.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                // Trace events are started and ended only while a trace is in progress, so the two
                // checks must stay paired around the emitted content.
                ComposerKt.traceEventStart(1807693398, i, -1, "com.priraro.liskov.core.ui.compose.bottomsheet.ComposableSingletons$GenericBottomSheetKt.lambda$1807693398.<anonymous> (GenericBottomSheet.kt:98)");
            }
            // Draws the close icon with a content description read from R.string.icon_close, a
            // null third argument and the theme's icon tint.
            IconKt.Icon_ww6aTOc(
                    AppUtils.getCloseIcon(),
                    StringResources_androidKt.stringResource(R.string.icon_close, composer, 0),
                    null,
                    ThemeAccessor.INSTANCE.getColors(composer, 0).iconColors.tint,
                    composer, 0, 4
            );
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(key = 2005125442, startOffset = 9019, endOffset = 9835)
    private static final Unit headlineBody(Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2005125442, i, -1, "com.priraro.liskov.core.ui.compose.bottomsheet.ComposableSingletons$GenericBottomSheetKt.lambda$2005125442.<anonymous> (GenericBottomSheet.kt:206)");
            }
            // These values describe a box that fills all available space and centers its content.
            // They are computed before the node is opened because the Updater writes below consume
            // them.
            Modifier fillModifier = SizeKt.fillMaxSize(Modifier.Companion, 1.0f);
            MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.center, false);
            // Long.hashCode folds the 64-bit key into an int by XORing the high and low halves.
            // For example, 0x100000002 becomes 1 ^ 2 = 3.
            int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier resolvedModifier = ComposeInterop.resolveModifier(composer, fillModifier);
            ComposeNodeFactory constructor = ComposeNodeSetters.constructor;
            // Node emission needs a non-null applier. When there is none, invalidApplier is called
            // before any node work starts.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // Opens a node that stays open until endNode near the end of this branch, so the sheet
            // emitted in between becomes its child. A fresh node is created while inserting;
            // otherwise the existing one is reused.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            // Writes the measure policy, composition locals and key hash, runs reconcile, and only
            // then applies the modifier that was resolved against this composer.
            Composer nodeUpdater = Updater.constructor_impl(composer);
            Updater.set_impl_2(nodeUpdater, measurePolicy, ComposeNodeSetters.setMeasurePolicy);
            Updater.set_impl_2(nodeUpdater, currentCompositionLocalMap, ComposeNodeSetters.setResolvedCompositionLocals);
            Updater.set_impl_2(nodeUpdater, compositeKeyHash, ComposeNodeSetters.setCompositeKeyHash);
            Updater.reconcile_impl(nodeUpdater, ComposeNodeSetters.reconcile);
            Updater.set_impl_2(nodeUpdater, resolvedModifier, ComposeNodeSetters.setModifier);
            ImageVector pic = VectorResources_androidKt.vectorResource(ImageVector.defaultInstance, R.drawable.image_placeholder_1_1_ratio, composer, 6);
            // Each description becomes an AnnotatedString: the text goes into a StringBuilder, and
            // the ranges from newArrayList are copied one by one into a list sized to match.
            StringBuilder sb = new StringBuilder(16);
            ArrayList ranges = FeatureRequestHelpers.newArrayList();
            new ArrayList<>();
            sb.append("Description");
            Unit unit = Unit.INSTANCE;
            String string = sb.toString();
            ArrayList list2 = new ArrayList<>(ranges.size());
            int size = ranges.size();
            int index = 0;
            // addOffsetAndAdvance returns the next index to read, and that value drives the loop.
            // With an empty range list, size is 0, the body never runs, and the resulting
            // AnnotatedString carries no ranges.
            while (index < size) {
                index = CrashStringUtils.addOffsetAndAdvance(sb, (AnnotatedRange) ranges.get(index), list2, index, 1);
            }
            AnnotatedString annotatedText = new AnnotatedString(string, list2);
            StringBuilder sb2 = new StringBuilder(16);
            ArrayList ranges2 = FeatureRequestHelpers.newArrayList();
            new ArrayList<>();
            sb2.append("secondary description");
            String string2 = sb2.toString();
            ArrayList list4 = new ArrayList<>(ranges2.size());
            int size2 = ranges2.size();
            int index2 = 0;
            while (index2 < size2) {
                index2 = CrashStringUtils.addOffsetAndAdvance(sb2, (AnnotatedRange) ranges2.get(index2), list4, index2, 1);
            }
            Set defaultSet = SetConstants.DEFAULT_SET;
            // Passes the fixed texts, the placeholder image, both annotated descriptions and
            // Boolean.TRUE, with null for the optional slots. The trailing flag words are
            // forwarded unchanged.
            GenericBottomSheetKt.GenericBottomSheet_vF5y0ec(
                    "Headline",
                    null,
                    pic,
                    "LABEL",
                    annotatedText,
                    null,
                    "Primary Button",
                    false,
                    null,
                    new AnnotatedString(string2, list4),
                    null,
                    "Secondary Button",
                    null,
                    Boolean.TRUE,
                    null,
                    0,
                    composer, 14158854, 3120, 21794
            );
            // Closes the node opened by startReusableNode. Without it, the node group would stay
            // unbalanced.
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
