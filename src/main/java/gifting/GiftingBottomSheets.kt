/*
 * Shows a story-gifting modal bottom sheet whose body follows the StoryGiftingViewModel state and
 * whose side effects follow its one-off events. The caller passes in content: each new non-null
 * value calls viewModel.loadGifts, while null hides the sheet and then removes it from
 * composition. Each state value picks one sheet body: a loading sheet, a cross-entitlement prompt,
 * a gift-limit notice, a ready-to-gift sheet with a create button, or one of two error sheets
 * whose retry reloads the same content. Close actions go to viewModel.dismiss, and the caller's
 * onDismiss runs only when a ShowSuccess event arrives. Small helpers pick light or dark icons and
 * build the rich description text.
 */
package gifting

import android.annotation.SuppressLint
import android.content.Intent
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.viewmodel.compose.viewModel
import app.lambdas2.FeatureRequestHelpers
import app.richtext.getTextWithInlineLink
import app.theme.Dimens
import app.ui.theme.LiskovTheme
import app.theme.ThemeAccessor
import app.ui.theme.ThemeModifier
import app.ui.bottomsheet.ErrorBottomSheet
import app.ui.bottomsheet.ErrorType
import app.ui.bottomsheet.GenericBottomSheet
import app.ui.bottomsheet.LoadingBottomSheet
import com.priraro.lamarr.R
import kotlinx.coroutines.launch

/**
 * Displays a modal bottom sheet for story gifting functionality.
 *
 * This function handles:
 * - Loading and displaying gift state
 * - Handling user interactions (creating gifts, retrying, dismissing)
 *
 * @param modifier Modifier for the modal bottom sheet
 * @param content The story content to load gifts for; the sheet is hidden when null
 * @param onDismiss Callback invoked when the sheet is dismissed
 * @param onOpenWebView Callback to open external URLs (e.g., help articles)
 * @param onCrossEntitleChanged Callback to enable/disable cross-entitlement
 * @param sheetId Identifier passed on to the bottom sheet
 * @param themeModifier Theme variant used to pick the icons
 * @param viewModel The StoryGiftingViewModel managing gift state
 */
@OptIn(ExperimentalMaterial3Api::class)
@SuppressLint("CoroutineCreationDuringComposition")
@Composable
fun StoryGiftingBottomSheet(
    modifier: Modifier = Modifier,
    content: GiftingSheetContent? = null,
    onDismiss: () -> Unit = {},
    onOpenWebView: (String) -> Unit = { _ -> },
    onCrossEntitleChanged: (Boolean) -> Unit = { _ -> },
    sheetId: Int = 0,
    themeModifier: ThemeModifier? = null,
    viewModel: StoryGiftingViewModel = viewModel(),
) {
    // collectAsState recomposes on every state emission, and the when block inside the sheet reads
    // this value to choose which body to draw.
    val giftingState = viewModel.state.collectAsState()
    val coroutineScope = rememberCoroutineScope()
    // Skipping the partial state means the sheet opens fully expanded and hide() goes straight to
    // hidden.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val context = LocalContext.current

    // This flag decides whether ModalBottomSheet is in composition at all. Starting it at content
    // != null shows the sheet on the first frame instead of waiting for the content effect below
    // to run.
    val isInitialLoading = remember { mutableStateOf(content != null) }

    // Subscribe to ViewModel events
    val lifecycleOwner = LocalLifecycleOwner.current

    // Keyed on Unit, this collector starts once when the composable enters composition and is
    // cancelled when it leaves, so recompositions do not resubscribe to the event stream.
    LaunchedEffect(Unit) {
        viewModel.events.collectWithLifecycle(lifecycleOwner) { event ->
            when (event) {
                is StoryGiftingEvent.AnnounceForAccessibility -> {
                    // The ViewModel supplies the message, and the platform accessibility service
                    // reads it aloud.
                    FeatureRequestHelpers.announceForAccessibility(
                        context,
                        event.message
                    )
                }

                is StoryGiftingEvent.ShowSuccess -> onDismiss()

                // The gift's link goes to the system share sheet: the share text, the story's
                // title and the link, each on its own line.
                is TriggerShareDialog -> {
                    // For a title "T" and link "U" the text is the share string, a blank line,
                    // then "T", then "U", then a trailing newline.
                    val text = context.getString(R.string.story_gift_share) + "\n\n" + event.title + "\n" + event.shortUrl + "\n"
                    val send = Intent(Intent.ACTION_SEND).setType("text/plain")
                        .putExtra(Intent.EXTRA_SUBJECT, event.title)
                        .putExtra(Intent.EXTRA_TEXT, text)
                    // The chooser uses the story title as its heading. It is started from the
                    // composition's context.
                    context.startActivity(Intent.createChooser(send, event.title))
                }
            }
        }
    }

    // Load gifts whenever content is given, otherwise hide the sheet
    LaunchedEffect(content) {
        // Keyed on content, so passing the same value again does not reload; only a changed value
        // restarts this block.
        if (content != null) {
            // The flag is set back to true so that a sheet removed by an earlier null content
            // appears again.
            isInitialLoading.value = true
            viewModel.loadGifts(content)
        } else {
            // hide() suspends until the slide-out animation ends. The flag is cleared only
            // afterwards so the sheet animates away before it leaves composition; in the reverse
            // order it would vanish at once.
            coroutineScope.launch {
                sheetState.hide()
                isInitialLoading.value = false
            }
        }
    }

    // Only render modal while it is shown
    if (isInitialLoading.value) {
        // With no drag handle, swipe-down and scrim taps arrive through onDismissRequest and go to
        // viewModel.dismiss, not to the caller's onDismiss.
        ModalBottomSheet(
            shape = RoundedCornerShape(
                topStart = Dimens.sheetCornerRadius,
                topEnd = Dimens.sheetCornerRadius
            ),
            containerColor = ThemeAccessor.colors.surface.primary,
            contentColor = ThemeAccessor.colors.surface.primary,
            onDismissRequest = remember(viewModel) { { viewModel.dismiss() } },
            sheetState = sheetState,
            modifier = modifier,
            dragHandle = null
        ) {
            // Binding the value to state lets the data-carrying branches smart-cast it to
            // ReachedGiftLimit or ReadyToGift.
            when (val state = giftingState.value) {
                InitialState ->
                    LoadingBottomSheet(onDismiss = remember(viewModel) { { viewModel.dismiss() } })

                // Not eligible for gift modal for cross entitlement
                ErrorState ->
                    NeedToCrossEntitleBottomSheet(
                        onCrossEntitleChanged = onCrossEntitleChanged,
                        viewModel = viewModel,
                        sheetId = sheetId,
                        themeModifier = themeModifier
                    )

                // Eligible for gift modal
                is ReachedGiftLimit -> ReachedGiftLimitBottomSheet(
                    state = state,
                    onOpenWebView = onOpenWebView,
                    viewModel = viewModel,
                    sheetId = sheetId,
                    themeModifier = themeModifier,
                )

                is ReadyToGift ->
                    ReadyToGiftBottomSheet(
                        state = state,
                        onOpenWebView = onOpenWebView,
                        viewModel = viewModel,
                        sheetId = sheetId,
                        themeModifier = themeModifier
                    )

                // ReadyState shows the generic error sheet. The retry lambda is keyed on content
                // so it reloads the newest content, and it does nothing when content is null.
                ReadyState ->
                    ErrorBottomSheet(
                        descriptionRes = R.string.story_gift_error_description,
                        errorType = ErrorType.GENERIC,
                        onRetry = remember(content, viewModel) {
                            {
                                content?.let { viewModel.loadGifts(it) }
                            }
                        },
                        onDismiss = remember(viewModel) { { viewModel.dismiss() } }
                    )

                // LoadingState shows the connection-error variant, with the same retry and dismiss
                // wiring as the generic error branch.
                LoadingState ->
                    ErrorBottomSheet(
                        descriptionRes = R.string.story_gift_connection_error_description,
                        errorType = ErrorType.CONNECTION,
                        onRetry = remember(content, viewModel) {
                            {
                                content?.let { viewModel.loadGifts(it) }
                            }
                        },
                        onDismiss = remember(viewModel) { { viewModel.dismiss() } }
                    )
            }
        }
    }
}

/**
 * Non-eligible for gift modal content
 */
@Composable
private fun NeedToCrossEntitleBottomSheet(
    onCrossEntitleChanged: (Boolean) -> Unit,
    viewModel: StoryGiftingViewModel,
    sheetId: Int,
    themeModifier : ThemeModifier? = null,
) {
    // The click lambda ignores the link string it receives: tapping the inline link enables
    // cross-entitlement and dismisses, exactly like the CTA button below.
    val enableCrossEntitleLink = getTextWithInlineLink(
        stringResource(
        R.string.story_gift_cross_sub,
        "https://account.example/s/login"
    ),
            onClick = remember(onCrossEntitleChanged, viewModel) {
                {
                    onCrossEntitleChanged(true)
                    viewModel.dismiss()
                }
            }
        )

    // The CTA and the footer link lead to the same result, so either one turns cross-entitlement
    // on and then closes the sheet through the ViewModel.
    GenericBottomSheet(
        headline = stringResource(R.string.story_gift_cross_title),
        header = crossEntitleIcon(themeModifier),
        // Non-eligibility for gift modal's description
        body = buildAnnotatedString {
            append(stringResource(R.string.story_gift_cross_desc))
        },
        // Non-eligibility for gift modal CTA
        actionLabel = stringResource(R.string.story_gift_cross_cta),
        onConfirm = remember(onCrossEntitleChanged, viewModel) {
            {
                onCrossEntitleChanged(true)
                viewModel.dismiss()
            }
        },
        footer = enableCrossEntitleLink,
        onIconClose = remember(viewModel) { { viewModel.dismiss() } }
    )
}

/**
 * Reached gift limit modal's content
 */
@Composable
fun ReachedGiftLimitBottomSheet(
    state: ReachedGiftLimit,
    onOpenWebView: (String) -> Unit,
    viewModel: StoryGiftingViewModel,
    sheetId: Int,
    themeModifier : ThemeModifier? = null,

) {
    // daysTillNextGift is formatted into the description, so a value of 5 puts 5 into the
    // sentence. Tapping the inline link passes its URL to onOpenWebView.
    val desc = getTextWithInlineLink(
        stringResource(
        R.string.story_gift_reached_limit_description,
        state.daysTillNextGift,
        "https://account.example/s/article/What-is-article-gifting"
    ),
            onClick = remember(onOpenWebView){{onOpenWebView(it)}
            }
        )

    // No action label or onConfirm is passed, so the close icon is the only callback this sheet
    // receives.
    GenericBottomSheet(
        headline = stringResource(R.string.story_gift_reached_limit),
        header = giftingIcon(themeModifier),
        // Reached gift limit description
        body = desc,
        onIconClose = remember(viewModel) { { viewModel.dismiss() } }
    )
}

/**
 * Can gift articles modal content
 */
@Composable
private fun ReadyToGiftBottomSheet(
    state: ReadyToGift,
    onOpenWebView: (String) -> Unit,
    viewModel: StoryGiftingViewModel,
    sheetId: Int,
    themeModifier : ThemeModifier? = null,

    )
{
    // remainingGifts goes into the bold middle part of the description, and the help link inside
    // it opens through onOpenWebView.
    val desc = giftingDescription(state.remainingGifts, onOpenWebView)

    // isLoading follows giveGiftLoading from the current state. onConfirm is rebuilt whenever the
    // state object changes, and each press calls createGift.
    GenericBottomSheet(
        headline = stringResource(R.string.story_gift_title),
        header = giftingIcon(themeModifier),
        // Articles gifted used description
        body = desc,
        // Give gift CTA button
        actionLabel = stringResource(R.string.story_gift_primary_cta),
        isLoading = state.giveGiftLoading,
        onConfirm = remember(
            viewModel,
            state
        ) { { viewModel.createGift() } },
        onIconClose = remember(viewModel) { { viewModel.dismiss() } }
    )
}

/**
 * The dark drawable is used when the system is in dark theme or the modifier is INSIDER, so a
 * light system theme with INSIDER still gets the dark icon.
 */
@Composable
private fun crossEntitleIcon(themeModifier : ThemeModifier? =null) : ImageVector{
   return ImageVector.vectorResource(
            if (isSystemInDarkTheme() || themeModifier == ThemeModifier.INSIDER)
                R.drawable.ic_cross_entitle_thin_dark else R.drawable.ic_cross_entitle_thin
        )
}

/**
 * With content left null, isInitialLoading starts false and the sheet is never composed, so the
 * preview renders only the themed full-size box.
 */
@Preview
@Composable
fun GenericBottomSheetPreview() {
    LiskovTheme(content = { Box(Modifier.fillMaxSize()) { StoryGiftingBottomSheet() } })
}

/**
 * Joins three string resources: a plain lead-in, the remaining-gift count in bold, and a tail with
 * an inline link. For remainingGifts = 3, only the formatted part that holds 3 is bold.
 */
@Composable
private fun giftingDescription(
    remainingGifts: Int,
    onOpenWebView: (String) -> Unit
): AnnotatedString {
    return buildAnnotatedString {
        append(stringResource(R.string.story_gift_desc1))
        withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
            append(
                stringResource(
                    R.string.story_gift_desc2_nr_stories,
                    remainingGifts
                )
            )
        }
        // The linked tail is appended after the bold block closes, so it keeps normal weight.
        append(
            getTextWithInlineLink(
            stringResource(
                R.string.story_gift_desc3,
                "https://account.example/s/article/What-is-article-gifting"
            ),
                    onClick = onOpenWebView
                )
        )
    }
}

/**
 * Uses the same dark-or-INSIDER rule as crossEntitleIcon, applied to the gifting drawables.
 */
@Composable
private fun giftingIcon(themeModifier : ThemeModifier? =null) : ImageVector{
   return ImageVector.vectorResource(
            if (isSystemInDarkTheme() || themeModifier == ThemeModifier.INSIDER)
                R.drawable.ic_gifting_thin_dark else R.drawable.ic_gifting_thin
        )
}
