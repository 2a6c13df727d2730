/*
 * Two-argument function that, according to $r8$classId, forwards two captured objects plus its own
 * two arguments to one of nine screen or dialog builders. Variants 0 to 6 and the default treat
 * the arguments as a Composer and a boxed int, and they return whatever the target returns.
 * Variant 7 instead takes a TextSession and a Context and opens an input session. Captured values
 * are stored untyped, so pairing a variant with the wrong captures fails with a ClassCastException
 * at invoke time.
 */
package app.navigation4;

import calvera.CalveRaRouteKt;
import android.content.Context;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import androidx.compose.ui.platform.ComposeView;
import app.article.state.ActionLambdaDispatcher;
import app.coroutine.InputLauncher;
import app.dialog.AlertDialogState2;
import app.dialog.LiskovAlertDialogKt;
import app.download4.DaoHolderF;
import app.download4.LottieProgress;
import app.handlers2.ListenerHolder;
import app.splash.SplashScreenKt;
import com.priraro.liskov.feature.podcasts.PodcastDetailFragment;
import com.priraro.liskov.feature.splash.SplashFragment;
import com.priraro.liskov.feature.topic.TopicFragment;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import listcontent.ListContentKt;
import androidx.compose.ui.Modifier;
import playback.PlaybackParams;
import selection.SelectionRange;
import session.TextSession;

public final class ComposeScreenLambda implements Function2 {
    public final int $r8$classId;
    /**
     * The meaning and type of f$0 and f$1 depend on the variant; for example, variant 3 expects a
     * List and a Function2.
     */
    public final Object f$0;
    public final Object f$1;

    public ComposeScreenLambda(int i, Object obj, Object obj2) {
        this.$r8$classId = i;
        this.f$0 = obj;
        this.f$1 = obj2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$r8$classId) {
            case 0:
                // The second argument is unboxed with intValue, so a null there throws.
                return PodcastDetailFragment.podcastDetailContent$lambda$1((PodcastDetailFragment) this.f$0, (ComposeView) this.f$1, (Composer) obj, ((Integer) obj2).intValue());
            case 1:
                return SplashFragment.splashContent$lambda$0((String) this.f$0, (SplashFragment) this.f$1, (Composer) obj, ((Integer) obj2).intValue());
            case 2:
                return SplashScreenKt.lottieContent$lambda$3((DaoHolderF) this.f$0, (LottieProgress) this.f$1, (Composer) obj, ((Integer) obj2).intValue());
            case 3:
                return ListContentKt.listContent((List) this.f$0, (Function2) this.f$1, (Composer) obj, ((Integer) obj2).intValue());
            case 4:
                return ListContentKt.itemsContent((Function3) this.f$0, (ArrayList) this.f$1, (Composer) obj, ((Integer) obj2).intValue());
            case 5:
                return CalveRaRouteKt.topBarLayout$lambda$17((State) this.f$0, (Function0) this.f$1, (Composer) obj, ((Integer) obj2).intValue());
            case 6:
                return TopicFragment.topicContent$lambda$0((TopicFragment) this.f$0, (ComposeView) this.f$1, (Composer) obj, ((Integer) obj2).intValue());
            case 7:
                // Reads the text and the selection from holder.currentValue() in two separate
                // calls. It then opens the launcher with the active flag, a SelectionRange around
                // the selection, the options, and an ActionLambdaDispatcher (variant 3) that keeps
                // the params, the scope and the context.
                PlaybackParams this$05 = (PlaybackParams) this.f$0;
                pi1.b0_2 scope = (pi1.b0_2) this.f$1;
                TextSession launcher = (TextSession) obj;
                Context context = (Context) obj2;
                boolean r = this$05.isActive();
                ListenerHolder listenerHolder = this$05.holder;
                CharSequence text = listenerHolder.currentValue().text;
                long selection = listenerHolder.currentValue().selection;
                InputLauncher.open(launcher, context, r, text, new SelectionRange(selection), this$05.options, new ActionLambdaDispatcher(3, this$05, scope, context));
                // Unlike the other variants, this one always returns Unit.
                return Unit.INSTANCE;
            // Any index above 7 reaches the alert dialog content builder.
            default:
                return LiskovAlertDialogKt.invokeDialogContent$lambda$6((AlertDialogState2) this.f$0, (Modifier) this.f$1, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
