package app.runtime

import android.view.View
import app.work2.CollectionUtils
import com.google.firebase.database.DatabaseRegistrar
import com.google.firebase.installations.FirebaseInstallationsRegistrar
import com.google.firebase.sessions.FirebaseSessionsRegistrar
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import com.urbanairship.android.layout.ui.ModalActivity
import components.DependencyContainer
import components.InstanceFactory
import encoding.PayloadTransformer
import errors.ErrorListener
import filters.NotEmptyCheck
import futures.FutureUtil
import gestures.ToggleListener
import xp.InsetsListener
import insets.InsetsSnapshot
import io.reactivex.functions.Predicate
import layout.BoundsCheck
import listeners.KeyListener
import listeners.SurveyReset
import mediautil.ValueConsumer
import sessions.SessionEventEncoding
import sessions.SessionEventKind
import sessions.SessionPayload
import settings.SettingsStore
import surveys.Survey
import app.belmetor.util.BelmetorUtils
import ui.SurveyState
import kotlin.text.Charsets

/**
 * Each override picks its behaviour from kind. A kind with no branch of its own takes the else
 * branch, so an unplanned kind still runs something rather than failing.
 */
class IndexedHandler(val kind: Int) :
    PlayerItemsTask, SessionTask, ValueConsumer, PayloadTransformer, InsetsListener, ErrorListener, InstanceFactory,
    KeyListener, BoundsCheck, SurveyReset, Predicate<Any>, ToggleListener {

    /**
     * The first argument is ignored, so this builds the same handler as the primary constructor.
     */
    constructor(o: Any?, kind: Int) : this(kind)

    /**
     * The padding takes all four sides of the requested insets, and the snapshot is returned as
     * consumed, so child views get no insets.
     */
    override fun onApplyInsets(view: View, q: InsetsSnapshot): InsetsSnapshot {
        val i = ModalActivity.O
        val insets = q.impl.getInsets(519)
        view.setPadding(insets.left, insets.top, insets.right, insets.bottom)
        return InsetsSnapshot.CONSUMED
    }

    /**
     * Kind 15 builds the database component and 18 and 19 build the sessions components. Every
     * other kind builds the installations component.
     */
    override fun create(q: DependencyContainer): Any? {
        return when (kind) {
            15 -> DatabaseRegistrar.a(q)
            18 -> FirebaseSessionsRegistrar.b(q)
            19 -> FirebaseSessionsRegistrar.a(q)
            else -> FirebaseInstallationsRegistrar.a(q)
        }
    }

    /**
     * When there are no surveys, the key is not applied and nothing is saved. Otherwise each
     * survey gets a new SurveyState(0) that keeps the same feature object with its items emptied.
     * The list is saved once, after every survey has been reset.
     */
    override fun resetStates(s: String) {
        val list = BelmetorUtils.getSurveys()
        if (!list.isEmpty()) {
            CollectionUtils.applyKey(s, list)
            for (survey in list as ArrayList<Survey>) {
                // each survey starts over with a fresh state that keeps its feature, emptied
                val feature = survey.state.feature
                feature.items = ArrayList()
                survey.state = SurveyState(0).also {
                    it.feature = feature
                }
            }
            BelmetorUtils.saveSurveys(list)
        }
    }

    /**
     * This always returns false, whatever the five values are.
     */
    override fun matches(i1: Int, i2: Int, i3: Int, i4: Int, i5: Int): Boolean = false

    /**
     * Kinds 2, 3, 4 and 6 map to pause, stop, prepare and seek. Any other kind plays.
     */
    override fun accept(o: Any?) {
        when (kind) {
            2 -> (o as ContinuationStateMachine).pause()
            3 -> (o as ContinuationStateMachine).stop()
            4 -> (o as ContinuationStateMachine).prepare()
            6 -> (o as ContinuationStateMachine).seekToDefaultPosition()
            else -> (o as ContinuationStateMachine).play()
        }
    }

    /**
     * The encoded event is returned as UTF-8 bytes. The log line always names SESSION_START.
     */
    override fun apply_2(o: Any?): Any {
        val p1 = o as SessionPayload
        val f = SessionEventEncoding.ENCODER.encode(p1)
        val eventKind = SessionEventKind.SESSION_START
        LogInstrumentation.d("FirebaseSessions", "Session Event Type: SESSION_START")
        return f.toByteArray(Charsets.UTF_8)
    }

    /**
     * Kinds 1, 5, 7 and 9 always throw. The other kinds notify the command before checking the
     * callback, so a null callback throws only after the notification has gone out. On success the
     * result is already complete, with code -6.
     */
    override fun start(session: DownloadPreviewContent, controller: HomeIconContent, i: Int): Any? {
        return when (kind) {
            1, 5, 7, 9 -> {
                throw ClassCastException()
            }
            else -> {
                val callback = session.callback
                session.notifyCommand(controller)
                callback!!
                FutureUtil.immediate(SessionResult(-6))
            }
        }
    }

    override fun onValue(it: String) = Unit
    override fun onError(e: Exception) = Unit
    override fun execute(player: ContinuationStateMachine, controller: HomeIconContent, list: List<*>) =
        player.setItems(list)
    override fun onToggle(z: Boolean) {
        SettingsStore.getInstance().setEnabled(z)
    }

    /**
     * The check's result must be a Boolean, or the cast throws.
     */
    override fun test(o: Any): Boolean = NotEmptyCheck.IS_NOT_EMPTY.invoke(o) as Boolean

}
