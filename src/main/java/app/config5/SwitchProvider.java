/*
 * A Provider whose get reads from source according to selector. Selector 0 returns the
 * ArticleCardTitles instance, and 1 and 2 return primaryValue or secondaryValue after a not-null
 * check. Any other selector treats source as a TaskDispatcher2 and returns StringsKt.J applied to
 * two fixed strings and true. The type of source must match the selector, or the cast throws a
 * ClassCastException.
 */
package app.config5;

import javax.inject.Provider;
import app.dispatch2.TaskDispatcher2;

import kotlin.text.StringsKt;

import app.util2.SharedHelpers;
import app.pageview.ArticleCardTitles;

/**
 * Provider whose returned value depends on the selector.
 */
public final class SwitchProvider implements Provider {
    public final int selector;
    public final Object source;

    public SwitchProvider(Object source, int selector) {
        this.selector = selector;
        this.source = source;
    }

    @Override
    public final Object get() {
        switch (selector) {
            case 0: {
                AuthDebugIapsViewModel viewModel = (AuthDebugIapsViewModel) source;
                // getClass only dereferences source, so a null source throws a
                // NullPointerException before the instance is returned.
                viewModel.getClass();
                return ArticleCardTitles.INSTANCE;
            }
            case 1: {
                String value = ((AuthDebugIapsViewModel) source).primaryValue;
                SharedHelpers.checkProvidesNotNull(value);
                return value;
            }
            case 2: {
                String value = ((AuthDebugIapsViewModel) source).secondaryValue;
                SharedHelpers.checkProvidesNotNull(value);
                return value;
            }
            default: {
                TaskDispatcher2 dispatcher = (TaskDispatcher2) source;
                dispatcher.getClass();
                return StringsKt.J("productionNormal", "overlay", true);
            }
        }
    }
}
