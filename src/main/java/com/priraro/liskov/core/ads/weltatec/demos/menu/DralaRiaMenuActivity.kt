/*
 * Written: the ads demo menu's activity, which the debug menu's design previews tab starts
 * (ads.demo.launch.DemoActionLambda kind 2). It shows the first commit's
 * ads.demo.menu.DralaRiaMenuScreen in the app's theme; the screen's back finishes it, as the first
 * commit's app/handlers2/DispatchingFunction0.kt does.
 */
package com.priraro.liskov.core.ads.weltatec.demos.menu

import ads.demo.menu.DralaRiaMenuScreen
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import app.ui.theme.LiskovTheme

class DralaRiaMenuActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            LiskovTheme {
                DralaRiaMenuScreen(onBack = { finish() })
            }
        }
    }
}
