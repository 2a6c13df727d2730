/*
 * Suspend block bound to a PodcastShowViewModel, whose $r8$classId picks one of two effects; both
 * finish without suspending. Variant 0 sends Action2(27), sets skipNextRefresh and hands a
 * SwitchingSuspendTask to pi1.d0_2.C. Variant 1 sends a DatabaseQueryFunction. create and invoke
 * both keep the variant, so a copy always runs the same branch.
 */
package app.navigation4;

import actions.Action2;
import androidx.lifecycle.a1;
import app.coroutine.SwitchingSuspendTask;
import app.podcast.PodcastDetailHeaderColor;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StartupLambda extends ff1.i_2 implements Function2 {
    public final int $r8$classId;
    public final PodcastShowViewModel this$0;

    public StartupLambda(int i, df1.a_2 continuation, PodcastShowViewModel podcastShowViewModel) {
        super(2, continuation);
        this.$r8$classId = i;
        this.this$0 = podcastShowViewModel;
    }

    @Override
    public final df1.a_2 create(Object obj, df1.a_2 continuation) {
        switch (this.$r8$classId) {
            case 0:
                return new StartupLambda(0, continuation, this.this$0);
            default:
                return new StartupLambda(1, continuation, this.this$0);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$r8$classId) {
            case 0:
                // Each call runs on a new instance made by create rather than on this one, and it
                // passes Unit as the resumed value.
                StartupLambda startupLambda = (StartupLambda) create((pi1.b0_2) obj, (df1.a_2) obj2);
                Unit unit = Unit.INSTANCE;
                return startupLambda.invokeSuspend(unit);
            default:
                StartupLambda startupLambda2 = (StartupLambda) create((pi1.b0_2) obj, (df1.a_2) obj2);
                Unit unit2 = Unit.INSTANCE;
                return startupLambda2.invokeSuspend(unit2);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int i = this.$r8$classId;
        PodcastShowViewModel podcastShowViewModel = this.this$0;
        switch (i) {
            case 0:
                ef1.a_2 coroutineSingletons = ef1.a_2.COROUTINE_SUSPENDED;
                qc1.a_2.r0(obj);
                Action2 action2 = new Action2(27);
                PodcastDetailHeaderColor podcastDetailHeaderColor = PodcastShowViewModel.DARK_COLORS;
                podcastShowViewModel.sendEffect(action2);
                // The flag is set before the task is handed off, so it is already true by that
                // point.
                podcastShowViewModel.skipNextRefresh = true;
                pi1.d0_2.C(a1.k(podcastShowViewModel), null, null, new SwitchingSuspendTask(podcastShowViewModel, true, null, 17), 3);
                return Unit.INSTANCE;
            // Any variant other than 0 runs this branch.
            default:
                ef1.a_2 coroutineSingletons2 = ef1.a_2.COROUTINE_SUSPENDED;
                qc1.a_2.r0(obj);
                DatabaseQueryFunction databaseQueryFunction = new DatabaseQueryFunction(0);
                PodcastDetailHeaderColor podcastDetailHeaderColor2 = PodcastShowViewModel.DARK_COLORS;
                podcastShowViewModel.sendEffect(databaseQueryFunction);
                return Unit.INSTANCE;
        }
    }
}
