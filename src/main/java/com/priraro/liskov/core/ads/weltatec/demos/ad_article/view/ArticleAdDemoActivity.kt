/*
 * Written: the ads demo menu's article ad demo's activity, which the menu starts
 * (ads.demo.launch.launchArticleDemo). It shows the first commit's
 * demo/articleads/view/ArticleAdDemoScreenKt.kt in the app's theme over its view model
 * (app.article.ads.ArticleAdViewModel, which the screen makes); the screen's back finishes it, as
 * the first commit's app/widget/twib/ProviderFunction.kt does.
 */
package com.priraro.liskov.core.ads.weltatec.demos.ad_article.view

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import app.ui.theme.LiskovTheme
import demo.articleads.view.ArticleAdDemoScreen

class ArticleAdDemoActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            LiskovTheme {
                ArticleAdDemoScreen(onBack = { finish() })
            }
        }
    }

    companion object
}
