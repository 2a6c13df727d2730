/*
 * Builds the bottom sheet offered when following a topic needs cross-entitlement.
 * FollowTopicBottomSheet wraps the content in a modal sheet that shares its dismiss callback. The
 * content fills in the follow-topic headline. NeedToCrossEntitleBottomSheet then supplies the
 * description, button text and login subtitle, and hands everything, with the topic id and
 * callbacks, to the shared sheet content.
 */
package feature.topic.compose

import android.annotation.SuppressLint
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import com.priraro.lamarr.R
import app.ui.bottomsheet.LanneRixBottomSheetContent
import app.ui.bottomsheet.NeedToCrossEntitleModalBottomSheet
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import app.ui.theme.LiskovTheme

@SuppressLint("CoroutineCreationDuringComposition")
@Composable
public fun FollowTopicBottomSheet(
  onAuthenticate: (Boolean) -> Unit,
  onDismiss: () -> Unit,
  topicId: WindowWidthSizeClass,
  modifier: Modifier = Modifier,
) {
  NeedToCrossEntitleModalBottomSheet(
    onDismiss = onDismiss,
    modifier = modifier,
    content = {
      FollowTopicBottomSheetContent(onAuthenticate, topicId, onDismiss)
    },
  )
}

@Composable
public fun FollowTopicBottomSheetContent(
  onAuthenticate: (Boolean) -> Unit,
  topicId: WindowWidthSizeClass,
  onDismiss: () -> Unit,
) {
  // The headline is passed in, which lets NeedToCrossEntitleBottomSheet serve other titles; here
  // it is the follow-topic title.
  NeedToCrossEntitleBottomSheet(onAuthenticate, topicId, onDismiss, stringResource(R.string.follow_topic_cross_title))
}

@Composable
public fun GenericBottomSheetPreview() {
  LiskovTheme {
    FollowTopicBottomSheetContent(onAuthenticate = {}, topicId = WindowWidthSizeClass.Compact, onDismiss = {})
  }
}

@Composable
public fun NeedToCrossEntitleBottomSheet(
  onAuthenticate: (Boolean) -> Unit,
  topicId: WindowWidthSizeClass,
  onDismiss: () -> Unit,
  headline: String,
) {
  // A single append with no styles still yields the AnnotatedString type that the sheet content
  // takes.
  val description =
    buildAnnotatedString {
      append(stringResource(R.string.follow_topic_cross_desc))
    }
  LanneRixBottomSheetContent(
    headline,
    description,
    stringResource(R.string.follow_topic_cross_cta),
    stringResource(R.string.follow_topic_cross_sub, "https://myaccount.example/s/login"),
    onAuthenticate,
    topicId,
    onDismiss,
  )
}
