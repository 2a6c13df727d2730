/*
 * Hosts a newsletter web screen inside a view-binding layout that holds two Compose views: the
 * upper one shows NewsletterWebViewScreen, driven by a fragment-scoped NewsletterWebViewModel, and
 * the lower one shows a centred button. The screen's back callback and the button both go to the
 * activity-scoped MainActivityViewModel, so the activity decides the navigation. The binding
 * exists only between onCreateView and onDestroyView, and onViewCreated relies on it having just
 * been inflated.
 */
package com.priraro.liskov.feature.newsletter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.di2.AppViewModelFactory
import com.priraro.lamarr.R
import com.priraro.lamarr.databinding.FragmentNewsletterWebviewBinding
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace
import ui.button.primary.PrimaryButton
import dagger.hilt.android.AndroidEntryPoint
import injection.InjectableFragment
import app.main.MainActivityViewModel
import app.webview.cookies.NewsletterWebViewModel
import newsletter.NewsletterWebViewUserAction
import app.ui.theme.AppDimens
import theme.screenSizeClass
import feature.newsletter.compose.NewsletterWebViewScreen

@AndroidEntryPoint
@Instrumented
class NewsletterWebViewFragment : Fragment(), InjectableFragment, TraceFieldInterface {

    /**
     * Fragment-scoped, so it survives configuration changes but goes away with the fragment
     * itself.
     */
    val newsletterViewModel by viewModels<NewsletterWebViewModel>()
    /**
     * Shared with the host activity, and the only route by which this screen triggers back
     * navigation.
     */
    private val sharedViewModel by activityViewModels<MainActivityViewModel>()

    // The view models come from the app's object graph.
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = AppViewModelFactory(super.defaultViewModelProviderFactory)

    /**
     * Nullable so the view hierarchy is not kept after onDestroyView; every !! below assumes it is
     * read only while the view exists.
     */
    private var binding: FragmentNewsletterWebviewBinding? = null

    @Composable
    private fun renderWebViewScreen() {
        // The second callback ignores both of its arguments, so that event has no effect here.
        NewsletterWebViewScreen({ onBackPressed() }, { _, _ -> }, viewModel = newsletterViewModel)
    }

    @Composable
    private fun renderBottomButton() {
        val config = LocalConfiguration.current
        // Fixed button width for the two known size classes, full screen width otherwise
        val adaptiveWidthAdjustment = when (screenSizeClass(config).value) {
            // For example, size class 2 gives a 384 dp button, while any other value uses the
            // whole screen width in dp, which the padded box then limits.
            1 -> 264
            2 -> 384
            else -> config.screenWidthDp
        }

        Box(modifier = Modifier
            .padding(AppDimens.defaultPadding)
            .fillMaxWidth(1f), contentAlignment = Alignment.Center) {
            PrimaryButton(onClick = { onBackPressed() }, modifier = Modifier.width(adaptiveWidthAdjustment.dp)) {
                Text(stringResource(R.string.action_return_to_home))
            }
        }

    }

    fun onBackPressed() {
        sharedViewModel.onBackPressed()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentNewsletterWebviewBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        // Cleared before super so that no reference to the destroyed views remains.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Sent each time the view is created, including when the fragment comes back from the back
        // stack.
        newsletterViewModel.onUserAction(NewsletterWebViewUserAction.OnScreenReady)
        binding!!.composeViewWebContent.setContent {
            renderWebViewScreen()
        }
        binding!!.composeViewBottomBar.setContent {
            renderBottomButton()
        }
    }

    override fun getFragmentName(): String {
        // A fixed string, so the reported name stays the same if the class is renamed or moved.
        return "com.priraro.liskov.feature.newsletter.NewsletterWebViewFragment"
    }

    override fun _nr_setTrace(trace: Trace?) {
    }
}
