/*
 * No-argument callback that dismisses the owner's dialog and returns Unit.
 */
package app.article.ui3;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.dialog.AlertDialogController;

public final class ComposableDismissAction implements Function0 {
    public final int kind;
    public final ArticleDetailViewModel owner;

    public ComposableDismissAction(ArticleDetailViewModel articleDetailViewModel, int kind) {
        this.kind = kind;
        this.owner = articleDetailViewModel;
    }

    @Override
    public final Object invoke() {
        // Both kinds do the same thing. The cast requires dialogController to be an
        // AlertDialogController and throws ClassCastException otherwise.
        switch (this.kind) {
            case 0: {
                ((AlertDialogController) this.owner.dialogController).dismiss();
                return Unit.INSTANCE;
            }
            default: {
                ((AlertDialogController) this.owner.dialogController).dismiss();
                return Unit.INSTANCE;
            }
        }
    }
}
