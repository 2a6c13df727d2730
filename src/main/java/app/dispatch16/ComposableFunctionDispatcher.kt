/*
 * Picks one of many behaviours for a single two-argument function object, using the integer kind
 * fixed at construction, so one class can stand in for many distinct lambdas. Most kinds treat p0
 * as a Composer and p1 as the changed-flags Int and forward both to a composable body. The other
 * kinds act as a fold step that counts elements, as a reducer that splits into a pair, or as
 * setters that store p1 on p0 and return Unit. Callers must pass arguments of the types the chosen
 * kind casts to, or the cast throws ClassCastException.
 */
package app.dispatch16

import androidx.compose.runtime.Composer
import app.bugs2.IntSizeValue
import app.settings.menu.BookInfoComponents
import app.settings.menu.ButtonSettingLambdas
import app.settings.menu.ChecklistItemSettingLambdas
import app.settings.menu.HeaderSettingLambdas
import app.settings.menu.LabelSettingLambdas
import app.settings.menu.SettingsListLambdas
import app.settings.menu.SettingsSliderLambdas
import app.settings.menu.SettingsSwitchLambdas
import app.settings.menu.ToggleSettingSingletons
import app.ui.sponsorship.ExecutionContext
import app.ui.text.BannerAdComponents
import signin.tokenexchange.dialog.TokenExchangeDialog
import bookinfo.BookinfoBodyItemContent
import bookinfo.RestoreState
import components.AudioClickLambda2
import components.ComponentProvider
import articlecard.ArticleCardFlyTitleKt
import home.Arrangement
import home.ArticleEntityDao
import home.ArticleTeaserData
import home.CaptionIconButtonPreviews
import home.FeatureFlags
import home.HomeViewModel

/**
 * The kind is never checked against a range, so any value outside 0 through 28, negatives
 * included, falls to the else branch and renders ExecutionContext content.
 */
class ComposableFunctionDispatcher(
    val kind: Int,
) : Function2<Any?, Any?, Any?> {
    // Composable lambdas are compiled to functions taking the Composer and the changed flags.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p0: Any?, p1: Any?): Any? = when (kind) {
        // Kinds 0 to 2 cast the stored no-argument composable lambdas to their two-parameter
        // runtime shape before calling them with p0 and p1.
        0 -> (ComposableSingletons.screenLambda as (Composer, Int) -> Unit)(p0 as Composer, p1 as Int)
        1 -> (ComposableSingletons.offlineErrorLambda as (Composer, Int) -> Unit)(p0 as Composer, p1 as Int)
        2 -> (ComposableSingletons.genericErrorLambda as (Composer, Int) -> Unit)(p0 as Composer, p1 as Int)
        3 -> AuthTokenExchangeEntryPoint.content(p0 as Composer, p1 as Int)
        4 -> FeaturedPodcast.content(p0 as Composer, p1 as Int)
        // This kind is a fold step with p0 as the running count, and only an element that is an
        // ArticleCardFlyTitleKt adds one to it. Folding three elements from 0 where one matches
        // gives 1, and a null element never matches, so it leaves the count unchanged.
        5 -> {
            val count = p0 as Int
            val element = p1 as AudioClickLambda2?
            if (element is ArticleCardFlyTitleKt) count + 1 else count
        }
        6 -> {
            val data = p0 as ArticleTeaserData
            val flavor = p1 as AudioClickLambda2
            // Elements that are RestoreState, BookinfoBodyItemContent or Arrangement are reduced
            // into the first half of the pair, and every other element goes into the second half.
            // The result is always a new ArticleTeaserData built from the reduced half and the
            // untouched half.
            if (flavor is RestoreState || flavor is BookinfoBodyItemContent || flavor is Arrangement) {
                ArticleTeaserData(data.first.reduce(flavor), data.second)
            } else {
                ArticleTeaserData(data.first, data.second.reduce(flavor))
            }
        }
        7 -> {
            // Kinds 7 to 13 are setters: each writes the nullable p1 into one property of the
            // CaptionIconButtonPreviews in p0 and yields Unit, so passing null stores null there.
            val copy = p0 as CaptionIconButtonPreviews
            val other = p1 as Int?
            copy.index = other
            Unit
        }
        8 -> {
            val copy = p0 as CaptionIconButtonPreviews
            val other = p1 as Boolean?
            copy.enabled = other
            Unit
        }
        9 -> {
            val copy = p0 as CaptionIconButtonPreviews
            val other = p1 as ComponentProvider?
            copy.provider = other
            Unit
        }
        10 -> {
            val copy = p0 as CaptionIconButtonPreviews
            val other = p1 as Boolean?
            copy.visible = other
            Unit
        }
        11 -> {
            val copy = p0 as CaptionIconButtonPreviews
            val other = p1 as String?
            copy.title = other
            Unit
        }
        12 -> {
            val copy = p0 as CaptionIconButtonPreviews
            val other = p1 as BannerAdComponents?
            copy.banner = other
            Unit
        }
        13 -> {
            val copy = p0 as CaptionIconButtonPreviews
            val other = p1 as HomeViewModel?
            copy.viewModel = other
            Unit
        }
        14 -> {
            val prefs = p0 as FeatureFlags
            val size = p1 as IntSizeValue
            // Only the value inside the IntSizeValue is stored, not the wrapper, and a null p1
            // fails the non-null cast.
            prefs.size = size.value
            Unit
        }
        15 -> {
            val prefs = p0 as FeatureFlags
            // A null p1 is accepted here and stored as a null dao.
            val repository = p1 as ArticleEntityDao?
            prefs.dao = repository
            Unit
        }
        // Kinds 16 to 27 forward the Composer and flags unchanged to settings, book-info and
        // dialog content functions.
        16 -> ButtonSettingLambdas.invokeButtonSetting(p0 as Composer, p1 as Int)
        17 -> HeaderSettingLambdas.invokeHeaderSetting(p0 as Composer, p1 as Int)
        18 -> ChecklistItemSettingLambdas.invokeChecklistItemSetting(p0 as Composer, p1 as Int)
        19 -> LabelSettingLambdas.invokeTextSize(p0 as Composer, p1 as Int)
        20 -> LabelSettingLambdas.invokeDownloadPreferences(p0 as Composer, p1 as Int)
        21 -> SettingsSwitchLambdas.invokeSwitchSetting(p0 as Composer, p1 as Int)
        22 -> SettingsSliderLambdas.invokeSliderSetting(p0 as Composer, p1 as Int)
        23 -> ToggleSettingSingletons.downloadAudioQueueContent(p0 as Composer, p1 as Int)
        24 -> ToggleSettingSingletons.downloadNewEditionsContent(p0 as Composer, p1 as Int)
        25 -> BookInfoComponents.content(p0 as Composer, p1 as Int)
        26 -> SettingsListLambdas.invokeListSetting(p0 as Composer, p1 as Int)
        27 -> TokenExchangeDialog.content(p0 as Composer, p1 as Int)
        28 -> {
            val s1 = p0 as String
            val s2 = p1 as String
            Unit
        }
        else -> ExecutionContext.content(p0 as Composer, p1 as Int)
    }
}
