/*
 * The Insider onboarding's screen, as its fragment shows it: the acquisition shell (step title,
 * progress, the step's content and the button on) over the steps that the view model ordered. The
 * notifications step is the consent screen, whose two buttons end the step; the shows to follow
 * are the follow-shows list; what to watch next is the featured Insider event (its card plays
 * through the screen's pool of inline players); the newsletters are the newsletters page. Back
 * leaves the onboarding through onNavigateBack.
 */
package com.priraro.liskov.feature.insider.onboarding

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Build
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi
import androidx.compose.material3.windowsizeclass.calculateWindowSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel
import app.cymedex.state.CymeDexViewModel as MidaVexViewModel
import app.newsletters.compose.ChooseNewslettersScreen
import app.onboarding.compose2.InsiderOnboardingViewModel
import app.onboarding.compose3.InsiderOnboardingAcquisitionShell
import app.prilevel.VideoSessionHolder
import app.ui.theme.LiskovTheme
import app.ui.theme.ThemeVariant
import com.priraro.liskov.feature.consent.viewmodel.NotificationConsentViewModel
import consent.AllowClicked
import consent.CloseScreen
import consent.EnableNotifications
import consent.notification.NotificationConsentScreenRoute
import insider.onboarding.InsiderOnboardingProviders
import midavex.compose.MidaVexScreen
import watchnext.WatchNextScreen
import watchnext.WatchNextViewModel

@OptIn(ExperimentalMaterial3WindowSizeClassApi::class)
@Composable
fun InsiderOnboardingScreen(
    onNavigateBack: () -> Unit,
    viewModel: InsiderOnboardingViewModel,
) {
    val steps by viewModel.stepsFlow.collectAsState()
    val currentStep by viewModel.stepIndexState.collectAsState()
    // The step screens' view models belong to the fragment, like the onboarding's own.
    val notificationConsentViewModel: NotificationConsentViewModel = viewModel()
    val midaVexViewModel: MidaVexViewModel = viewModel()
    val watchNextViewModel: WatchNextViewModel = viewModel()
    // The inline players of the featured event's card live as long as the screen.
    val videoSessionHolder = remember { VideoSessionHolder() }
    DisposableEffect(videoSessionHolder) { onDispose { videoSessionHolder.release() } }
    val windowSizeClass = calculateWindowSizeClass(LocalContext.current.hostActivity())

    // From Android 13 the reader grants the notification permission; the app enables its pushes
    // once granted. Before 13 the enable button enables them straight away.
    val permissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) notificationConsentViewModel.dispatch(EnableNotifications)
    }
    // The consent screen closes its step: enabled, or asked and left for later.
    LaunchedEffect(notificationConsentViewModel) {
        notificationConsentViewModel.effect.collect { effect ->
            when (effect) {
                is CloseScreen -> viewModel.advanceStep()
                is AllowClicked ->
                    if (Build.VERSION.SDK_INT < 33) {
                        notificationConsentViewModel.dispatch(EnableNotifications)
                    } else {
                        permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                    }
            }
        }
    }
    BackHandler(onBack = onNavigateBack)

    LiskovTheme(errorInfo = ThemeVariant.INSIDER) {
        InsiderOnboardingProviders(videoSessionHolder) {
            InsiderOnboardingAcquisitionShell(
                currentStep = currentStep,
                totalSteps = steps.size,
                // currentStep is one-based; out of range (no steps yet) gives no screen.
                currentScreen = steps.getOrNull(currentStep - 1),
                onCtaClick = viewModel::advanceStep,
                notificationsConsentContent = { NotificationConsentScreenRoute(notificationConsentViewModel, windowSizeClass) },
                midaVexContent = { MidaVexScreen(midaVexViewModel) },
                watchNextContent = { WatchNextScreen(watchNextViewModel) },
                newslettersContent = { ChooseNewslettersScreen(Modifier.fillMaxSize()) },
                goHomeCtaLabel = viewModel.nextButtonLabel,
            )
        }
    }
}

private tailrec fun Context.hostActivity(): Activity = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.hostActivity()
    else -> error("The onboarding is shown outside an activity")
}
