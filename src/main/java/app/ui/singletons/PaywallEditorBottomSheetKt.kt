package app.ui.singletons

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import app.logging4.SubscriberRegistry
import app.ui.theme.LiskovTheme
import app.theme.ThemeAccessor
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation
import org.json.JSONException
import org.json.JSONObject

/**
 * Shows the paywall JSON in a full-size editable field and reports every edit through
 * onJsonUpdate. Compact mode uses 80% of the screen height and pads by 5% of the screen width.
 */
@Composable
fun PaywallEditorBottomSheet(
  json: String,
  onJsonUpdate: (json: String) -> Unit,
  compact: Boolean,
  inverted: Boolean,
  modifier: Modifier = Modifier,
) {
  val configuration = LocalConfiguration.current
  val screenHeight = configuration.screenHeightDp.toFloat()
  val screenWidth = configuration.screenWidthDp.toFloat()
  // This is a plain local, not remembered state, so each recomposition starts again from json. The
  // caller must pass the edited text back as json for it to stay on screen.
  var currentJson = json
  // The text of the last edit. Passed back as json, it is shown exactly as typed; any other json
  // (another section, a reset) is indented again.
  val typedJson = remember { mutableStateOf<String?>(null) }
  val borderColor =
    if (inverted) ThemeAccessor.colors.palette.borderInverted else ThemeAccessor.colors.palette.border

  Box(
    modifier
      .fillMaxWidth()
      .height((screenHeight * if (compact) 0.8f else 1f).dp)
      .background(ThemeAccessor.colors.palette.background, RectangleShape),
    contentAlignment = Alignment.Center
  ) {
    Column(
      Modifier
        .fillMaxSize()
        .padding((screenWidth * if (compact) .05f else 0f).dp),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start
    ) {
      // Indents the JSON when it parses, unless it is the text just typed; otherwise the text is
      // shown as it is.
      val displayedJson = if (currentJson == typedJson.value) currentJson else try {
        // Only a JSON object parses here, so a top-level array also falls back to the raw text.
        // Valid text is indented by 4 spaces.
        JSONObjectInstrumentation.toString(JSONObject(currentJson), 4)
      } catch (e: JSONException) {
        // The parse failure is logged and the raw text is kept, so half-typed JSON stays editable.
        SubscriberRegistry.error(e)
        currentJson
      }
      OutlinedTextField(
        value = displayedJson,
        onValueChange = { value ->
          typedJson.value = value
          currentJson = value
          onJsonUpdate(value)
        },
        modifier = Modifier
          .fillMaxSize()
          .border(BorderStroke(5.dp, borderColor), RoundedCornerShape(8.dp)),
        singleLine = false,
        colors = TextFieldDefaults.colors(
          focusedIndicatorColor = borderColor,
          unfocusedIndicatorColor = borderColor,
          disabledIndicatorColor = borderColor,
        ),
      )
    }
  }
}

@Composable
fun ErrorBottomSheetPreview() {
  LiskovTheme(content = ComposableSingletons2.emptyEditorLambda)
}

@Composable
fun PaywallEditorBottomSheetPreview() {
  LiskovTheme(content = ComposableSingletons2.jsonEditorLambda)
}
