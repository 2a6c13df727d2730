/*
 * Written: the ads demo menu's advertisement list demo's activity, which the menu starts
 * (ads.demo.launch.launchAdvertisementListDemo). Its screen, ads/banner/list/BannerListScreenKt.kt, is not in the build yet (see its row in
 * left-out.tsv): the activity shows the demo's top bar, whose back finishes it as the first
 * commit's app/widget/twib/ProviderFunction.kt does; the ad stand-ins would fill no slot.
 */
package com.priraro.liskov.core.ads.weltatec.demos.banner_list.view

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.res.stringResource
import app.ui.theme.LiskovTheme
import com.priraro.lamarr.R
import ui.demos.DemoTopAppBar

class TopicsAdListDemoActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            LiskovTheme {
                DemoTopAppBar(stringResource(R.string.advertisement_list), onBack = { finish() })
            }
        }
    }

    companion object
}
