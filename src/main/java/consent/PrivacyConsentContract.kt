package consent

import android.view.View
import kotlinx.coroutines.flow.MutableStateFlow

/** The privacy consent screen's state: loading until the consent message is on screen. */
data class PrivacyConsentState(val loading: Boolean)

/**
 * What the privacy consent screen asks of its view model ([PrivacyConsentActionResume]) and the
 * effects the view model sends its fragment (the others).
 */
sealed interface PrivacyConsentAction

/** The screen started loading the consent message; the 5-second timeout starts. */
data object PrivacyConsentActionResume : PrivacyConsentAction

/** The message did not show in time, the library finished without it, or it failed: the screen moves on. */
data object PrivacyConsentActionTimeout : PrivacyConsentAction

/** The library's message view is ready: the fragment shows it. */
data class PrivacyConsentActionUIReady(val view: View) : PrivacyConsentAction

/** The user has answered the message: the fragment removes its view and moves on. */
data class PrivacyConsentActionUIFinished(val view: View) : PrivacyConsentAction

/** A link of the message found no app to open it in the library: the fragment opens it. */
data class PrivacyConsentActionNoIntent(val url: String) : PrivacyConsentAction

/** Where the consent message of a screen stands. */
enum class ConsentMessageStatus {
    /** Not loaded, or a load that ended without an answer: the next resume loads it again. */
    Idle,

    /** Loading or on screen. */
    Pending,

    /** Answered or given up on, and the screen has moved on. */
    Consumed,
}

/** The consent message's status, which the fragment reads on each resume. */
class ConsentMessageState {
    val status = MutableStateFlow(ConsentMessageStatus.Idle)
}
