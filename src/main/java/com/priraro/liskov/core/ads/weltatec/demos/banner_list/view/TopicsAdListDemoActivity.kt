/*
 * Written: the ads demo menu's advertisement list demo's activity, which the menu starts
 * (ads.demo.launch.launchAdvertisementListDemo). It shows the first commit's
 * ads/banner/list/BannerListScreenKt.kt in the app's theme over the graph-made
 * ads.banner.list.AdViewModel; the screen's back finishes it, as the first commit's
 * app/widget/twib/ProviderFunction.kt does.
 */
package com.priraro.liskov.core.ads.weltatec.demos.banner_list.view

import ads.banner.list.BannerListScreen
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.lifecycle.ViewModelProvider
import app.di2.AppViewModelFactory
import app.ui.theme.LiskovTheme

class TopicsAdListDemoActivity : ComponentActivity() {
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = AppViewModelFactory(super.defaultViewModelProviderFactory)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            LiskovTheme {
                BannerListScreen(onBack = { finish() })
            }
        }
    }

    companion object
}
