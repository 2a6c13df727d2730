/*
 * Holds a PodcastsFeedUiState and change bits, then renders one of two previews once a composer is
 * supplied. Branch 0 calls showStatesPreview, and any other value calls showPreviewContent, both
 * with the stored changedBits.
 */
package app.feed.compose;

import androidx.compose.runtime.Composer;

import app.continuelistening.PodcastsFeedUiState;

import kotlin.jvm.functions.Function2;

public final class StateLambda implements Function2 {
    public final int branch;
    public final PodcastsFeedUiState state;
    public final int changedBits;

    public StateLambda(PodcastsFeedUiState state, int changedBits, int branch) {
        this.branch = branch;
        this.state = state;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        Integer integer = (Integer) changedObject;
        switch (branch) {
            case 0: {
                // The boxed changed argument is only null-checked and then ignored; the stored
                // changedBits are used instead.
                integer.getClass();
                return UnifiedPodcastsScreenKt.showStatesPreview(state, composer, changedBits);
            }
            default: {
                integer.getClass();
                return UnifiedPodcastsScreenKt.showPreviewContent(state, composer, changedBits);
            }
        }
    }
}
