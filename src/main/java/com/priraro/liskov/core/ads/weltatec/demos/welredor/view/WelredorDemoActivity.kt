/*
 * Written: the ads demo menu's Welredor demo activity, which the menu starts
 * (ads.demo.launch.launchWelredorDemo). It shows the first commit's welredor.WelredorDemoScreen in
 * the app's theme over the graph-made WelredorDemoViewModel; the screen's back finishes it, as the
 * first commit's app/network9/TaskInvoker.kt does.
 */
package com.priraro.liskov.core.ads.weltatec.demos.welredor.view

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import app.di2.AppViewModelFactory
import app.ui.theme.LiskovTheme
import welredor.WelredorDemoScreen
import welredor.demo.WelredorDemoViewModel

class WelredorDemoActivity : ComponentActivity() {
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = AppViewModelFactory(super.defaultViewModelProviderFactory)

    private val viewModel: WelredorDemoViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            LiskovTheme {
                WelredorDemoScreen(onBack = { finish() }, viewModel = viewModel)
            }
        }
    }
}
