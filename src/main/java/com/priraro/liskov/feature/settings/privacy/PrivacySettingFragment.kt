/*
 * Shows the privacy settings screen in Compose and, each time the fragment resumes, opens a
 * Sourcepoint privacy manager for the first consent campaign that applies. The consent library is
 * built lazily from the host activity and spConfig, so both injected lateinit fields must be set
 * before onResume runs. GDPR is checked before USNAT, and at most one manager opens per call. The
 * library is disposed when the fragment is destroyed.
 */
package com.priraro.liskov.feature.settings.privacy

import account.SettingsEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import binding.bindViewModel
import com.sourcepoint.cmplibrary.creation.delegate.spConsentLibLazy
import com.sourcepoint.cmplibrary.data.network.util.CampaignType
import com.sourcepoint.cmplibrary.model.PMTab
import com.sourcepoint.cmplibrary.model.exposed.SpConfig
import com.sourcepoint.cmplibrary.util.campaignApplies
import consent.SourcePointEnvironment
import javax.inject.Inject
import app.collections.BaseComposeFragment
import settings.privacy.PrivacySettingHandler
import settings.privacy.compose.PrivacySettingScreenRoute
import com.priraro.liskov.feature.settings.privacy.viewmodel.PrivacySettingViewModel
import app.ui.theme.LiskovTheme

class PrivacySettingFragment : BaseComposeFragment(2) {

    @Inject
    lateinit var sourcePointEnvironment: SourcePointEnvironment

    @Inject
    lateinit var spConfig: SpConfig

    /**
     * The builder block runs once, on first read, and needs an attached fragment because
     * requireActivity throws otherwise.
     */
    val consentLib by spConsentLibLazy {
        activity = requireActivity()
        spConfig = this@PrivacySettingFragment.spConfig
        spClient = viewModel
    }

    private val viewModel by viewModels<PrivacySettingViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                LiskovTheme {
                    PrivacySettingScreenRoute(viewModel)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        bindViewModel(viewModel) { event ->
            if (event is SettingsEvent) PrivacySettingHandler(this@PrivacySettingFragment)(event)
        }
    }

    // Opens the privacy manager of the first consent campaign (GDPR, then US) that applies.
    fun loadConsentManager() {
        // The early return below means USNAT is never tried when GDPR applies; if neither campaign
        // applies, nothing opens.
        val type = CampaignType.GDPR
        if (campaignApplies(requireContext(), type)) {
            val lib = consentLib
            // Reading the lateinit property fails when it has not been injected yet.
            val environment = sourcePointEnvironment
            lib.loadPrivacyManager("GDPR_PRIVACY_MANAGER_ID", PMTab.PURPOSES, type)
            return
        }
        val usType = CampaignType.USNAT
        if (campaignApplies(requireContext(), usType)) {
            val lib = consentLib
            val environment = sourcePointEnvironment
            lib.loadPrivacyManager("USNAT_PRIVACY_MANAGER_ID", PMTab.PURPOSES, usType)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to this fragment opens the privacy manager again.
        loadConsentManager()
    }

    override fun onDestroy() {
        // Releases the consent library together with the fragment; reading consentLib here also builds
        // it if no campaign applied earlier.
        consentLib.dispose()
        super.onDestroy()
    }

    override fun getScreenName(): String =
        "com.priraro.liskov.feature.settings.privacy.PrivacySettingFragment"

}
