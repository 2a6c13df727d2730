package app.feedback5;

/**
 * Lists the feedback trigger options, with NONE as the no-trigger choice.
 */
public enum FeedbackTrigger {
    NONE,
    SHAKE,
    FLOATING_BUTTON,
    SCREENSHOT,
    TWO_FINGER_SWIPE_LEFT,
    THREE_FINGER_SWIPE_LEFT;

    FeedbackTrigger() {
    }
}
