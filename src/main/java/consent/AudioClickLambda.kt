package consent

import android.content.Intent
import android.net.Uri
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.priraro.liskov.feature.consent.PrivacyConsentFragment
import com.sourcepoint.cmplibrary.creation.delegate.SpCmpBuilder

/**
 * The privacy consent fragment's callbacks, one class for the three: [kind] 0 handles the view
 * model's effects, 1 builds the consent library (activity, client and configuration), 2 takes the
 * view model's states.
 */
class AudioClickLambda(val fragment: PrivacyConsentFragment, val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> when (value) {
                is PrivacyConsentActionUIReady -> {
                    (value.view.parent as? ViewGroup)?.removeView(value.view)
                    fragment.binding?.root?.addView(value.view)
                }
                is PrivacyConsentActionUIFinished -> {
                    fragment.binding?.root?.removeView(value.view)
                    moveOn()
                }
                PrivacyConsentActionTimeout -> moveOn()
                is PrivacyConsentActionNoIntent ->
                    fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(value.url)))
            }
            1 -> {
                val builder = value as SpCmpBuilder
                builder.activity = fragment.requireActivity()
                builder.spClient = fragment.viewModel
                builder.spConfig = fragment.spConfig
            }
            // The screen has no loading view of its own: the message's view comes with UIReady.
            else -> {}
        }
    }

    /**
     * Leaves the screen once: the status moves from Pending to Consumed, and only the call that
     * moves it pops the screen and lets the activity resolve the next start screen.
     */
    private fun moveOn() {
        if (fragment.viewModel.messageState.status.compareAndSet(ConsentMessageStatus.Pending, ConsentMessageStatus.Consumed)) {
            fragment.findNavController().popBackStack()
            fragment.sharedViewModel.onStartupFinished()
        }
    }
}
