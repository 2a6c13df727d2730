/*
 * Packages the arguments of one of six composable calls so a Composer can invoke them later as a
 * Function2. The constructors capture two object arguments, a boolean, a changed bitmask and a
 * variant. On invoke, the first argument is cast to Composer, and the switch on variant picks the
 * callee and casts the captured objects to its parameter types. Variants 0 and 1 adjust the mask
 * with updateChangedFlags and return Unit, variant 2 also forwards the caller's int, and the rest
 * return the callee's result.
 */
package app.home;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.article.bodyitem.VideoBodyComponents;
import app.audio.teaser.EpisodeToolbarKt;
import app.brush.SelectionHandleParams;
import app.buildqueue.BuildQueueScreenKt;
import app.buildqueue.QueueEventSink;
import event.VideoInfo;
import app.ui.downloads.ListItemModel;
import designsystem.icon.PlayIconSize;
import insider.event.EventDetailsKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableInvoker implements Function2 {
    /**
     * Selects the branch of invoke: 0 to 4 each pick their own case, and any other value falls to
     * the default branch.
     */
    public final int variant;
    public final Object first;
    public final Object second;
    public final boolean flag;
    /**
     * Bitmask handed to the callee; it is read on every invoke and never reassigned.
     */
    public final int changed;

    /**
     * Both general constructors store the same five values and differ only in parameter order.
     */
    public ComposableInvoker(boolean z, Object obj, Object obj2, int i, int i2) {
        this.variant = i2;
        this.flag = z;
        this.first = obj;
        this.second = obj2;
        this.changed = i;
    }

    public ComposableInvoker(Object obj, Object obj2, boolean z, int i, int i2) {
        this.variant = i2;
        this.first = obj;
        this.second = obj2;
        this.flag = z;
        this.changed = i;
    }

    /**
     * Always builds variant 2, the app bar title call that also takes a QueueEventSink.
     */
    public ComposableInvoker(String str, int i, boolean z, QueueEventSink queueEventSink) {
        this.variant = 2;
        this.first = str;
        this.changed = i;
        this.flag = z;
        this.second = queueEventSink;
    }

    // Calls the composable chosen by variant with the captured arguments
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object arg2) {
        Modifier modifier;
        Function0 function0;
        int i;
        boolean z;
        TextFieldDelegate textFieldDelegate;
        switch (this.variant) {
            case 0:
                modifier = (Modifier) this.first;
                function0 = (Function0) this.second;
                Composer composer = (Composer) obj;
                ((Integer) arg2).intValue();
                // Bit 0 is ORed in before the mask goes through updateChangedFlags, so cases 0 and
                // 1 hand the callee an adjusted mask rather than the captured one; for example, a
                // captured 4 becomes 5 before the call.
                i = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                z = this.flag;
                GradientUtils.SelectionHandleIcon(modifier, function0, z, composer, i);
                return Unit.INSTANCE;
            case 1:
                SelectionHandleParams selectionHandleParams = (SelectionHandleParams) this.first;
                textFieldDelegate = (TextFieldDelegate) this.second;
                Composer composer2 = (Composer) obj;
                ((Integer) arg2).intValue();
                i = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                z = this.flag;
                TextFieldSelectionHandles.TextFieldSelectionHandle(z, selectionHandleParams, textFieldDelegate, composer2, i);
                return Unit.INSTANCE;
            case 2:
                String str = (String) this.first;
                QueueEventSink queueEventSink = (QueueEventSink) this.second;
                Composer composer3 = (Composer) obj;
                // Only this case uses the caller's int, passing it as the last argument alongside
                // the captured changed value.
                int flags = (Integer) arg2;
                return BuildQueueScreenKt.renderAppBarTitle(str, this.changed, this.flag, queueEventSink, composer3, flags);
            case 3:
                String errorMessage = (String) this.first;
                Function0<Unit> onRetry = (Function0) this.second;
                Composer $composer = (Composer) obj;
                ((Integer) arg2).intValue();
                // Cases 3 and up pass changed as captured, without the bit-0 adjustment.
                int $changed = this.changed;
                return VideoBodyComponents.YoutubeErrorContent(this.flag, errorMessage, onRetry, $composer, $changed);
            case 4:
                VideoInfo savedVideoInfo = (VideoInfo) this.first;
                String videoId = (String) this.second;
                Composer $composer2 = (Composer) obj;
                ((Integer) arg2).intValue();
                int $changed2 = this.changed;
                return EventDetailsKt.DurationMetaDataWrapper(this.flag, savedVideoInfo, videoId, $composer2, $changed2);
            default:
                ListItemModel item = (ListItemModel) this.first;
                PlayIconSize size = (PlayIconSize) this.second;
                Composer $composer3 = (Composer) obj;
                ((Integer) arg2).intValue();
                int $changed3 = this.changed;
                return EpisodeToolbarKt.callEpisodePlayPauseIcon(item, size, this.flag, $composer3, $changed3);
        }
    }
}
