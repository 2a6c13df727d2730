/*
 * Replays one of four composable calls that share a shape: a target object, two booleans, a
 * modifier and flag ints. id picks the call, and target is cast to the type that call expects.
 * Cases 0 and 1 restart TimeBarContainer and EventDetails with forced change flags and return
 * Unit. Cases 2 and 3 hand changed through untouched and return whatever invokeEspressoCardImage
 * or invokeAuthDataRow returns.
 */
package app.player.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.insider.event.EventDetailsKt;
import app.model.article.Article;
import auth.debug.AuthDebugScreenKt;
import chapters.ChapterEvent;
import androidx.compose.ui.text.AnnotatedString;
import ui.compose.card.EspressoCardKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DelegatingComposableLambda implements Function2 {
    // Selects which composable this lambda renders.
    public final int id;
    /**
     * Its runtime type must match id: PlayerStates for 0, ChapterEvent for 1, Article for 2 and
     * AnnotatedString otherwise, or the cast in invoke throws.
     */
    public final Object target;
    public final boolean visible;
    public final boolean expanded;
    public final rm.t modifier;
    public final int changed;
    public final int defaults;

    public DelegatingComposableLambda(Object target, boolean visible, boolean expanded, rm.t modifier, int changed, int defaults, int id) {
        this.id = id;
        this.target = target;
        this.visible = visible;
        this.expanded = expanded;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Shortcut for the EventDetails case that fixes id at 1. Its parameter order follows
     * EventDetails, with modifier before expanded.
     */
    public DelegatingComposableLambda(ChapterEvent event, boolean visible, rm.t modifier, boolean expanded, int changed, int defaults) {
        this.id = 1;
        this.target = event;
        this.visible = visible;
        this.modifier = modifier;
        this.expanded = expanded;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        switch (this.id) {
            case 0: {
                InsiderVideoPlayerKt.TimeBarContainer((PlayerStates) this.target, this.visible, this.expanded, this.modifier, (Composer) object, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            }
            case 1: {
                EventDetailsKt.EventDetails((ChapterEvent) this.target, this.visible, this.modifier, this.expanded, (Composer) object, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            }
            case 2: {
                return EspressoCardKt.invokeEspressoCardImage((Article) this.target, this.visible, this.expanded, this.modifier, (Composer) object, this.changed, this.defaults);
            }
            // Any id outside 0 to 2 lands here.
            default: {
                return AuthDebugScreenKt.invokeAuthDataRow((AnnotatedString) this.target, this.visible, this.expanded, this.modifier, (Composer) object, this.changed, this.defaults);
            }
        }
    }
}
