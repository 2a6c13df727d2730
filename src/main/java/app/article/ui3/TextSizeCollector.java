/*
 * Flow collector whose kind decides what an emitted value does to the owning view model. Kind 0
 * treats the value as a list and replaces the active feature flags with its distinct entries. Any
 * other kind reacts only to the text-size setting key. emit never suspends and always returns
 * Unit.
 */
package app.article.ui3;

import kotlin.coroutines.Continuation;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

import pi1.CoroutineLauncher;

import kotlinx.coroutines.flow.FlowCollector;

import u30.SettingKey;

public final class TextSizeCollector implements FlowCollector {
    public final int kind;
    public final ArticleDetailItemViewModel owner;

    public TextSizeCollector(ArticleDetailItemViewModel articleDetailItemViewModel, int kind) {
        this.kind = kind;
        this.owner = articleDetailItemViewModel;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        switch (this.kind) {
            case 0:
                List list = (List) value;
                ArticleDetailItemViewModel articleDetailItemViewModel = this.owner;
                // Converting to a set drops duplicates, so a list [a, a, b] sets the flags {a, b}.
                // A value that is not a List throws ClassCastException.
                articleDetailItemViewModel.activeFeatureFlags.setFlags(CollectionsKt.toSet((Iterable) list));
                return Unit.INSTANCE;
            default:
                // Other setting keys are ignored. On a text-size key, a new ArticleViewModelTask
                // is launched on the scope taken from the view model, and emit returns without
                // waiting for it.
                if ((SettingKey) value == SettingKey.TextSizeSetting) {
                    List list2 = ArticleDetailItemViewModel.readPercentMilestones;
                    ArticleDetailItemViewModel articleDetailItemViewModel2 = this.owner;
                    CoroutineLauncher.launch(androidx.lifecycle.a1.k(articleDetailItemViewModel2), null, null, new ArticleViewModelTask(articleDetailItemViewModel2, null, 2), 3);
                }
                return Unit.INSTANCE;
        }
    }
}
