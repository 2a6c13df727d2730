/*
 * Holds fixed composable lambdas in objects, so each lambda is created once and can be reused. One
 * lambda shows a placeholder label in the theme's content font. Each of the others builds a
 * hard-coded survey block of one kind and renders it through SurveyViewPreviewContainer. The
 * container hands each lambda a response and a change callback, which the lambda passes straight
 * to the matching view, so the view's input state comes from the container and not from the block.
 * Rating views also take a step, so those lambdas first wrap their single block in a modal step;
 * list and text views take the block alone.
 */
package com.amplitude.android.engagement.ui.formfactors.content.surveys

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.amplitude.android.engagement.types.NudgeStepFactory
import com.amplitude.android.engagement.types.SurveyListBlock
import com.amplitude.android.engagement.types.SurveyListMeta
import com.amplitude.android.engagement.types.SurveyRatingBlock
import com.amplitude.android.engagement.types.SurveyRatingMeta
import com.amplitude.android.engagement.types.SurveyRatingType
import com.amplitude.android.engagement.types.SurveyResponseMultiSelect
import com.amplitude.android.engagement.types.SurveyResponseText
import com.amplitude.android.engagement.types.SurveyTextBlock
import com.amplitude.android.engagement.types.SurveyTextMeta
import com.amplitude.android.engagement.types.SurveyTextShortBlock
import com.amplitude.android.engagement.ui.theme.NudgeTheme

/**
 * Holds no state of its own; its nested object is reached by qualified name, as in
 * ComposableSingletons.SurveyBlockViewKt.lambda_1.
 */
object ComposableSingletons {
    // Shared composable lambdas: a placeholder text and the preview content for each survey block type.
    object SurveyBlockViewKt {
        /**
         * Renders a fixed "Select an option" label in NudgeTheme's content font; it reads no
         * survey state, so every caller can share the one instance.
         */
        internal val lambda_1: @Composable () -> Unit =
            {
                Text(
                    "Select an option",
                    style = NudgeTheme.theme.contentFont(),
                )
            }

        /**
         * Emoji rating preview: the meta gives a low-end label, a high-end label and a count of 5,
         * and its emoji list has the same five entries, running from the angry face to the smiling
         * face. The step built from listOf(block) holds only this block and gives SurveyRatingView
         * the step context it takes next to the block.
         */
        internal val lambda_2: @Composable () -> Unit =
            {
                val type = SurveyRatingType.EMOJIS
                val block =
                    SurveyRatingBlock(
                        "rating-emoji-preview",
                        SurveyRatingMeta(
                            type,
                            "Very Dissatisfied",
                            "Very Satisfied",
                            5,
                            emojis = listOf("😡", "😕", "😐", "🙂", "😊"),
                        ),
                    )
                val previewStep = NudgeStepFactory.createModalStep(blocks = listOf(block))
                SurveyViewPreviewContainer { response, onResponseChanged ->
                    SurveyRatingView(
                        block,
                        previewStep,
                        response,
                        onResponseChanged,
                    )
                }
            }

        /**
         * Star rating preview, built like the emoji one but with no emoji list, so the meta's
         * emojis argument takes its default; the count is 5 with the labels "Poor" and
         * "Excellent".
         */
        internal val lambda_3: @Composable () -> Unit =
            {
                val type = SurveyRatingType.STARS
                val block =
                    SurveyRatingBlock(
                        "rating-stars-preview",
                        SurveyRatingMeta(
                            type,
                            "Poor",
                            "Excellent",
                            5,
                        ),
                    )
                val previewStep = NudgeStepFactory.createModalStep(blocks = listOf(block))
                SurveyViewPreviewContainer { response, onResponseChanged ->
                    SurveyRatingView(
                        block,
                        previewStep,
                        response,
                        onResponseChanged,
                    )
                }
            }

        /**
         * NPS preview that differs from the other rating previews only in its type and a count of
         * 10 instead of 5; the two labels name the ends of that scale.
         */
        internal val lambda_4: @Composable () -> Unit =
            {
                val type = SurveyRatingType.NPS
                val block =
                    SurveyRatingBlock(
                        "rating-nps-preview",
                        SurveyRatingMeta(
                            type,
                            "Not at all likely",
                            "Extremely likely",
                            10,
                        ),
                    )
                val previewStep = NudgeStepFactory.createModalStep(blocks = listOf(block))
                SurveyViewPreviewContainer { response, onResponseChanged ->
                    SurveyRatingView(
                        block,
                        previewStep,
                        response,
                        onResponseChanged,
                    )
                }
            }

        /**
         * Numeric rating preview with a count of 5. Like the other rating previews, it creates a
         * new block and a new step each time the lambda runs, because both are built inside the
         * composable body and not remembered.
         */
        internal val lambda_5: @Composable () -> Unit =
            {
                val type = SurveyRatingType.NUMBERS
                val block =
                    SurveyRatingBlock(
                        "rating-numbers-preview",
                        SurveyRatingMeta(
                            type,
                            "Not useful",
                            "Very useful",
                            5,
                        ),
                    )
                val previewStep = NudgeStepFactory.createModalStep(blocks = listOf(block))
                SurveyViewPreviewContainer { response, onResponseChanged ->
                    SurveyRatingView(
                        block,
                        previewStep,
                        response,
                        onResponseChanged,
                    )
                }
            }

        /**
         * Single-choice list preview shown as a plain list, with allowOther set to false;
         * SurveyListView gets the block and the container's response unchanged, with no cast.
         */
        internal val lambda_6: @Composable () -> Unit =
            {
                val block =
                    SurveyListBlock(
                        "list-single-preview",
                        SurveyListMeta(
                            options =
                                listOf(
                                    "Very satisfied",
                                    "Somewhat satisfied",
                                    "Neither satisfied nor dissatisfied",
                                    "Somewhat dissatisfied",
                                    "Very dissatisfied",
                                ),
                            selection = "single",
                            display = "list",
                            allowOther = false,
                        ),
                    )
                SurveyViewPreviewContainer { response, onResponseChanged ->
                    SurveyListView(block, response, onResponseChanged)
                }
            }

        /**
         * Same five options and single selection as the list preview above, but with display set
         * to "dropdown", so the two previews show the same data in both display modes.
         */
        internal val lambda_7: @Composable () -> Unit =
            {
                val block =
                    SurveyListBlock(
                        "list-single-preview",
                        SurveyListMeta(
                            options =
                                listOf(
                                    "Very satisfied",
                                    "Somewhat satisfied",
                                    "Neither satisfied nor dissatisfied",
                                    "Somewhat dissatisfied",
                                    "Very dissatisfied",
                                ),
                            selection = "single",
                            display = "dropdown",
                            allowOther = false,
                        ),
                    )
                SurveyViewPreviewContainer { response, onResponseChanged ->
                    SurveyListView(block, response, onResponseChanged)
                }
            }

        /**
         * Multi-select preview; unlike the single-choice previews, it skips SurveyListView, builds
         * the option rows itself and calls SurveyListViewMultiSelect directly.
         */
        internal val lambda_8: @Composable () -> Unit =
            {
                val block =
                    SurveyListBlock(
                        "list-multi-preview",
                        SurveyListMeta(
                            options =
                                listOf(
                                    "Product quality",
                                    "Customer service",
                                    "Price",
                                    "Delivery speed",
                                    "Website usability",
                                ),
                            selection = "multiple",
                            display = "list",
                            allowOther = false,
                        ),
                    )
                SurveyViewPreviewContainer { response, onResponseChanged ->
                    val optionsForDisplay =
                        block.meta.options.withIndex().map { (index, str) ->
                            index to
                                SurveyListOption(
                                    label = str,
                                    isCustomTextField = false,
                                    customFieldText = null,
                                )
                        }
                    // optionsForDisplay pairs each option with its position, so index 2 maps to
                    // "Price". Each entry has isCustomTextField set to false and customFieldText
                    // set to null, in line with allowOther being false. The response goes through
                    // an as? cast, so a response of any type other than SurveyResponseMultiSelect
                    // arrives as null instead of throwing.
                    SurveyListViewMultiSelect(
                        block = block,
                        optionsForDisplay = optionsForDisplay,
                        response = response as? SurveyResponseMultiSelect,
                        onResponseChanged = onResponseChanged,
                    )
                }
            }

        /**
         * Long text preview whose meta holds only a placeholder string; the as? cast hands
         * SurveyTextView null unless the container's response is a SurveyResponseText.
         */
        internal val lambda_9: @Composable () -> Unit =
            {
                val block =
                    SurveyTextBlock(
                        "text-preview",
                        SurveyTextMeta(
                            "Please tell us more about your experience...",
                        ),
                    )
                SurveyViewPreviewContainer { response, onResponseChanged ->
                    SurveyTextView(
                        block = block,
                        response = response as? SurveyResponseText,
                        onResponseChanged = onResponseChanged,
                    )
                }
            }

        /**
         * Short text preview, built the same way as the long text one but with
         * SurveyTextShortBlock and SurveyTextShortView; both previews use SurveyTextMeta and
         * narrow the response to SurveyResponseText.
         */
        internal val lambda_10: @Composable () -> Unit =
            {
                val block =
                    SurveyTextShortBlock(
                        "text-short-preview",
                        SurveyTextMeta("Enter your email address"),
                    )
                SurveyViewPreviewContainer { response, onResponseChanged ->
                    SurveyTextShortView(
                        block = block,
                        response = response as? SurveyResponseText,
                        onResponseChanged = onResponseChanged,
                    )
                }
            }
    }
}
