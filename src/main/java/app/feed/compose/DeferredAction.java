/*
 * Defers one of eight small actions until invoke() is called, keeping a target, a payload and an
 * int count. kind, fixed at construction, picks the branch. Three constructors fix kind to 1, 5 or
 * 6. The four-argument constructor takes kind from its caller, so kinds 0, 2, 3, 4 and 7 or higher
 * come only through it. Return values differ by kind: Unit for the callback kinds, a PlayAll for
 * 2, a Boolean for 5 and a g array for 6.
 */
package app.feed.compose;

import androidx.lifecycle.a1;

import com.google.android.gms.internal.measurement.d4_2;

import app.pdfviewer.PagePriority;

import videohome.ScopedWorkLambda;

import app.home2.HomeViewModel;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.model.article.AudioContent;
import app.model.article.ContentItem;

import serialization.y;

import app.continuelistening.FeaturedSeriesPlayAllClicked;

import app.navigation.actions.PlayAll;

import kl.g0;

import feature.foryou.topics.TopicsPagerEffect;

import qj1.g;
import qj1.k_2;

import pi1.b0_2;
import pi1.d0_2;

import app.dialog.AlertDialogController;

import app.environment.AppEnvironment;

// Deferred action; kind selects the work done when invoked.
public final class DeferredAction implements Function0 {
    public final int kind;
    public final Object target;
    public final Object payload;
    public final int count;

    /**
     * Kind 6: count is the number of children to build, serialName the prefix, and descriptor the
     * y whose e entries are appended.
     */
    public DeferredAction(int count, String serialName, y descriptor) {
        this.kind = 6;
        this.count = count;
        this.payload = serialName;
        this.target = descriptor;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                Function1 onFeatured = (Function1) this.target;
                String showId = (String) this.payload;
                FeaturedSeriesPlayAllClicked action = new FeaturedSeriesPlayAllClicked(showId, this.count);
                onFeatured.invoke(action);
                return Unit.INSTANCE;
            }

            case 1: {
                AppEnvironment environment = (AppEnvironment) this.payload;
                Function1 callback = (Function1) this.target;
                int deviceKey = environment.value;
                int key = this.count;
                // Only reports a difference: with value 3 and key 3 nothing happens, while with
                // value 4 the callback receives 4.
                if (deviceKey != key) {
                    callback.invoke(deviceKey);
                }
                return Unit.INSTANCE;
            }

            case 2:
                // Returns the built PlayAll instead of Unit, so callers of this kind read the
                // result.
                return new PlayAll((AudioContent) this.target, (List) this.payload, this.count);

            case 3: {
                Function2 rowsRef = (Function2) this.target;
                ContentItem holder = (ContentItem) this.payload;
                rowsRef.invoke(holder, this.count);
                return Unit.INSTANCE;
            }

            case 4: {
                HomeViewModel self = (HomeViewModel) this.target;
                ContentItem habit = (ContentItem) this.payload;
                int habitId = this.count;
                ((AlertDialogController) self.alertDialogManager).dismiss();
                ScopedWorkLambda command = new ScopedWorkLambda(self, habit, habitId, null, 5);
                d0_2.C(a1.k(self), null, null, command, 3);
                return Unit.INSTANCE;
            }

            case 5: {
                PagePriority pagePriority = (PagePriority) this.target;
                g0 pagerState = (g0) this.payload;
                int delta = this.count;
                // True only when the priority is OVERVIEW and count equals pagerState.q(). Any
                // other priority gives false without calling q(), because && short-circuits.
                boolean isOverview = (pagePriority == PagePriority.OVERVIEW)
                        && (delta == pagerState.q());
                return isOverview;
            }

            case 6: {
                String base = (String) this.payload;
                y descriptor = (y) this.target;
                int count = this.count;
                // count must not exceed the length of descriptor.e, or the loop throws
                // ArrayIndexOutOfBoundsException. A count of 0 returns an empty array, and a
                // negative count throws NegativeArraySizeException.
                g[] out = new g[count];
                for (int i = 0; i < count; i++) {
                    // Each name is base, a dot and the i-th entry, so base "a" with entry "b"
                    // gives "a.b".
                    g child = d4_2.p(base + "." + descriptor.e[i], k_2.i, new g[0]);
                    out[i] = child;
                }
                return out;
            }

            // Reached for kind 7 and for any other value outside 0 to 6 given to the four-argument
            // constructor.
            default: {
                b0_2 scope = (b0_2) this.target;
                g0 pagerState = (g0) this.payload;
                d0_2.C(scope, null, null, new TopicsPagerEffect(pagerState, this.count, null, 3), 3);
                return Unit.INSTANCE;
            }
        }
    }

    public DeferredAction(PagePriority pagePriority, int intArg, g0 pagerState) {
        this.kind = 5;
        this.target = pagePriority;
        this.count = intArg;
        this.payload = pagerState;
    }

    /**
     * Stores kind as given; the caller must pair it with a target and payload whose types match
     * that branch's casts.
     */
    public DeferredAction(Object target, Object payload, int count, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.count = count;
    }

    public DeferredAction(AppEnvironment environment, int key, Function1 callback) {
        this.kind = 1;
        this.payload = environment;
        this.count = key;
        this.target = callback;
    }
}
