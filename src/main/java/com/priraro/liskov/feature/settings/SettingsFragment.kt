/*
 * Shows the settings screen as Compose content inside an inflated layout. onCreateView binds the
 * view model, inflates the layout, builds a SettingsBinding by hand from the layout root and its
 * compose view, and sets the themed content. onViewCreated then starts loading settings. The
 * binding exists only between onCreateView and onDestroyView, and the two action lambdas handed to
 * the screen are kept across recompositions.
 */
package com.priraro.liskov.feature.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.collections.BaseComposeFragment
import com.priraro.lamarr.R
import com.newrelic.agent.android.instrumentation.Instrumented
import databinding.SettingsBinding
import kotlinx.coroutines.launch
import app.logging.BugReporter as UserSettings
import settings.SettingsActionLambda
import app.settings.SettingsViewModel as SettingsViewModel2
import app.settings.compose.SettingsScreenRoute
import settings.SettingsEffectHandler
import app.ui.theme.LiskovTheme
import androidx.viewbinding.ViewBindings as ViewBindingUtils

@Instrumented
class SettingsFragment : BaseComposeFragment(8) {
    private val viewModel: SettingsViewModel2 by viewModels()

    @Composable
    private fun themedContent() = LiskovTheme {
        screenContent()
    }

    @Composable
    private fun screenContent() {
        SettingsScreenRoute(
            viewModel,
            remember(this) { SettingsActionLambda(this, 0) },
            remember(this) { SettingsActionLambda(this, 1) }
        )
    }

    /**
     * Non-null only from onCreateView until onDestroyView.
     */
    private var _binding: SettingsBinding? = null

    /**
     * Throws NullPointerException if read while _binding is null, for example after onDestroyView.
     */
    private val binding
        get() = _binding!!

    /**
     * Being lateinit, reading this before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var userSettings: UserSettings

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        viewModelBinder.bind(viewModel)
        val root = inflater.inflate(
            R.layout.fragment_settings,
            container,
            false
        )
        // Fails fast with the view's resource name if the layout has no composeView, rather than
        // building a binding without it.
        val composeView = ViewBindingUtils.findChildViewById(root, R.id.composeView) as ComposeView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(R.id.composeView)
            )
        // The cast throws ClassCastException unless the root of the layout is a ConstraintLayout.
        _binding = SettingsBinding(root as ConstraintLayout, composeView)

        with(binding.composeView) {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { themedContent() }
        }

        return binding.root
    }

    override fun onDestroyView() {
        // Cleared so the fragment does not keep the destroyed view hierarchy alive while the
        // fragment itself lives on.
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Launched in the view lifecycle's scope, so loading is cancelled if the view is destroyed
        // before it finishes.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.loadSettings()
        }
        // The view model's effects (the pages to open) are carried out while the view lives.
        viewLifecycleOwner.lifecycleScope.launch { viewModel.eventFlow.collect(SettingsEffectHandler(this@SettingsFragment)) }
    }

    override fun getScreenName(): String =
        "com.priraro.liskov.feature.settings.SettingsFragment"
}
