/*
 * Forwards a checkbox change to a handler chosen by kind, with target holding the handler and
 * extra the bound data. Kind 0 stores the new state on the consent holder. It asks the fragment
 * behind the callback to refresh consents only when holder.c is true. The other kinds report the
 * row position and the new state to the holder's onToggle.
 */
package app.adapters

import android.widget.CompoundButton
import ai.belmetor.bug.userConsent.a_2
import app.config.options.HintHolder
import app.diff.ComponentHolder
import app.diff.ContactSubscriptionHolder
import app.diff.ContactSubscriptionItem
import app.diff.ItemHolder
import app.diff.ItemModel
import app.dispatch2.DispatchingCallback

class CheckChangeListener(
    val kind: Int,
    val target: Any,
    val extra: Any
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        when (kind) {
            0 -> {
                val holder = target as a_2
                val adapter = extra as DispatchingCallback

                holder.d = isChecked
                if (holder.c) {
                    (adapter.target as BaseFeedbackFragment).refreshConsents()
                }
            }
            1 -> {
                val holder = target as ItemHolder
                val item = extra as ItemModel

                // A position of -1 skips both the onToggle call and the change notification, so
                // the toggle is not reported at all.
                if (holder.position() != -1) {
                    holder.onToggle.invoke(holder.position(), isChecked)
                    val ctx = holder.itemView.context
                    holder.notifyChanged(ctx, item, isChecked)
                }
            }
            2 -> {
                val holder = target as ComponentHolder
                val item = extra as HintHolder

                if (holder.position() != -1) {
                    holder.onToggle.invoke(holder.position(), item.value, isChecked)
                }
            }
            else -> {
                val holder = target as ContactSubscriptionHolder
                val item = extra as ContactSubscriptionItem

                if (holder.position() != -1) {
                    holder.onToggle.invoke(holder.position(), item.options, isChecked)
                    val ctx = holder.itemView.context
                    holder.notifyChanged(ctx, item, isChecked)
                }
            }
        }
    }
}
