/*
 * Zero-argument function object whose behaviour is picked by kind; its single target field is cast
 * to the type that kind needs. Depending on kind it runs another Function0, builds a
 * type-parameter scope, gathers members from a scope, returns a stored list, computes a top app
 * bar container colour, or looks up navigation destinations for one of three fragments. Kind 7 and
 * above use the last branch.
 */
package app.video.ui;

import app.collection.ui.CallbackThunk;

import com.priraro.liskov.feature.browse_editions.BrowseEditionsFragment;
import com.priraro.liskov.feature.podcasts.PodcastDetailFragment;
import com.priraro.liskov.feature.weekly.WeeklyFragment;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.compose.ik_2;
import app.compose.jk_2;
import app.compose.md_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FunctionSwitchSupplier implements Function0 {
    public final int kind;
    public final Object target;

    public FunctionSwitchSupplier(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((Function0)this.target).invoke();
                return Unit.INSTANCE;
            case 1:
                CallbackThunk typeParameterInTypeCheckError = (CallbackThunk)this.target;
                return com.uber.rxdogtag.p.j("Scope for type parameter " + ((ch1.f_2)typeParameterInTypeCheckError.first).b(), ((gg1.g)typeParameterInTypeCheckError.second).getUpperBounds());
            case 2:
                gg1.p lazyJavaScope = (gg1.p)this.target;
                // Because this is a HashSet, a member returned by both g and c, or returned for
                // more than one name, is kept once.
                Collection vars = new HashSet();
                // For each name in the scope's name set, the results of g and c, both called with
                // FOR_NON_TRACKED_SCOPE, are merged; an empty name set gives an empty result.
                for (ch1.f_2 name : (Set<ch1.f_2>)lazyJavaScope.e.i.invoke()) {
                    lg1.c_2 noLocationLookup = lg1.c_2.FOR_NON_TRACKED_SCOPE;
                    vars.addAll(lazyJavaScope.g(name, noLocationLookup));
                    vars.addAll(lazyJavaScope.c(name, noLocationLookup));
                }
                return vars;
            case 3:
                return (List)this.target;
            case 4:
                md_2 topAppBarSuper2TwoRows = (md_2)this.target;
                // Stays 0 when there is no scroll behaviour, no state or a zero limit, which also
                // avoids dividing by state.a.
                float collapsedFraction = 0.0F;
                ik_2 scrollBehavior = topAppBarSuper2TwoRows.l;
                float colorFraction = 1.0F;
                if (scrollBehavior != null) {
                    jk_2 state = scrollBehavior.getState();
                    if (state != null) {
                        float limit = state.a;
                        if (limit != 0.0f) {
                            collapsedFraction = 1.0F - tf1.t.d(limit - state.b.getFloatValue(), state.a, 0.0F) / state.a;
                        }
                    }
                }
                // The colour fraction is always 0 or 1: it is 1 only when collapsedFraction
                // exceeds 0.01, so a collapse of 0.005 still gives 0. Because the test is a
                // negated greater-than, a NaN collapsedFraction also gives 0.
                if (!(collapsedFraction > 0.01f)) {
                    colorFraction = 0.0F;
                }
                return new ym.u(topAppBarSuper2TwoRows.k.containerColor_vNxB06k$material3(colorFraction));

            case 5:
                // Cases 5 and 6 look up navigationWeekly and the default looks up
                // navigationPodcastDetail, each from the ur.e_2.j result for its fragment.
                return ur.e_2.j((BrowseEditionsFragment)this.target).b.g(com.priraro.lamarr.R.id.navigationWeekly);
            case 6:
                return ur.e_2.j((WeeklyFragment)this.target).b.g(com.priraro.lamarr.R.id.navigationWeekly);
            default:
                return ur.e_2.j((PodcastDetailFragment)this.target).b.g(com.priraro.lamarr.R.id.navigationPodcastDetail);
        }
    }
}
