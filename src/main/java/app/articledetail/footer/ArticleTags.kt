/*
 * Renders an article's "explore more" tag footer in one of two layouts, picked by whether
 * following is enabled in the follow UI state. ArticleTags adds a scaled top spacer and then
 * chooses a layout. The follow layout keys each tag by the last path segment of its URL and deals
 * the tags into one or two divided columns. Each row has an underlined tappable title and a
 * selection button that reads and updates the follow state through that key. The plain layout
 * flows the tags as pills, and both layouts report taps through onTagClicked.
 */
package app.articledetail.footer

import android.content.res.Configuration
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.selection.DisableSelection
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.core.net.toUri
import com.priraro.lamarr.R
import com.priraro.liskov.core.model.Tag

@Composable
fun ArticleTags(
	tags: List<Tag>,
	textScale: TextScale,
	contentWidth: Dp,
	onTagClicked: (Tag) -> Unit,
	articleTagFollowUiState: ArticleTagFollowUiState,
	modifier: Modifier = Modifier
) {
	// The gap is 1.5 times the base spacing for the current text scale, so it grows and shrinks
	// with the text.
	Spacer(modifier = Modifier.height(ArticleDimensions.fromTextScale(textScale).spacing.base * 1.5f))

	if (articleTagFollowUiState.isFollowEnabled) {
		ArticleTagFollowLinks(
			tags,
			textScale,
			onTagClicked,
			articleTagFollowUiState,
			modifier = modifier.attachAmplitudeView(LocalContext.current, "ExploreMoreTooltip")
		)
	} else {
		ArticleTagLinks(tags, textScale, contentWidth, onTagClicked, modifier)
	}
}

@Composable
private fun ArticleTagFollowLinks(
	tags: List<Tag>,
	textScale: TextScale,
	onTagClicked: (Tag) -> Unit,
	articleTagFollowUiState: ArticleTagFollowUiState,
	modifier: Modifier = Modifier
) {
	val params = ArticleContentParams(textScale)

	// Two columns are used only in landscape with more than one tag, so a single tag never leaves
	// an empty second column beside it.
	val numberOfColumns =
		if (LocalConfiguration.current.toScreenInfo().orientation == Configuration.ORIENTATION_LANDSCAPE && tags.size > 1) {
			2
		} else {
			1
		}

	// Create a list of Pair<String, Tag> for all tags
	val tagList: List<Pair<String, Tag>> =
		tags.mapNotNull { tag -> tag.url?.toUri()?.lastPathSegment?.let { key -> key to tag } }

	// Create columns to use in the Column composable
	val columns = (0 until numberOfColumns).map { columnIndex ->
		tagList
			.filterIndexed { index, _ -> index % numberOfColumns == columnIndex }
	}

	// Holds the height reported by the first column's layout and sets the height of the vertical
	// dividers. It starts at 0, so the dividers have no height until the first layout writes a
	// value and triggers recomposition.
	var columnHeightDp by remember { mutableIntStateOf(0) }

	DisableSelection {
		Column(
			modifier = modifier.fillMaxWidth()
		)
		{
			SectionHeader(
				modifier = Modifier.padding(
					bottom = params.sectionSpacing
				),
				text = stringResource(id = R.string.explore_more),
				textScale = textScale
			)

			Row
			{
				// Tags are dealt round-robin by index. For example, 5 tags in 2 columns give
				// column 0 the indices 0, 2 and 4, and column 1 the indices 1 and 3. Column 0
				// therefore always holds at least as many tags as any other column.
				columns.forEachIndexed { columnIndex, column ->
					// Add vertical dividers between columns
					if (columnIndex != 0) {
						VerticalDivider(
							modifier = Modifier
								.height(with(LocalDensity.current) { columnHeightDp.toDp() })
								.padding(horizontal = params.dividerPadding),
							thickness = 1.dp,
							color = AppTheme.colors.stroke.divider
						)
					}

					// Equal weights split the row width evenly. Only column 0 writes the shared
					// height, so the later columns never overwrite it.
					Column(
						modifier = Modifier
							.weight(1f)
							.onGloballyPositioned { columnCoordinates ->
								if (columnIndex == 0) {
									columnHeightDp = columnCoordinates.size.height
								}
							}
					) {
						// Every tag, including the first, gets a full-width divider above it.
						column.forEach { (key, tag) ->
							HorizontalDivider(
								modifier = Modifier.fillMaxWidth(),
								thickness = 1.dp,
								color = AppTheme.colors.stroke.divider
							)

							// The key travels with the tag so the follow button can look up this
							// tag's entries in the state maps.
							ArticleTagFollowLink(
								key,
								tag,
								textScale,
								onTagClicked,
								articleTagFollowUiState
							)
						}
					}
				}
			}
		}
	}
}

@Composable
private fun ArticleTagFollowLink(
	tagKey: String,
	tag: Tag,
	textScale: TextScale,
	onTagClicked: (Tag) -> Unit,
	articleTagFollowUiState: ArticleTagFollowUiState,
	modifier: Modifier = Modifier
) {
	val params = ArticleContentParams(textScale)

	// Line bounds of the laid out tag title, used to draw its underline
	var smallText by remember { mutableStateOf(emptyList<Rect>()) }
	// While the button is pressed, this is false and the underline is not drawn. Releasing the
	// button sets it back to true.
	var isLastString by remember { mutableStateOf(true) }

	val underlineColor = AppTheme.colors.stroke.underline

	Row(
		modifier = modifier
			.fillMaxWidth()
			.padding(top = params.itemSpacing, bottom = params.itemSpacing),
		horizontalArrangement = Arrangement.SpaceBetween,
		verticalAlignment = Alignment.CenterVertically
	) {
		LiskovSimpleScalingButton(
			onClick = { onTagClicked(tag) },
			modifier = Modifier.weight(1f),
			size = ScalingButtonSize.SMALL,
			onPressStart = { isLastString = false },
			onPressEnd = { isLastString = true }
		) {
			LiskovScalableText(
				AnnotatedString(tag.name),
				TextScaleCategory.LABEL,
				textScale,
				modifier = Modifier
					.padding(end = params.sectionSpacing)
					.then(
						if (isLastString) {
							// Draws one line along the bottom edge of each laid-out text line,
							// from its left edge to its right edge. A wrapped title is therefore
							// underlined line by line. The bounds are the ones stored by
							// onTextLayout below.
							Modifier.drawBehind {
								smallText.forEach { line ->
									drawLine(
										underlineColor,
										Offset(line.left, line.bottom),
										Offset(line.right, line.bottom)
									)
								}
							}
						} else {
							Modifier
						}
					),
				style = ArticleTagTextStyle.copy(color = AppTheme.colors.text.link),
				onTextLayout = { result ->
					smallText = List(result.lineCount) { line ->
						Rect(
							result.getLineLeft(line),
							result.getLineTop(line),
							result.getLineRight(line),
							result.getLineBottom(line)
						)
					}
				}
			)
		}

		// A key missing from either map reads as false. A click passes the key, not the tag, to
		// onFollow.
		SelectionButton(
			state = articleTagFollowUiState.isFollowing[tagKey] ?: false,
			onClick = { articleTagFollowUiState.onFollow(tagKey) },
			selected = articleTagFollowUiState.showFollow[tagKey] ?: false,
			modifier = Modifier.attachAmplitudeView(LocalContext.current, "FollowButtonTooltip"),
			textScale = textScale
		)
	}
}

@Composable
private fun ArticleTagLinks(
	tags: List<Tag>,
	textScale: TextScale,
	contentWidth: Dp,
	onTagClicked: (Tag) -> Unit,
	modifier: Modifier = Modifier
) {
	// When the width is Dp.Unspecified, the column fills the available width; otherwise it uses
	// exactly the width given.
	val widthModifier = if (contentWidth == Dp.Unspecified) {
		modifier.fillMaxWidth()
	} else {
		modifier.width(contentWidth)
	}
	val params = ArticleContentParams(textScale)
	DisableSelection {
		Column(
			modifier = widthModifier,
			horizontalAlignment = Alignment.Start
		) {
			LiskovScalableText(
				AnnotatedString(stringResource(id = com.priraro.lamarr.R.string.explore_more)),
				TextScaleCategory.LABEL,
				textScale,
				modifier = Modifier.padding(top = params.sectionSpacing, bottom = params.lineSpacing),
				style = ArticleTagTextStyle.copy(color = AppTheme.colors.text.link)
			)
			FlowRow(
				Modifier.fillMaxWidth(),
				horizontalArrangement = Arrangement.spacedBy(params.itemSpacing),
				verticalArrangement = Arrangement.spacedBy(params.lineSpacing)
			) {
				// Tags with a null or empty URL get no pill. The follow layout instead drops tags
				// whose URL yields no last path segment.
				tags.filter { it.url.isNullOrEmpty() == false }.forEach {
					// The pill's padding reuses the line and item spacing, so a pill's inner
					// padding matches the gaps between pills.
					PillComponent(
						contentParams = PillComponentParams(
							name = it.name,
							textScale = textScale,
							verticalPadding = params.lineSpacing,
							horizontalPadding = params.itemSpacing
						), onClick = { onTagClicked(it) })
				}
			}
		}
	}
}
