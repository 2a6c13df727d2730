/*
 * Runs a single-argument callback chosen by id. Only id 0 acts: it wraps the holder's update task
 * in a DispatchRunnable and posts it to the holder's handler. Ids 1 to 3 return without doing
 * anything. The companion keeps one shared instance for each of ids 0 to 3.
 */
package app.lambda

import kotlin.jvm.internal.Lambda
import runnables.DispatchRunnable

public class ViewEventLambda(arity: Int, @JvmField public val id: Int) : Lambda<Unit>(arity), Function1<Any?, Unit> {
    public override fun invoke(p1: Any?) {
        if (id == 0) {
            val holder = p1 as CarouselCollectionItems
            val handler = holder.handler
            val updateTask = holder.updateTask
            val runnable: Runnable = DispatchRunnable(updateTask, 5)
            handler.post(runnable)
            return
        } else if (id == 1) {
            return
        } else if (id == 2) {
            return
        } else {
            return
        }
    }

    public companion object {
        @JvmField
        public val postHandlerInstance: ViewEventLambda = ViewEventLambda(1, 0)

        /**
         * InteropMeasurePolicy uses this as its no-op placement block when the view has no
         * children.
         */
        @JvmField
        public val flagInstance: ViewEventLambda = ViewEventLambda(1, 1)

        @JvmField
        public val noopInstance: ViewEventLambda = ViewEventLambda(1, 2)

        @JvmField
        public val viewInstance: ViewEventLambda = ViewEventLambda(1, 3)
    }
}
