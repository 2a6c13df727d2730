/*
 * Function2 adapter that stores swipe-row settings and, when invoked with a Composer, forwards all
 * of them to SwipeToDeleteKt.actionIcon.
 */
package app.swipe;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import rb0.ButtonContentSpec;

import androidx.compose.ui.Modifier;

import zn.TextStyle;

public final class SwipeContentLambda implements Function2 {

    public final Modifier state;
    public final float threshold;
    public final TextStyle scope;
    public final ButtonContentSpec dispatcher;
    public final long durationMillis;
    public final Function2 content;
    public final int width;
    public final int height;

    /**
     * Each argument is stored in the field at the same position, whatever the field is called; for
     * example, actionIconSize goes into width and iconTint into height.
     */
    public SwipeContentLambda(Modifier swipeState, float threshold, TextStyle actionBackgroundColor, ButtonContentSpec settleAnimation, long settleAnimationDuration, Function2 swipeContent, int actionIconSize, int iconTint) {
        this.state = swipeState;
        this.threshold = threshold;
        this.scope = actionBackgroundColor;
        this.dispatcher = settleAnimation;
        this.durationMillis = settleAnimationDuration;
        this.content = swipeContent;
        this.width = actionIconSize;
        this.height = iconTint;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        Composer composer = (Composer) arg1;
        ((Integer) arg2).getClass();
        return SwipeToDeleteKt.actionIcon(this.state, this.threshold, this.scope, this.dispatcher, this.durationMillis, this.content, composer, this.width, this.height);
    }
}
