/*
 * Two-argument callback taking a Composer and an Integer change mask. Kind 0 renders
 * TopicFragment.topicRouteContent and any other kind renders snackbarContent, both with the
 * captured fragment, view and composition strategy value.
 */
package app.article.state;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.platform.ComposeView;

import com.priraro.liskov.feature.topic.TopicFragment;

import kotlin.jvm.functions.Function2;

/**
 * Compose content lambda that renders one of {@link TopicFragment}'s
 * composables for the captured {@link ComposeView}.
 */
public final class ComposeFragmentLambda implements Function2 {

    public final int kind;
    public final TopicFragment fragment;
    public final ComposeView composeView;
    public final int viewCompositionStrategy;

    public ComposeFragmentLambda(TopicFragment fragment,
                                 ComposeView composeView,
                                 int viewCompositionStrategy,
                                 int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.composeView = composeView;
        this.viewCompositionStrategy = viewCompositionStrategy;
    }

    @Override
    public Object invoke(final Object p1, final Object p2) {
        // p2 must be an Integer and p1 a Composer, or the casts throw ClassCastException.
        final var changed = (Integer) p2;
        // Any kind other than 0 falls to snackbarContent, so an unexpected value still renders
        // content instead of failing.
        return switch (kind) {
            case 0 -> TopicFragment.topicRouteContent(
                    fragment, composeView, viewCompositionStrategy, (Composer) p1, changed);
            default -> TopicFragment.snackbarContent(
                    fragment, composeView, viewCompositionStrategy, (Composer) p1, changed);
        };
    }
}
