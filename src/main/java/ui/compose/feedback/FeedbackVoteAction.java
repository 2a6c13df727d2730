/*
 * Toggle action for a vote button: kind 0 handles the positive button and any other kind the
 * negative one, using values captured at construction. It optionally clears the other selection,
 * sends a vote only when this button was not yet selected, and then reports the flipped selection.
 * For example, with clearSelection true, selected false and kind 0, the calls are onClear(false),
 * onVote(POSITIVE), then onSelectionChanged(true).
 */
package ui.compose.feedback;

import feedback.ArticleLoader;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class FeedbackVoteAction implements Function0 {
    public final int kind;
    public final boolean clearSelection;
    public final Function1 onClear;
    public final boolean selected;
    public final Function1 onVote;
    public final Function1 onSelectionChanged;

    public FeedbackVoteAction(boolean clearSelection, Function1 onClear, boolean selected, Function1 onVote, Function1 onSelectionChanged, int kind) {
        this.kind = kind;
        this.clearSelection = clearSelection;
        this.onClear = onClear;
        this.selected = selected;
        this.onVote = onVote;
        this.onSelectionChanged = onSelectionChanged;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Clearing runs before the vote, so the opposite selection is turned off before
                // the new vote is sent.
                if (this.clearSelection) {
                    this.onClear.invoke(Boolean.FALSE);
                }
                // Deselecting an already selected button only flips the state: with selected true,
                // no vote is sent and just onSelectionChanged(false) runs.
                if (!this.selected) {
                    this.onVote.invoke(ArticleLoader.POSITIVE);
                }
                // This call always runs last and receives the opposite of the captured selected
                // value.
                this.onSelectionChanged.invoke(Boolean.valueOf(!this.selected));
                break;
            // The same sequence as kind 0, but with a NEGATIVE vote; this branch covers every kind
            // other than 0.
            default:
                if (this.clearSelection) {
                    this.onClear.invoke(Boolean.FALSE);
                }
                if (!this.selected) {
                    this.onVote.invoke(ArticleLoader.NEGATIVE);
                }
                this.onSelectionChanged.invoke(Boolean.valueOf(!this.selected));
                break;
        }
        return Unit.INSTANCE;
    }
}
