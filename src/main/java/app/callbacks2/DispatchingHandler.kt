/*
 * Adapts one target object to several callback interfaces at once: a provider, an Rx consumer and
 * mapping function, a task continuation and a window-insets listener. The kind, fixed at
 * construction, decides in accept, apply and g which type target is cast to. So one class serves
 * many callbacks, but a kind paired with a target of another type throws ClassCastException on
 * first call. get, onUuidReceived and onApplyWindowInsets ignore kind and always cast target to
 * one fixed type.
 */
package app.callbacks2

import app.continuelistening.ActionHandler
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import billing.ActivityHolder
import com.android.billingclient.api.y
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import app.provider2.ConfigFetchCallback
import app.provider2.ConfigLoadFunction
import app.provider2.ConfigStateFunction
import content.BlockquoteBodyItemContent
import content.IntResultFunction
import app.article.ui2.MultiLambda1
import crashreport.TaskCallable
import app.explore.navigation.LambdaDispatcher
import factory.InstanceFactory
import io.reactivex.a0_2
import io.reactivex.e_2
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.j_2
import io.reactivex.q_2
import app.dispatch3.DispatchingLambda
import app.lookalike.LookalikeAction
import app.analytics2.MultiCaseFunction
import app.pager.Producer
import app.pdfviewer.ReducerLambda
import results.SingleResult
import runnables.GroupedRunnable
import app.logging3.AppServicesContainer

/** Forwards each callback to [target]; [kind] selects the cast and call. */
class DispatchingHandler(
    val target: Any,
    val kind: Int,
) : InstanceFactory, Consumer<Any>, Function<Any, Any>, Producer, j_2, OnApplyWindowInsetsListener {

    /**
     * Builds a new ActivityHolder around field a of target on every call, so each caller gets a
     * fresh holder.
     */
    override fun get(): Any {
        target as y
        val activity = target.a
        return ActivityHolder(activity as Activity)
    }

    /**
     * Kinds 2 and 5 expect the same target type, and any kind not listed falls through to a
     * BlockquoteBodyItemContent cast.
     */
    override fun accept(o: Any) {
        when (kind) {
            2 -> (target as LookalikeAction).invoke(o)
            5 -> (target as LookalikeAction).invoke(o)
            10 -> (target as ConfigFetchCallback).invoke(o)
            14 -> (target as ReducerLambda).invoke(o)
            15 -> (target as ConfigLoadFunction).invoke(o)
            17 -> (target as DispatchingLambda).invoke(o)
            else -> (target as BlockquoteBodyItemContent).invoke(o)
        }
    }

    /**
     * The kind picks both the target cast and the result cast. For example, kind 4 with a
     * LookalikeAction must return a q_2, while kind 6 with the same target must return an a0_2.
     * Unlisted kinds expect an IntResultFunction that returns Int.
     */
    override fun apply(o: Any): Any {
        return when (kind) {
            3 -> (target as ActionHandler).invoke(o) as a0_2
            4 -> (target as LookalikeAction).invoke(o) as q_2
            6 -> (target as LookalikeAction).invoke(o) as a0_2
            7 -> (target as LambdaDispatcher).invoke(o) as a0_2
            11 -> (target as ConfigFetchCallback).invoke(o) as a0_2
            12 -> (target as ConfigStateFunction).invoke(o) as a0_2
            13 -> (target as ConfigLoadFunction).invoke(o) as q_2
            16 -> (target as ConfigLoadFunction).invoke(o) as a0_2
            18 -> (target as MultiCaseFunction).invoke(o) as e_2
            19 -> (target as MultiLambda1).invoke(o) as SingleResult
            20 -> (target as MultiLambda1).invoke(o) as e_2
            21 -> (target as LambdaDispatcher).invoke(o) as e_2
            22 -> (target as DispatchingLambda).invoke(o) as e_2
            23 -> (target as LambdaDispatcher).invoke(o) as e_2
            24 -> (target as BlockquoteBodyItemContent).invoke(o) as e_2
            25 -> (target as BlockquoteBodyItemContent).invoke(o) as a0_2
            else -> (target as IntResultFunction).invoke(o) as Int
        }
    }

    fun onUuidReceived(s: String?) {
        target as AppServicesContainer
        LogInstrumentation.i(AppServicesContainer.TAG, "Belmetor UUID: $s")
        val crashReporter = target.crashlytics
        // A null id is forwarded as an empty string, so the runnable never receives null.
        val uuid = s ?: ""
        val core = crashReporter.core
        // Hand the id over on the reporter's common worker
        core.executors.common.execute(GroupedRunnable(8, core, uuid))
    }

    /**
     * Kind 0 returns the task made by TaskCallable. Any other kind runs target synchronously as a
     * Runnable, and only after that builds its result with Tasks.d(null).
     */
    override fun g(task: Task<*>): Any {
        return when (kind) {
            0 -> (target as TaskCallable).call() as Task<*>
            else -> {
                (target as Runnable).run()
                Tasks.d(null)
            }
        }
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val viewGroup: ViewGroup = target as com.urbanairship.iam.view.b_2
        // Pass a copy of the insets on to every child
        for (i in 0 until viewGroup.getChildCount()) {
            ViewCompat.dispatchApplyWindowInsets(viewGroup.getChildAt(i), WindowInsetsCompat(insets))
        }
        // Returns the incoming insets as received. Each child was handed its own copy, so no child
        // works on this object.
        return insets
    }
}
