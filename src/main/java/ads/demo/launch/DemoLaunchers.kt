/*
 * Written: the ads demo menu's four launches (ads/demo/menu/DralaRiaMenuScreen.kt calls them); each
 * runs the first commit's own action of that demo, ads.demo.launch.DemoActionLambda kinds 13 to 16.
 */
package ads.demo.launch

import android.content.Context

fun launchArticleDemo(context: Context) {
    DemoActionLambda(context, 13).invoke()
}

fun launchWeeklyInterstitialDemo(context: Context) {
    DemoActionLambda(context, 14).invoke()
}

fun launchAdvertisementListDemo(context: Context) {
    DemoActionLambda(context, 15).invoke()
}

fun launchWelredorDemo(context: Context) {
    DemoActionLambda(context, 16).invoke()
}
