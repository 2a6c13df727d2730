/*
 * Supplies two composable lambdas. One draws a close icon. The other lays out a full-size Box
 * holding a bottom sheet filled with fixed sample text and a placeholder image. Each lambda is
 * built once at class load with tracking off, and each public content method forwards to a private
 * body so outside code can run it. The sheet body opens its Box node by hand between
 * startReusableNode and endNode, so everything it emits in between becomes a child of that Box.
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
import com.google.android.gms.internal.measurement.k4_2;

import app.ui.theme.AppTheme;

import app.player.ui2.LambdaDispatcher;

import defaults.DefaultSets;

import text.AnnotatedRanges;

import pn.b1_2;

import java.util.ArrayList;
import java.util.Set;

import kotlin.Unit;

/** Singleton composable lambdas for the generic bottom sheet. */
public abstract class GenericBottomSheetPreviews {

    /**
     * The key 1807693398 is the same one given to iconCloseBody's FunctionKeyMeta annotation and
     * trace event; sheetContentLambda below pairs with sheetBody's 2005125442 the same way.
     */
    public static final ComposableLambda iconCloseLambda = ComposableLambdaKt.composableLambdaInstance(1807693398, false, new LambdaDispatcher(18));

    public static final ComposableLambda sheetContentLambda = ComposableLambdaKt.composableLambdaInstance(2005125442, false, new LambdaDispatcher(19));

    /**
     * Public route to the private body; it returns Unit.INSTANCE whether or not the body skipped.
     */
    public static Unit iconCloseContent(Composer composer, int changed) {
        return iconCloseBody(composer, changed);
    }

    public static Unit sheetContent(Composer composer, int changed) {
        return sheetBody(composer, changed);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(key = 1807693398, startOffset = 4532, endOffset = 4853)
    private static final Unit iconCloseBody(Composer composer, int changed) {
        // When the low two bits of changed equal 2 (for example changed = 2), the first argument
        // is false and the composer may skip via skipToGroupEnd, keeping the last output; changed
        // = 0 or 3 forces the body to run.
        if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1807693398, changed, -1, "com.priraro.liskov.core.ui.compose.bottomsheet.ComposableSingletons$GenericBottomSheetKt.lambda$1807693398.<anonymous> (GenericBottomSheet.kt:98)");
            }

            // The content description is resolved from R.string.icon_close through the composer,
            // and the tint comes from the current AppTheme palette.
            km.v7_2.Icon_ww6aTOc(
                    k4_2.u(),
                    un.f_2.stringResource(R.string.icon_close, composer, 0), null,
                    AppTheme.INSTANCE.getColors(composer, 0).palette.iconTint,
                    composer, 0, 4);

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(key = 2005125442, startOffset = 9019, endOffset = 9835)
    private static final Unit sheetBody(Composer composer, int changed) {
        // Starts at 0 and serves only as the cursor of the second range loop.
        int secondIndex = 0;
        if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2005125442, changed, -1, "com.priraro.liskov.core.ui.compose.bottomsheet.ComposableSingletons$GenericBottomSheetKt.lambda$2005125442.<anonymous> (GenericBottomSheet.kt:206)");
            }
            // Box node filling the available size around the sheet
            rm.t modifier = SizeKt.fillMaxSize(rm.q_2.a, 1.0f);
            b1_2 measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(rm.b_2.h, false);
            // Long.hashCode folds the 64-bit composite key hash into an int by XOR-ing its high
            // and low halves.
            int hash1 = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap map = composer.getCurrentCompositionLocalMap();
            rm.t materialized = xw.r_2.z(composer, modifier);

            rn.g factory = rn.h_2.b;
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }

            // On first composition getInserting is true and a new node is created from factory; on
            // later passes useNode keeps the existing one. The Updater writes that follow go to
            // whichever node is current, and children emitted before endNode become its children.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Composer nodeComposer = Updater.constructor_impl(composer);
            Updater.set_impl_2(nodeComposer, measurePolicy, rn.h_2.g_2);

            Updater.set_impl_2(nodeComposer, map, rn.h_2.f);

            Updater.set_impl_2(nodeComposer, hash1, rn.h_2.i);

            Updater.reconcile_impl(nodeComposer, rn.h_2.j);
            Updater.set_impl_2(nodeComposer, materialized, rn.h_2.d);

            // Loads the 1:1 placeholder vector shown as the sheet image.
            en.g imagePlaceholder = un.g.vectorResource(en.g.k, R.drawable.image_placeholder_1_1_ratio, composer, 6);

            // Builds the main description text. The loop body is empty: addRange records one style
            // range into ranges, and its return value becomes the next index, so the loop ends
            // only when that index reaches size. If styles is empty the loop never runs, and the
            // text is the plain string with no ranges.
            StringBuilder builder = new StringBuilder(16);
            ArrayList styles = kotlin.collections.unsigned.a_2.o();
            new ArrayList<>();
            builder.append("Description");
            Unit unit = Unit.INSTANCE;
            String descriptionText = builder.toString();
            ArrayList ranges = new ArrayList<>(styles.size());
            int size = styles.size();
            for (int index = 0; index < size; index = AnnotatedRanges.addRange(builder, (zn.c_2) styles.get(index), ranges, index, 1)) {}
            zn.g sampleDescription = new zn.g(descriptionText, ranges);

            // Same construction for the secondary text, with secondIndex as the cursor.
            StringBuilder builder2 = new StringBuilder(16);
            ArrayList styles2 = kotlin.collections.unsigned.a_2.o();
            new ArrayList<>();
            builder2.append("secondary description");
            String secondText = builder2.toString();
            ArrayList ranges2 = new ArrayList<>(styles2.size());
            int size2 = styles2.size();
            for (; secondIndex < size2; secondIndex = AnnotatedRanges.addRange(builder2, (zn.c_2) styles2.get(secondIndex), ranges2, secondIndex, 1)) {}
            zn.g secondDescription = new zn.g(secondText, ranges2);

            Boolean flag = Boolean.TRUE;
            Set defaultSet = DefaultSets.defaultSet;
            // Fills the sheet with fixed sample strings for the headline, label and both buttons;
            // the three trailing ints are Compose change and default bit masks for these
            // arguments.
            CardComposables.GenericBottomSheet_vF5y0ec(
                    "Headline",
                    null,
                    imagePlaceholder, "LABEL",
                    sampleDescription, null,
                    "Primary Button",
                    false, null, secondDescription, null,
                    "Secondary Button",
                    null, flag, null, 0,
                    composer, 14158854, 3120, 21794);
            // Closes the Box node opened by startReusableNode; without it, later siblings would
            // nest inside the Box.
            composer.endNode();

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
