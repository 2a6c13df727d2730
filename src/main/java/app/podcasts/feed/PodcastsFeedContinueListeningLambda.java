/*
 * Stores every argument of PodcastsFeedContinueListening_oPXEpRo and, when invoked with a
 * Composer, calls that composable again with them. Both switch branches make the same call with
 * the same values, so the stored kind does not change which composable runs or what it receives.
 */
package app.podcasts.feed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.continuelistening.ContinueListening;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import androidx.compose.ui.Modifier;

public final class PodcastsFeedContinueListeningLambda implements Function2 {
    /**
     * Chooses a branch in invoke, but both branches run the same call.
     */
    public final int kind;
    public final ContinueListening continueListening;
    public final int position;
    public final String title;
    public final int progress;
    public final int duration;
    public final Function3 itemContent;
    public final Function1 onClick;
    public final Function1 onPlay;
    public final Function1 onRemove;
    public final Modifier modifier;
    public final int changed;
    public final int defaults;

    /**
     * Copies each argument into the field of the same name. invoke forwards them in this order,
     * adding only the Composer and the updated changed mask.
     */
    public PodcastsFeedContinueListeningLambda(
        final ContinueListening continueListening,
        final int position,
        final String title,
        final int progress,
        final int duration,
        final Function3 itemContent,
        final Function1 onClick,
        final Function1 onPlay,
        final Function1 onRemove,
        final Modifier modifier,
        final int changed,
        final int defaults,
        final int kind
    ) {
        this.kind = kind;
        this.continueListening = continueListening;
        this.position = position;
        this.title = title;
        this.progress = progress;
        this.duration = duration;
        this.itemContent = itemContent;
        this.onClick = onClick;
        this.onPlay = onPlay;
        this.onRemove = onRemove;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        switch (this.kind) {
            case 0: {
                final Composer composer = (Composer)o;
                ((Integer)o2).intValue();
                // Sets bit 0 before updateChangedFlags. For example, a stored changed of 6 becomes
                // 7.
                final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ContinueListeningHost.PodcastsFeedContinueListening_oPXEpRo(this.continueListening, this.position, this.title, this.progress, this.duration, this.itemContent, this.onClick, this.onPlay, this.onRemove, this.modifier, composer,
                        updateChangedFlags, this.defaults);
                return Unit.INSTANCE;
            }
            // Reached for every kind other than 0.
            default: {
                final Composer composer = (Composer)o;
                ((Integer)o2).intValue();
                final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ContinueListeningHost.PodcastsFeedContinueListening_oPXEpRo(this.continueListening, this.position, this.title, this.progress, this.duration, this.itemContent, this.onClick, this.onPlay, this.onRemove, this.modifier, composer,
                        updateChangedFlags, this.defaults);
                return Unit.INSTANCE;
            }
        }
    }
}
