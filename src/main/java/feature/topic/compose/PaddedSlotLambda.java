/*
 * Dispatches to one of two composables from a single Function3, keyed by kind. Kind 0 draws a
 * topic collection header for a SectionCollection inside a list item scope; kind 1 draws a
 * download preferences screen body from padding values supplied as the receiver. Both pass the
 * captured spacing and index, and primary holds either the section or a Function1 callback
 * depending on the constructor.
 */
package feature.topic.compose;

import androidx.compose.foundation.layout.o3_2;
import androidx.compose.runtime.Composer;

import app.browse.DownloadPreferencesSettingScreenKt;

import app.collection.teaser.SectionCollection;

import hl.n_2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class PaddedSlotLambda implements Function3 {
    public final float spacing;
    public final int index;
    public final Object primary;
    public final int kind;

    public PaddedSlotLambda(SectionCollection section, float spacingMedium, int index) {
        this.kind = 0;
        this.primary = section;
        this.spacing = spacingMedium;
        this.index = index;
    }

    @Override
    public final Object invoke(Object receiverArg, Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                SectionCollection sectionCollection = (SectionCollection) this.primary;
                // The receiver is cast to n_2 in this branch but to o3_2 in the other, so the
                // caller must supply the scope type that matches the kind.
                n_2 itemScope = (n_2) receiverArg;
                Composer composer = (Composer) composerArg;
                int currentTracker = ((Integer) changedArg).intValue();
                return TopicContentKt.invokeTopicCollectionHeader(sectionCollection, this.spacing, this.index, itemScope, composer, currentTracker);
            // Reached by kind 1; primary must be the Function1 given to the second constructor, or
            // the cast fails.
            default:
                Function1 function1 = (Function1) this.primary;
                o3_2 paddingValues = (o3_2) receiverArg;
                Composer composer2 = (Composer) composerArg;
                int currentTracker2 = ((Integer) changedArg).intValue();
                return DownloadPreferencesSettingScreenKt.screenContent(this.spacing, this.index, function1, paddingValues, composer2, currentTracker2);
        }
    }

    public PaddedSlotLambda(float spacingMedium, int index, Function1 callback) {
        this.kind = 1;
        this.spacing = spacingMedium;
        this.index = index;
        this.primary = callback;
    }
}
