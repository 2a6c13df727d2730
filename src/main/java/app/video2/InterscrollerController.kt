package app.video2

import ads2.NexdAdEmpty
import ads2.NexdAdStatus
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * Controller of one interscroller slot, handed out by the screen's ComponentControllerProvider for
 * InterscrollerComponent: its [state] says whether the slot's ad is asked for, ready or empty, and
 * starts empty.
 */
class InterscrollerController : ComponentController {
    val state: MutableState<NexdAdStatus> = mutableStateOf(NexdAdEmpty)
}
