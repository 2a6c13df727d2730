/*
 * Runs one article action for a single content id and edition id, chosen by an integer variant.
 * Variant 0 records in the view model's action state whether the article is downloaded and valid.
 * Variant 1 looks up a downloaded article id on the repository's IO dispatcher and opens the
 * reader when one exists. Any other value checks the article subscription first, then either shows
 * a mobile data warning dialog or starts the download.
 */
package app.coroutine4

import app.articles.ArticleRepositoryImpl
import app.entitlement.SubscriptionEntitlement
import app.subscription.SubscriptionCheckParams
import app.usecases.ArticleDownloadCheckParams
import com.priraro.lamarr.R
import kotlinx.coroutines.withContext

/** Runs one of the article actions of [WeeklyViewModel], chosen by [variant]. */
public class ContentActionCoroutine(
    private val viewModel: WeeklyViewModel,
    private val contentId: String,
    private val editionId: String,
    private val variant: Int,
) {

    public suspend fun invoke() {
        // Every value other than 0 and 1 takes the download branch, so 2 and -1 both reach the
        // paywall check.
        when (variant) {
            0 -> {
                val isArticleDownloaded = viewModel.weeklyUseCases.isArticleDownloadedAndValid.invoke(
                    ArticleDownloadCheckParams(contentId, editionId)
                )
                // Only showShareAndDownloadUi changes through copy; every other action field keeps
                // its current value.
                viewModel.updateActions {
                    it.copy(showShareAndDownloadUi = isArticleDownloaded)
                }
            }
            1 -> {
                // This branch needs the repository to be an ArticleRepositoryImpl for its
                // ioDispatcher, since the cast throws ClassCastException otherwise.
                val repository =
                    viewModel.weeklyUseCases.getDownloadedArticleId.repository as ArticleRepositoryImpl
                val downloadedArticleId = withContext(repository.ioDispatcher) {
                    repository.findDownloadedArticleId(contentId)
                }
                // A null id means no downloaded copy was found, and no navigation event is
                // emitted.
                if (downloadedArticleId != null) {
                    // Title and brand code are null when the screen state has no edition metadata
                    // yet, and are passed on as null.
                    val title = viewModel.screenModel().state.value.editionMetadata?.edition?.editionTitle
                    val brand = viewModel.screenModel().state.value.editionMetadata?.edition?.brandCode
                    viewModel.emitEvent(
                        NavigationEvent.NavigateToReader(
                            downloadedArticleId,
                            editionId,
                            contentId,
                            title,
                            brand
                        )
                    )
                }
            }
            else -> {
                val useCases = viewModel.weeklyUseCases
                // A non-null reason means the article entitlement is missing and the paywall must
                // be shown.
                val paywallReason = useCases.hasActiveSubscription
                    .invoke(SubscriptionCheckParams(SubscriptionEntitlement.ARTICLE))
                    .paywallReason()

                if (paywallReason != null) {
                    viewModel.emitEvent(
                        NavigateToPaywall(paywallReason, shouldClearPreviousPaywallScreens = false)
                    )
                    // Returning here means a user who hits the paywall gets neither the warning
                    // dialog nor a download.
                    return
                }

                val isMobileDownloadWarningNeeded = useCases.mobileDataWarningCheck.invoke()
                if (isMobileDownloadWarningNeeded) {
                    // Both dialog buttons get a MobileDataWarningAction for this view model with
                    // true; they differ only in the variant, 0 or 1.
                    val dialog = viewModel.dialogFactory.mobileDownloadWarning(
                        viewModel.stringProvider.getString(R.string.download_on_mobile_data_warning_title_edition),
                        MobileDataWarningAction(viewModel, true, 0),
                        MobileDataWarningAction(viewModel, true, 1),
                    )
                    viewModel.dialogController.show(dialog)
                } else {
                    // With no warning needed, the download starts at once for this content and
                    // edition.
                    viewModel.triggerDownload(contentId, editionId)
                }
            }
        }
    }
}
