/*
 * Provides a single no-argument function whose behaviour is picked by caseId and whose target is
 * cast to the type that case needs. A target of another type makes the cast throw
 * ClassCastException. Cases with side effects only, such as popping the back stack, finishing an
 * activity or running an action, return Unit; the others return the value they build or compute.
 */
package app.handlers2

import android.content.Context
import android.database.sqlite.SQLiteOpenHelper
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager
import androidx.navigation.fragment.findNavController
import feature.foryou.topics.DragEnforcesAdditional2
import com.priraro.liskov.core.ads.weltatec.demos.menu.DralaRiaMenuActivity
import com.priraro.liskov.feature.settings.debug.bridatra.CalveRaDebugFragment
import app.util2.resolveHandleOffset
import java.io.File
import app.calendar2.MultiCaseLambda
import xm.PackedOffset
import app.trace3.ActionHolder
import yv.DatabaseConfig
import yv.DatabaseHelper
import app.sources.PageStopMessage
import zl.HandleState
import zl.InputDeviceType
import app.dialog.ActionButton2
import app.dialog.AlertDialogState2
import paywall.PaywallSuccessState

class DispatchingFunction0(private val target: Any?, private val caseId: Int) : Function0<Any?> {
    override operator fun invoke(): Any? {
        return when (caseId) {
            // Case 0 looks up the InputMethodManager from the view's context.
            0 -> (target as ImeDispatcher).view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // The false argument creates the connection without full-editor support.
            1 -> BaseInputConnection((target as VideoHomeViewModel).view, false)
            // Case 2 returns the computed value only when both states are non-null; the return
            // leaves invoke directly, otherwise the case yields null.
            2 -> {
                val viewModel = (target as PlayerViewModelHolder).viewModel
                val primary = viewModel.primaryState.value
                if (primary != null) {
                    val secondary = viewModel.secondaryState.value
                    if (secondary != null) {
                        return viewModel.compute(primary, secondary)
                    }
                }
                null
            }
            3 -> {
                (target as CalveRaDebugFragment).findNavController().popBackStack()
                Unit
            }
            4 -> {
                val config = target as DatabaseConfig
                val name = config.name
                val helper: SQLiteOpenHelper
                // The no-backup directory is used only when a name exists and the flag is set;
                // otherwise the name, possibly null, goes to the helper unchanged.
                if (name != null && config.useNoBackupDirectory) {
                    val file = File(config.context.noBackupFilesDir, name)
                    helper = DatabaseHelper(
                        config.context,
                        file.absolutePath,
                        MultiCaseLambda(27),
                        config.callback,
                        config.allowDataLossOnRecovery
                    )
                } else {
                    helper = DatabaseHelper(
                        config.context,
                        config.name,
                        MultiCaseLambda(27),
                        config.callback,
                        config.allowDataLossOnRecovery
                    )
                }
                // Write-ahead logging is configured before the helper is returned, on both
                // branches.
                helper.setWriteAheadLoggingEnabled(config.writeAheadLoggingEnabled)
                helper
            }
            5 -> {
                (target as DralaRiaMenuActivity).finish()
                Unit
            }
            6 -> "Page stopped (id: ${(target as PageStopMessage).page.id})"
            7 -> {
                val handle = target as HandleState
                // A fixed packed value is returned when the handle is not always visible and the
                // input device is not touch; otherwise the position is computed by
                // resolveHandleOffset from the handle's range and packed size.
                if (!handle.alwaysVisible && handle.manager.inputType.value != InputDeviceType.Touch) {
                    PackedOffset(9205357640488583168L)
                } else {
                    PackedOffset(
                        resolveHandleOffset(handle.start, handle.manager, handle.end, handle.size.value.packed)
                    )
                }
            }
            8 -> {
                (target as AlertDialogState2).action.invoke()
                Unit
            }
            9 -> {
                (target as ActionButton2).action.invoke()
                Unit
            }
            10 -> {
                ((target as ActionHolder).action as DragEnforcesAdditional2).invoke()
                Unit
            }
            else -> (target as PaywallSuccessState).items.size
        }
    }
}
