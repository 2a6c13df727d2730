/*
 * Runs one step of a delayed session action: type 0, unless disabled, posts the type-1 step and
 * disposes the hub's tertiary subscription; any other type enqueues a zf_2 item with the mode.
 */
package app.session.tasks

import app.core3.AppServiceHub
import app.dispatch2.PaywallDebugViewModel
import app.error2.CoreUtils
import app.executor2.AppComponent
import com.google.android.gms.internal.ads.zf_2
import disposable.Disposable

/** Delayed session action; [type] selects which step runs. */
internal class SessionDelayedTask(
    private val vm: AppServiceHub,
    private val mode: Int,
    private val type: Int
) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                if (!CoreUtils.isDisabled()) {
                    // The next step is posted before disposal, and when disabled nothing is posted
                    // and the subscription stays in place.
                    AppComponent.post(SessionDelayedTask(vm, mode, 1))
                    // Release the current subscription
                    (vm.tertiary as Disposable?)?.dispose()
                    vm.tertiary = null
                }
            }
            else -> PaywallDebugViewModel.instance()?.enqueue(zf_2(mode, vm, 9))
        }
    }
}
