/*
 * Written: the ads demo menu's weekly interstitial demo's activity, which the menu starts
 * (ads.demo.launch.launchWeeklyInterstitialDemo). It shows the first commit's
 * ads/weeklyinterstitial/WeeklyInterstitialDemo.kt in the app's theme over the graph-made
 * ads.interstitial.WeeklyInterstitialViewModel; the screen's back finishes it, as the first
 * commit's app/carousel/TaskRunner.java does.
 */
package com.priraro.liskov.core.ads.weltatec.demos.weekly_interstitial.view

import ads.interstitial.WeeklyInterstitialViewModel
import ads.weeklyinterstitial.WeeklyInterstitialDemoScreen
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import app.di2.AppViewModelFactory
import app.ui.theme.LiskovTheme

class WeeklyInterstitialDemoActivity : ComponentActivity() {
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = AppViewModelFactory(super.defaultViewModelProviderFactory)

    private val viewModel: WeeklyInterstitialViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            LiskovTheme {
                WeeklyInterstitialDemoScreen(onBack = { finish() }, viewModel = viewModel)
            }
        }
    }

    companion object
}
