/*
 * Turns pager commands into no-argument functions that launch a coroutine in the given scope. Each
 * launch hands the coroutine a BookInfoComponents built from a mode number and the pager. Branch 0
 * launches unconditionally and returns Unit. The others first check whether the pager can move
 * backward or forward. They return false without launching when it cannot, and true after
 * launching.
 */
package app.carousel;

import coroutines.CoroutineLauncher;
import coroutines.LaunchScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import pager.PagerController;

public final class ConsentCheck implements Function0 {

    public final int branch;
    public final PagerController session;
    public final LaunchScope scope;

    public ConsentCheck(PagerController pagerController, LaunchScope launchScope, int i) {
        this.branch = i;
        this.session = pagerController;
        this.scope = launchScope;
    }

    @Override
    public final Object invoke() {
        int i = this.branch;
        PagerController pagerController = this.session;
        switch (i) {
            case 0:
                // Mode 0 is launched without any scroll-limit check.
                CoroutineLauncher.launch(this.scope, null, null, new BookInfoComponents(0, null, pagerController), 3);
                return Unit.INSTANCE;
            case 1:
                if (!pagerController.canScrollBackward()) {
                    return false;
                }
                CoroutineLauncher.launch(this.scope, null, null, new BookInfoComponents(1, null, pagerController), 3);
                return true;
            case 2:
                if (!pagerController.canScrollForward()) {
                    return false;
                }
                CoroutineLauncher.launch(this.scope, null, null, new BookInfoComponents(2, null, pagerController), 3);
                return true;
            // Branches 3 and above repeat 1 and 2: a backward check pairs with mode 1 and a
            // forward check with mode 2, so branch 4 acts like branch 2.
            case 3:
                if (!pagerController.canScrollBackward()) {
                    return false;
                }
                CoroutineLauncher.launch(this.scope, null, null, new BookInfoComponents(1, null, pagerController), 3);
                return true;
            default:
                if (!pagerController.canScrollForward()) {
                    return false;
                }
                CoroutineLauncher.launch(this.scope, null, null, new BookInfoComponents(2, null, pagerController), 3);
                return true;
        }
    }

    /**
     * Shortcut for branch 0, the unconditional launch.
     */
    public ConsentCheck(LaunchScope launchScope, PagerController pagerController) {
        this.branch = 0;
        this.scope = launchScope;
        this.session = pagerController;
    }

}
