/*
 * Zero-argument click callback that forwards to one of a FeedbackHandler's two handlers, chosen by
 * the kind fixed at construction, and returns Unit.
 */
package ui.compose.feedback;

import feedback.FeedbackHandler;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FeedbackInvokeAction implements Function0 {
    public final int kind;
    public final FeedbackHandler feedback;

    public FeedbackInvokeAction(FeedbackHandler feedback, int kind) {
        this.kind = kind;
        this.feedback = feedback;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        int kind = this.kind;
        FeedbackHandler feedbackHandler = this.feedback;
        switch (kind) {
            case 0:
                feedbackHandler.getOnThumbUpClick().invoke();
                return unit;
            // Any kind other than 0 goes to the thumb-down handler, not just 1.
            default:
                feedbackHandler.getOnThumbDownClick().invoke();
                return unit;
        }
    }
}
