/*
 * Packs the arguments of one of three composables into a single Function2, so the call can be
 * replayed later with a fresh Composer. Each constructor stores its arguments in the shared
 * Object-typed fields and fixes kind. invoke() casts those fields back to the types that
 * constructor took, then calls BrowseEditionsScreen, audioInformationBarContent or RadioButton.
 * The same field therefore means different things per kind, so any new constructor must match the
 * casts in the branch its kind selects.
 */
package app.editions3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.articleheader.HeaderDownloadData;
import app.layout5.ChevronDownIconPrimaryContent;
import app.layout5.RadioButtonStyle;
import app.ui.titles.AudioInformationBarKt;

import content.ComposableContent;

import glance.TextStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

import typography.TextScale;

public final class ScreenContentLambda implements Function2 {
    // Selects which composable invoke() calls.
    public final int kind;
    public final boolean count;
    public final Object selectHandler;
    public final Function0 onBack;
    public final Object content;
    public final String label;
    public final Object modifier;
    public final int description;
    /**
     * changedFlags and changedFlags1 are the caller's two change masks. Kinds 0 and 2 pass the
     * first through updateChangedFlags with bit 0 set and the second unchanged, while kind 1 hands
     * both over as they are.
     */
    public final int changedFlags;
    public final int changedFlags1;
    public final boolean enabled;
    public final Object extraArgument;

    /**
     * Builds kind 1, for audioInformationBarContent: selectHandler holds the HeaderDownloadData,
     * content the second Function0 and extraArgument the TextScale.
     */
    public ScreenContentLambda(Modifier modifier, String label, int description, HeaderDownloadData selectHandler, Function0 onBack, Function0 content, boolean count, TextScale extraArgument, int changedFlags, int changedFlags1, boolean enabled) {
        this.kind = 1;
        this.modifier = modifier;
        this.label = label;
        this.description = description;
        this.selectHandler = selectHandler;
        this.onBack = onBack;
        this.content = content;
        this.count = count;
        this.extraArgument = extraArgument;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
        this.enabled = enabled;
    }

    /**
     * Builds kind 2, which invoke() handles in the default branch as RadioButton. Here
     * selectHandler holds an app.glance Modifier, content a TextStyle and modifier a
     * RadioButtonStyle.
     */
    public ScreenContentLambda(boolean count, Function0 onBack, app.glance.Modifier selectHandler, boolean enabled, String label, TextStyle content, RadioButtonStyle modifier, int description, String extraArgument, int changedFlags, int changedFlags1) {
        this.kind = 2;
        this.count = count;
        this.onBack = onBack;
        this.selectHandler = selectHandler;
        this.enabled = enabled;
        this.label = label;
        this.content = content;
        this.modifier = modifier;
        this.description = description;
        this.extraArgument = extraArgument;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
    }

    /**
     * Builds kind 0, for BrowseEditionsScreen: selectHandler holds a Function1, content a
     * ComposableContent, modifier a Compose Modifier and extraArgument a String.
     */
    public ScreenContentLambda(int description, Function1 selectHandler, Function0 onBack, ComposableContent content, String label, boolean count, boolean enabled, Modifier modifier, String extraArgument, int changedFlags, int changedFlags1) {
        this.kind = 0;
        this.description = description;
        this.selectHandler = selectHandler;
        this.onBack = onBack;
        this.content = content;
        this.label = label;
        this.count = count;
        this.enabled = enabled;
        this.modifier = modifier;
        this.extraArgument = extraArgument;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
    }

    /**
     * Called with a Composer and an Integer. Only kind 1 reads the Integer, passing it on as the
     * callee's own changed value, and only kind 1 returns what its callee returns instead of
     * Unit.INSTANCE.
     */
    @Override
    public final Object invoke(Object object, Object object2) {
        switch (this.kind) {
            case 0: {
                // Setting bit 0 of the stored mask before updateChangedFlags marks this call as
                // forced, so the body runs again instead of being skipped as unchanged.
                BrowseEditionsScreenKt.BrowseEditionsScreen_rGXmDZ4(this.description, (Function1)this.selectHandler, this.onBack, (ComposableContent)this.content, this.label, this.count, this.enabled, (Modifier)this.modifier, (String)this.extraArgument, (Composer)object, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.changedFlags1);
                return Unit.INSTANCE;
            }
            case 1: {
                return AudioInformationBarKt.audioInformationBarContent((Modifier)this.modifier, this.label, this.description, (HeaderDownloadData)this.selectHandler, this.onBack, (Function0)this.content, this.count, (TextScale)this.extraArgument, this.changedFlags, this.changedFlags1, this.enabled, (Composer)object, (int)(Integer)object2);
            }
            default: {
                ChevronDownIconPrimaryContent.RadioButton(this.count, this.onBack, (app.glance.Modifier)this.selectHandler, this.enabled, this.label, (TextStyle)this.content, (RadioButtonStyle)this.modifier, this.description, (String)this.extraArgument, (Composer)object, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.changedFlags1);
                return Unit.INSTANCE;
            }
        }
    }
}
