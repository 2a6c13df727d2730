/*
 * Wraps one function object so it can be passed to RxJava as a Function, Consumer, BiConsumer,
 * Predicate or Function4, or registered as an insets listener. Each callback casts target to a
 * lambda or view type and forwards its arguments. The single-argument apply and accept, and the
 * insets callback, pick that type by tag. The two-argument accept and four-argument apply ignore
 * tag. If tag and target don't match, the call fails with ClassCastException when it runs, not at
 * construction.
 */
package app.events5

import android.os.Build
import android.view.View
import android.view.ViewGroup
import app.cache.ChainFunction
import app.colors.ColorConstants
import app.contextmenu.ComposeLambda
import app.deeplink2.ContainerView
import app.home.ListLambda
import app.home.ValueLambda
import xp.InsetsBuilder30
import xp.InsetsBuilder34
import xp.InsetsBuilderBase
import xp.InsetsListener
import xp.InsetsUtils
import app.insets.WindowInsetsState
import app.lambdas2.BoundLambda
import app.mapping.MapperLambda
import app.result.StateChange
import app.ui.widget.ClippingFrameLayout
import com.priraro.liskov.feature.main.MainFragment
import io.reactivex.functions.BiConsumer
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Function4
import io.reactivex.functions.Predicate

/**
 * Adapter that dispatches RxJava functional interface methods (apply, accept, test)
 * and window insets callbacks to the wrapped function object. [tag] determines
 * which type [target] is cast to and what is done with it.
 */
class TaggedFunctionAdapter(val target: Any, val tag: Int) :
    Function4<Any, Any, Any, Any, StateChange>, BiConsumer<Any, Any>, Consumer<Any>,
    Predicate<Any>, Function<Any, Any?>, InsetsListener {

    /**
     * Unlisted tags fall through to EventHandlerLambda. For example, tag 4 casts target to
     * MapperLambda and returns its result as is, which may be null.
     */
    override fun apply(t: Any): Any? {
        return when (tag) {
            0 -> (target as EventSourceLambda).invoke(t)
            4 -> (target as MapperLambda).invoke(t)
            8 -> (target as EventActionLambda).invoke(t)
            9 -> (target as ListLambda).invoke(t)
            10 -> (target as MapperLambda).invoke(t)
            14 -> (target as MapperLambda).invoke(t)
            17 -> (target as MapperLambda).invoke(t)
            19 -> (target as EventHandlerLambda).invoke(t)
            20 -> (target as ValueLambda).invoke(t)
            21 -> (target as EventLongLambda).invoke(t)
            22 -> (target as ChainFunction).invoke(t)
            23 -> (target as EventHandlerLambda).invoke(t)
            24 -> (target as EventHandlerLambda).invoke(t)
            else -> (target as EventHandlerLambda).invoke(t)
        }
    }

    /**
     * The invoked lambda's result is discarded. Unlisted tags, such as 0 or 1, cast target to
     * EventHandlerLambda.
     */
    override fun accept(t: Any) {
        when (tag) {
            2 -> (target as EventSourceLambda).invoke(t)
            3 -> (target as EventSourceLambda).invoke(t)
            5 -> (target as EventSourceLambda).invoke(t)
            6 -> (target as ListLambda).invoke(t)
            11 -> (target as ListLambda).invoke(t)
            12 -> (target as EventConsumerLambda).invoke(t)
            13 -> (target as EventConsumerLambda).invoke(t)
            18 -> (target as ListLambda).invoke(t)
            else -> (target as EventHandlerLambda).invoke(t)
        }
    }

    /**
     * Tag is not consulted, so target must be a BoundLambda for any instance this overload is
     * called on.
     */
    override fun accept(t1: Any, t2: Any) {
        (target as BoundLambda).invoke(t1, t2)
    }

    /**
     * The lambda's result is cast to Boolean, so a null or non-Boolean result throws instead of
     * counting as false.
     */
    override fun test(t: Any): Boolean {
        return when (tag) {
            7 -> (target as MapperLambda).invoke(t) as Boolean
            else -> (target as MapperLambda).invoke(t) as Boolean
        }
    }

    override fun apply(
        t1: Any,
        t2: Any,
        t3: Any,
        t4: Any
    ): StateChange {
        // The ComposeLambda result is cast to StateChange, so any other result type throws.
        return (target as ComposeLambda).invoke(t1, t2, t3, t4) as StateChange
    }

    override fun onApplyWindowInsets(
        v: View,
        insets: WindowInsetsState
    ): WindowInsetsState {
        // Tag 28 passes insets through a ClippingFrameLayout. Tag 27 rebuilds insets for each
        // child of a ContainerView. Any other tag stores them on a MainFragment.
        return when (tag) {
            28 -> {
                val containerView = target as ClippingFrameLayout
                InsetsUtils.dispatchInsets(containerView, insets)
            }

            27 -> {
                val paddingContainer: ViewGroup = target as ContainerView
                val sdkInt = Build.VERSION.SDK_INT
                // The builder is chosen by API level. For example, SDK 33 gets InsetsBuilder30,
                // SDK 34 or above gets InsetsBuilder34, and anything below 30 gets the base
                // builder.
                val builder: InsetsBuilderBase = if (sdkInt >= 34) {
                    InsetsBuilder34()
                } else if (sdkInt >= 30) {
                    InsetsBuilder30()
                } else {
                    InsetsBuilderBase()
                }
                // Zero out these inset types before handing the insets to the children
                builder.setInsets(
                    519,
                    ColorConstants.EMPTY
                )
                // build() runs once, so every child receives this same insets object.
                val insets2 = builder.build()

                // Children are visited from index 0 to childCount - 1. An empty container
                // dispatches nothing but still returns insets2.
                for (i in 0.until(paddingContainer.childCount)) {
                    val child = paddingContainer.getChildAt(i)
                    InsetsUtils.dispatchInsets(
                        child,
                        insets2
                    )
                }
                insets2
            }

            else -> {
                val mainFragment = target as MainFragment
                // The insets are stored before applyWindowInsets runs, since that call takes no
                // arguments. The incoming insets are then returned unchanged.
                mainFragment.windowInsets = insets
                mainFragment.applyWindowInsets()
                insets
            }
        }
    }
}
