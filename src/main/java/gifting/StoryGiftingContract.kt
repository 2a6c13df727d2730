/*
 * The story gifting sheet's states, actions and one-off events (StoryGiftingViewModel's, as
 * GiftingBottomSheets' StoryGiftingBottomSheet reads them): while the reader's gifts load
 * (InitialState), not able to gift for want of an entitlement (ErrorState, the cross-entitlement
 * sheet), the gifts not loaded (ReadyState: the generic error; LoadingState: offline), the limit
 * reached (ReachedGiftLimit) or the offer (ReadyToGift).
 */
package gifting

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import kotlinx.coroutines.flow.Flow

object InitialState : GiftingStateBase()

object ErrorState : GiftingStateBase()

object ReadyState : GiftingStateBase()

object LoadingState : GiftingStateBase()

/** The sheet was closed without a gift. */
object CloseClicked : GiftingEventBase()

/** What the sheet is told once: say [message] to accessibility services, or close (ShowSuccess). */
abstract class StoryGiftingEvent : GiftingEffectBase() {
    data class AnnounceForAccessibility(val message: String) : StoryGiftingEvent()

    object ShowSuccess : StoryGiftingEvent()
}

/** Collects this flow while [owner] is at least started. */
internal suspend fun <T> Flow<T>.collectWithLifecycle(owner: LifecycleOwner, action: suspend (T) -> Unit) =
    flowWithLifecycle(owner.lifecycle).collect { action(it) }
