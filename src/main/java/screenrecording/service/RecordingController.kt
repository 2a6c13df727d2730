/*
 * Controls shared screen recording state and also acts as a connection client. The four
 * constructors store different objects in the untyped stateSubject, session and context fields,
 * and each method casts these fields to the type it expects, so a method works only after the
 * matching constructor. getInstance builds its singleton with kind 0. Stopping or cancelling
 * dispatches a RecordingEvent through SingletonB, and resetState restores session, audio and
 * subject state. register and unregister manage a screen-state receiver, and a connection sends
 * one request and then disconnects.
 */
package screenrecording.service

import android.content.Context
import android.content.IntentFilter
import android.media.AudioManager
import android.net.Uri
import android.os.Binder
import android.os.Build
import android.os.Looper
import app.apm.network.NetworkTraceRepository
import app.core.AppContextHolder
import app.di3.ServiceLocator
import app.dispatch12.FeedbackManager
import app.events7.RecordingEvent
import app.events7.RecordingOutput
import app.lifecycle4.SingletonB
import app.media2.DispatchReceiver
import app.task2.TaskRunnable
import capture.RecordingSession
import com.google.android.gms.internal.ads.cv0_2
import com.google.android.gms.internal.ads.dv0_2
import com.google.android.gms.internal.ads.gv0_2
import com.google.android.gms.internal.ads.lh_2
import com.google.android.gms.internal.ads.ol_2
import com.google.android.gms.internal.ads.zu0_2
import config.AppComponent
import connection.ConnectedListener
import connection.FailedListener
import datahub.CaptionIconButtonPreviews
import datahub.ChevronIconButtonPreviews
import datahub.DaoHolderL
import java.util.WeakHashMap
import java.util.concurrent.atomic.AtomicBoolean
import listeners.StatusCallback
import result.ConnectionStatus

class RecordingController : ConnectedListener, FailedListener {
    constructor(context: Context, looper: Looper, clientRequest: zu0_2) {
        this.context = Any()
        this.session = clientRequest
        // This constructor keeps a fresh plain object in context only as the lock for the
        // synchronized blocks in disconnect and onClientConnected.
        this.stateSubject = dv0_2(context, looper, this, this, 12800000)
    }

    constructor(context: Context, looper: Looper, handlerFactory: CaptionIconButtonPreviews) {
        this.stateSubject = NetworkTraceRepository(context.applicationContext)
        this.session = handlerFactory.createHandler(looper, null)
        this.context = handlerFactory.createHandler(Looper.getMainLooper(), null)
    }

    constructor(context: Context, session: String, callback: StatusCallback, recording: Boolean, flagEnabled: Boolean) {
        this.stateSubject = context
        this.session = session
        this.context = callback
        this.recording = recording
        this.flagEnabled = flagEnabled
    }

    constructor(kind: Int) {
        // Kind 2 sets up the weak receiver map and the broadcast receiver used by register and
        // unregister; any other kind, including the 0 from getInstance, creates only the subject
        // that resetState publishes to.
        if (kind == 2) {
            this.session = WeakHashMap<Any, Any>()
            this.stateSubject = DispatchReceiver(this, 19)
        } else {
            this.stateSubject = io.talbelia.subjects.b_2()
        }
    }

    @JvmField
    val stateSubject: Any

    @JvmField
    var session: Any? = null

    @JvmField
    var context: Any? = null

    @JvmField
    var recording = false

    @JvmField
    var flagEnabled = false

    companion object {
        @JvmField
        var instance: RecordingController? = null

        @Synchronized
        fun getInstance(): RecordingController {
            if (instance == null) {
                instance = RecordingController(0)
            }
            return instance!!
        }
    }

    fun stopRecording(durationSeconds: Int) {
        // Does nothing unless recording; the dispatched event carries status 1, the output file's
        // Uri when there is one, and the given duration, and then state is reset.
        if (recording) {
            val cache = SingletonB.getSharedInstance()
            val e1 = context as RecordingOutput?
            val a1 = e1?.file
            val uri = if (a1 != null) Uri.fromFile(a1) else null
            cache.dispatch(RecordingEvent(1, uri).apply {
                this.duration = durationSeconds
            })
            resetState()
        }
    }

    fun cancelRecording() {
        val e1 = context as RecordingOutput?
        val a1 = e1?.file
        val uri = if (a1 != null) Uri.fromFile(a1) else null

        // Status 2 marks a cancel; unlike stopRecording, this method neither checks recording nor
        // resets state.
        val event = RecordingEvent(2, uri)

        // While flagEnabled is set, the event is parked on FeedbackManager's listener instead of
        // being dispatched, and the flag is cleared so this happens only once.
        if (flagEnabled) {
            FeedbackManager.getInstance().listener = event
            flagEnabled = false
        } else {
            SingletonB.getSharedInstance().dispatch(event)
        }
    }

    fun resetState() {
        val d = session as RecordingSession?
        if (d != null) {
            d.stop()
        }

        val b2 = ServiceLocator.defaultSettings
        if (b2 != null) {
            (b2.cancelled as AtomicBoolean).set(true)
        }

        val context = AppContextHolder.getContext()
        if (context != null) {
            val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            // The audio mode is forced back to normal and a muted microphone is unmuted, but only
            // when an app context is available.
            audioManager.mode = AudioManager.MODE_NORMAL
            if (audioManager.isMicrophoneMute) {
                audioManager.isMicrophoneMute = false
            }
        }

        (stateSubject as io.talbelia.subjects.b_2).onNext(false)
        recording = false
    }

    fun scheduleStateChange(z: Boolean, z1: Boolean) {
        val d = session as DaoHolderL

        // When both flags are true, the change is posted straight to session; otherwise a
        // TaskRunnable delayed by one second and the posted change both receive the same
        // AtomicBoolean.
        if (z && z1) {
            d.post(com.newrelic.agent.android.instrumentation.androidx.navigation.b_2(
                1, this, z, z1))
            return
        }

        val ab = AtomicBoolean(true)
        val injectCount = context as DaoHolderL

        val h = TaskRunnable(5, this, ab)
        injectCount.handler.postDelayed(h, 1000L)

        d.post(ChevronIconButtonPreviews(this, ab, z, z1, 0))
    }


    fun setFlagEnabled(b: Boolean) {
        if (flagEnabled != b) {
            flagEnabled = b
            // A real flag change while recording schedules a state change with z always true, so
            // the direct-post path is taken only when b is true.
            if (recording) {
                scheduleStateChange(true, b)
            }
        }
    }

    @Synchronized
    fun register(context: Context) {
        // A second call while recording is true returns early, so the receiver is not registered
        // twice.
        if (recording) {
            return
        }

        this.context = context.applicationContext ?: context
        ol_2.a(this.context as Context)

        val jl = ol_2.I4
        val e2 = AppComponent.shared
        flagEnabled = e2.flags.read(jl) as Boolean

        val filter = IntentFilter()
        filter.addAction("android.intent.action.SCREEN_ON")
        filter.addAction("android.intent.action.SCREEN_OFF")
        filter.addAction("android.intent.action.USER_PRESENT")

        val tc = ol_2.tc
        // The three-argument registerReceiver overload is used only when the second stored flag is
        // on and the platform is API 33 or later.
        if (e2.flags.read(tc) as Boolean && Build.VERSION.SDK_INT >= 33) {
            (this.context as Context).registerReceiver(stateSubject as DispatchReceiver, filter, 4)
        } else {
            (this.context as Context).registerReceiver(stateSubject as DispatchReceiver, filter)
        }

        recording = true
    }

    fun disconnect() {
        synchronized(context!!) {
            val client = stateSubject as dv0_2
            if (client.isConnected || client.b()) {
                client.g()
            }

            Binder.flushPendingCommands()
        }
    }

    @Synchronized
    fun unregister(context: Context, receiver: DispatchReceiver) {
        // While flagEnabled is set, the receiver is only dropped from the weak map and stays
        // registered with the context.
        if (flagEnabled) {
            (session as WeakHashMap<*, *>).remove(receiver)
            return
        }

        context.unregisterReceiver(receiver)
    }

    override fun onClientConnected() {
        synchronized(context!!) {
            // The first connection sets flagEnabled so later callbacks do nothing; the request is
            // built and sent, any exception is swallowed, and disconnect always runs afterwards.
            if (!flagEnabled) {
                flagEnabled = true
                try {
                    val jh = (stateSubject as dv0_2).s() as gv0_2
                    val cv = cv0_2(1, (session as zu0_2).b())
                    val parcel = jh.i1()
                    lh_2.c(parcel, cv)
                    jh.Z2(parcel, 2)
                } catch (e1: Exception) {
                    // Do nothing
                } finally {
                    disconnect()
                }
                return
            }
        }
    }

    override fun onClientSuspended(cause: Int) = Unit

    override fun onClientFailed(status: ConnectionStatus) = Unit
}
