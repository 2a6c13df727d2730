/*
 * Reacts to events from the privacy settings screen and prepares the consent library builder, both
 * on behalf of one PrivacySettingFragment. The id picks the role: 0 expects a PrivacyEvent, any
 * other id expects an SpCmpBuilder, and an argument of the wrong kind fails its cast. Both paths
 * reach into the fragment's context or activity, so they need the fragment attached.
 */
package app.dispatch9

import android.content.Intent
import android.net.Uri
import com.priraro.liskov.feature.settings.privacy.PrivacySettingFragment
import com.newrelic.agent.android.instrumentation.androidx.navigation.NavigationController
import com.sourcepoint.cmplibrary.creation.SpCmpBuilder
import consent.ConsentClient
import errors.NoWhenBranchException
import navigation.BackStackDestination
import navigation.NavController
import navutils.NavigationUtils
import privacyevents.CloseEvent
import privacyevents.OpenUrlEvent
import privacyevents.PrivacyEvent
import privacyevents.ReloadEvent

/**
 * With [id] 0 handles the privacy screen's events; otherwise configures the consent library builder.
 */
class PrivacyEventHandler(@JvmField val fragment: PrivacySettingFragment, @JvmField val id: Int) :
    (Any?) -> Any? {
    override fun invoke(argument: Any?): Any? {
        when (this.id) {
            0 -> {
                val findNavController: PrivacyEvent = argument as PrivacyEvent
                val privacySettingFragment: PrivacySettingFragment = this.fragment
                if (findNavController is CloseEvent) {
                    val controller: NavController = NavigationUtils.findNavController(privacySettingFragment)
                    // A controller that is not a BackStackDestination pops directly and returns;
                    // otherwise the pop goes through NavigationController.popBackStack.
                    if (controller !is BackStackDestination) {
                        controller.popBackStack()
                        return Unit
                    }
                    NavigationController.popBackStack(controller)
                } else if (findNavController is OpenUrlEvent) {
                    // requireContext throws if the fragment is detached; the URL is handed to an
                    // implicit VIEW intent.
                    privacySettingFragment.requireContext()
                        .startActivity(Intent("android.intent.action.VIEW").setData(Uri.parse(findNavController.url)))
                } else if (findNavController is ReloadEvent) {
                    privacySettingFragment.loadConsentManager()
                } else {
                    // Any PrivacyEvent subtype other than close, open-URL or reload is rejected
                    // with NoWhenBranchException.
                    throw NoWhenBranchException(0)
                }
            }

            else -> {
                val builder: SpCmpBuilder = argument as SpCmpBuilder
                val privacySettingFragment2: PrivacySettingFragment = this.fragment
                // The builder receives the hosting activity, the fragment's consent client and its
                // config; requireActivity throws if the fragment is not attached.
                builder.setActivity(privacySettingFragment2.requireActivity())
                builder.setSpClient(privacySettingFragment2.spClientLazy.value as ConsentClient)
                builder.setSpConfig(privacySettingFragment2.sourcePointConfig)
            }
        }
        return Unit
    }
}
