/*
 * Runs one of several five-argument bodies chosen by the constructor index, casting each argument
 * to the type that body needs. Most branches forward the arguments, in order, to a metric
 * constructor or to composable renderers, with the Composer and Int last. Case 4 instead builds
 * and launches a PROCESS_TEXT intent. The index is the only state.
 */
package app.article.ui2

import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import androidx.compose.foundation.layout.k0_2
import androidx.compose.runtime.Composer
import app.dispatch8.PlaybackEntry
import app.dispatch8.PlaybackEntryItems
import app.prilevel.AppComponent
import app.prilevel.PrileVelState
import app.insider.event.EventMediaLambdaKt
import app.metrics.MetricReport
import app.session.SessionItem
import app.session.ui.SessionComposables
import app.error.DisplayError
import contextmenu.compose.PlaybackSession
import app.video.insider.VideoPlayerComposables
import app.article.qna.VideoBodyItemSingletons
import com.welredor.android.config.api.model.SdkConfiguration
import zn.p0

/** Five-argument lambdas merged into one class; [caseIndex] selects the body. */
class MultiLambda5(val caseIndex: Int) : Function5<Any?, Any?, Any?, Any?, Any?, Any?> {
    /**
     * Arguments are positional. Each index expects its own types, and a mismatch throws
     * ClassCastException before any work is done.
     */
    override operator fun invoke(
        p1: Any?, p2: Any?, p3: Any?, p4: Any?, p5: Any?
    ): Any? = when (caseIndex) {
        // Builds a MetricReport from a sample, the SDK configuration and three Int values, kept in
        // call order.
        0 -> MetricReport(
            p1 as MetricSample,
            p2 as SdkConfiguration,
            p3 as Int,
            p4 as Int,
            p5 as Int
        )
        // Cases 1 and 5 take the same argument types but forward them to different renderers.
        1 -> PlaybackEntryItems.entryItem(
            p1 as Boolean,
            p2 as String,
            p3 as PlaybackEntry,
            p4 as Composer,
            p5 as Int
        )
        2 -> VideoPlayerComposables.errorContent(
            p1 as k0_2,
            p2 as DisplayError,
            p3 as AppComponent,
            p4 as Composer,
            p5 as Int
        )
        3 -> VideoPlayerComposables.controlsContent(
            p1 as k0_2,
            p2 as PrileVelState,
            p3 as AppComponent,
            p4 as Composer,
            p5 as Int
        )
        // Sends the selected text to the chosen PROCESS_TEXT activity.
        4 -> {
            // All five casts happen first, so a bad argument fails before any intent is built.
            p1 as Context; p2 as ResolveInfo; p3 as Boolean; p4 as CharSequence; p5 as p0
            // The explicit class name from the ResolveInfo targets exactly one activity.
            // startActivity throws ActivityNotFoundException if it cannot be launched. The extra
            // holds the substring of p4 between p0.g(p5.a) and p0.f(p5.a), and subSequence throws
            // if those bounds are out of range or reversed.
            p1.startActivity(
                Intent().setAction("android.intent.action.PROCESS_TEXT")
                    .setType("text/plain").putExtra("android.intent.extra.PROCESS_TEXT_READONLY", p3)
                    .setClassName(p2.activityInfo.packageName, p2.activityInfo.name).putExtra("android.intent.extra.PROCESS_TEXT", p4.subSequence(
                        p0.g(p5.a),
                        p0.f(p5.a)
                    ).toString())
            )
        }
        5 -> VideoBodyItemSingletons.videoErrorItem(
            p1 as Boolean,
            p2 as String,
            p3 as PlaybackEntry,
            p4 as Composer,
            p5 as Int
        )
        6 -> EventMediaLambdaKt.renderControls(
            p1 as k0_2,
            p2 as PrileVelState,
            p3 as AppComponent,
            p4 as Composer,
            p5 as Int
        )
        // Cases 7, 8 and the default share one argument shape, so any index of 9 or more renders
        // the footer.
        7 -> SessionComposables.itemHeader(p1 as SessionItem, p2 as PlaybackSession, p3 as Function0<*>, p4 as Composer, p5 as Int)
        8 -> SessionComposables.itemBody(p1 as SessionItem, p2 as PlaybackSession, p3 as Function0<*>, p4 as Composer, p5 as Int)
        else -> SessionComposables.itemFooter(p1 as SessionItem, p2 as PlaybackSession, p3 as Function0<*>, p4 as Composer, p5 as Int)
    }
}
