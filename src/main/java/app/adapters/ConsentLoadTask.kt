/*
 * Loads consent items into the presenter and binds them to the feedback list in two steps chosen
 * by kind. Kind 0 fills presenter.consents only while it is null, reading a ConsentStore snapshot
 * under a lock on presenter.holder. If the list is non-empty, it posts a kind 1 copy of itself
 * through runOnUiThread on screen.y(). Kind 1 wraps the consents in a MultiViewAdapter and sets it
 * on the fragment's feedbackList.
 */
package app.adapters

import ai.belmetor.bug.userConsent.a_2
import app.dispatch2.DispatchingCallback
import app.fallback.LocalStore
import app.settings.PrefsHelper
import chat.ChatScreen
import consents.ConsentStore
import presenter.FeedbackPresenter

class ConsentLoadTask(
    val manager: FeedbackPresenter,
    val fragment: BaseFeedbackFragment?,
    val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val presenter = this.manager
                val current = this.fragment
                if (current != null) {
                    val screen = current as ChatScreen
                    if (screen.y() != null) {
                        if (presenter.consents == null) {
                            val holder = presenter.holder
                            var result: List<a_2>? = null
                            synchronized(holder) {
                                val source = (holder.first as ConsentStore).getSnapshot()
                                (holder.third as LocalStore).javaClass
                                val prefs = PrefsHelper.getPrefs()
                                // Missing prefs or an absent key count as consent. A stored false
                                // makes the result null, so consents stays null and the next kind
                                // 0 run reads the store again.
                                val consentGiven = prefs?.getBoolean("user_consent", true) ?: true
                                val nonNull = if (!consentGiven) null else source
                                if (nonNull != null) {
                                    val values = nonNull.values
                                    if (values != null) {
                                        val copies = ArrayList<a_2>()
                                        for (item in values) {
                                            copies.add(a_2.a(item as a_2, null, null, 31))
                                        }
                                        result = copies.toList()
                                    }
                                }
                            }
                            presenter.consents = result
                        }
                        val list = presenter.consents
                        // A null or empty list posts nothing, so the list keeps whatever adapter
                        // it had.
                        if (list != null && !list.isEmpty()) {
                            screen.y().runOnUiThread(ConsentLoadTask(presenter, current, 1))
                        }
                    }
                }
            }
            else -> {
                val presenter = this.manager
                // Kind 1 is only posted by kind 0 with a non-null fragment; a kind 1 task built
                // any other way throws on the !!.
                val current = this.fragment!!
                val list = presenter.consents
                if (list != null) {
                    if (current.feedbackList != null) {
                        val adapter = MultiViewAdapter(list, DispatchingCallback(current, 9), current.listConfig)
                        current.feedbackList.setAdapter(adapter)
                    }
                }
            }
        }
    }
}
