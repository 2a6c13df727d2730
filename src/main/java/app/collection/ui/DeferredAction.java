/*
 * Packs a deferred callback into one Function0, choosing its behaviour by an integer kind and
 * keeping its data in three untyped slots that each kind casts back to its own types. Kinds 0, 1
 * and 3 forward a click or selection to stored callbacks and return Unit. Kind 2 builds a gg1.f_2
 * from its slots. Kind 4 and every other value build a view model for the activity in the first
 * slot from its intent extras, subscribe it and return it.
 */
package app.collection.ui;

import android.os.BaseBundle;

import app.collection.teaser.CollectionArticle;
import app.collection.teaser.CollectionTeaser;

import app.foryou2.ForYouCollectionState;

import app.player.state.PlayerState;

import com.priraro.liskov.feature.insider.activity.EventActivity;
import com.priraro.liskov.feature.player.unified.PlayerActivity;

import event.EventState;

import feed.FeedItem;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import options.Option;

import subscriptions.ActivitySubscription;

public final class DeferredAction implements Function0 {
    /**
     * Any value outside 0 to 4, negatives included, falls to the EventActivity branch.
     */
    public final int kind;
    public final Object second;
    public final Object first;
    public final Object third;

    /**
     * Slots are given in the order second, first, third. A slot of the wrong type fails with
     * ClassCastException only when invoke runs, not here.
     */
    public DeferredAction(int i, Object second, Object first, Object third) {
        this.kind = i;
        this.second = second;
        this.first = first;
        this.third = third;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                {
                    Function3 onClick = (Function3) this.second;
                    CollectionArticle article = (CollectionArticle) this.first;
                    // Passes the article's teaser, the enclosing collection and the article's
                    // type, in that order.
                    onClick.invoke(article.articleTeaser, (CollectionTeaser) this.third, article.articleType);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Function2 onItemClick = ((ForYouCollectionState) this.second).onItemClick;
                    FeedItem item = (FeedItem) this.first;
                    // The position comes from indexOf, so it is the index of the first equal item,
                    // for example 2 for c in [a, b, c], or -1 if the item is absent.
                    onItemClick.invoke(item, ((List) this.third).indexOf(item));
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    gg1.g third = (gg1.g) this.third;
                    sh1.o_2 second = (sh1.o_2) this.second;
                    dg1.q0_2 first = (dg1.q0_2) this.first;
                    return new gg1.f_2(third, second, first);
                }
            // The option always goes to the first callback before the second callback runs.
            case 3:
                {
                    ((Function1) this.second).invoke((Option) this.first);
                    ((Function0) this.third).invoke();
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    // Activity-scoped view model, seeded with the arguments passed in the intent
                    Class viewModelClass = r3.k_2.z((uf1.d_2) this.second);
                    PlayerActivity activity = (PlayerActivity) this.first;
                    BaseBundle extras = activity.getIntent().getExtras();
                    // No extras, or no entry under this key, gives null arguments instead of
                    // failing.
                    Object args = extras != null ? extras.get("mavericks:arg") : null;
                    vy.v_2 viewModel = vy.b0_2.a(viewModelClass, PlayerState.class, new vy.a_2(activity, args),
                            ik1.a_2.k("getName(...)", (uf1.d_2) this.third), new vy.f0_2(), 16);
                    vy.k_2.b(viewModel, activity, new ActivitySubscription(activity, null, 26));
                    return viewModel;
                }
            // Same steps as kind 4, but with EventActivity and EventState and a different
            // ActivitySubscription argument.
            default:
                {
                    Class viewModelClass = r3.k_2.z((uf1.d_2) this.second);
                    EventActivity activity = (EventActivity) this.first;
                    BaseBundle extras = activity.getIntent().getExtras();
                    Object args = extras != null ? extras.get("mavericks:arg") : null;
                    vy.v_2 viewModel = vy.b0_2.a(viewModelClass, EventState.class, new vy.a_2(activity, args),
                            ik1.a_2.k("getName(...)", (uf1.d_2) this.third), new vy.f0_2(), 16);
                    vy.k_2.b(viewModel, activity, new ActivitySubscription(activity, null, 28));
                    return viewModel;
                }
        }
    }

    /**
     * Fixes kind 2, so invoke builds a gg1.f_2 from exactly these three values.
     */
    public DeferredAction(gg1.g third, sh1.o_2 second, dg1.q0_2 first) {
        this.kind = 2;
        this.third = third;
        this.second = second;
        this.first = first;
    }
}
