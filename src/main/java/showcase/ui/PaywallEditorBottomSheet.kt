/*
 * Renders an editable JSON text field inside a box sized from the current screen configuration,
 * with two themed previews. The caller owns the text: each edit goes to onJsonUpdate, and the
 * field shows new text only when the caller recomposes with a new json value. A json that is the
 * text just typed is shown as typed; any other is indented when it parses as a JSON object, and
 * otherwise it is shown unchanged and the parse error is logged. isValidJson is supplied by the
 * caller and only picks the border colour.
 */
package showcase.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import app.logging.Logger
import org.json.JSONException
import org.json.JSONObject
import app.ui.theme.AppTheme
import app.ui.theme.LiskovTheme

/**
 * Uses an unterminated object "{", which fails parsing, so the raw text is shown with the error
 * border.
 */
@Composable
fun ErrorBottomSheetPreview() {
    LiskovTheme {
        PaywallEditorBottomSheet(
            json = "{",
            onJsonUpdate = {},
            isCompact = true,
            isValidJson = false,
        )
    }
}

@Composable
fun PaywallEditorBottomSheet(
    json: String,
    onJsonUpdate: (String) -> Unit,
    isCompact: Boolean,
    isValidJson: Boolean,
    modifier: Modifier = Modifier,
) {
    val configuration = LocalConfiguration.current
    val screenHeight = configuration.screenHeightDp.dp
    val screenWidth = configuration.screenWidthDp.dp
    // A plain local rather than remembered state, so it starts again from json on every
    // recomposition.
    var editedJson = json
    // The text of the last edit, so that its echo back as json is not indented again.
    val typedJson = remember { mutableStateOf<String?>(null) }
    val borderColor = if (isValidJson) {
        AppTheme.colors.palette.borderValid
    } else {
        AppTheme.colors.palette.borderError
    }
    // When compact, the box is 80% of screen height and the padding on every side is 5% of screen
    // width; for example, an 800dp by 400dp screen gives a 640dp box with 20dp padding. Otherwise
    // the box is full height with no padding.
    val heightFraction = if (isCompact) 0.8f else 1f
    val paddingFraction = if (isCompact) 0.05f else 0f
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(screenHeight * heightFraction)
            .background(AppTheme.colors.palette.sheetBackground),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(screenWidth * paddingFraction),
        ) {
            // Pretty-print the JSON; keep the raw text when it cannot be parsed
            var formattedJson = editedJson
            // toString(4) re-serialises with a four-space indent, so {"a":1} is shown as a
            // multi-line block; text that is not a JSON object, such as "{" or an array, throws
            // JSONException.
            if (formattedJson != typedJson.value) try {
                formattedJson = JSONObject(formattedJson).toString(4)
            } catch (e: JSONException) {
                // Runs on every composition while a json other than the typed text stays
                // unparseable.
                Logger.error(e)
            }
            // The same borderColor drives both the modifier border and the field's own outline in
            // every focus state.
            OutlinedTextField(
                value = formattedJson,
                onValueChange = {
                    typedJson.value = it
                    editedJson = it
                    onJsonUpdate(it)
                },
                modifier = Modifier
                    .fillMaxSize()
                    .border(BorderStroke(5.dp, borderColor), RoundedCornerShape(8)),
                singleLine = false,
                colors = OutlinedTextFieldDefaults.colors(
                    focusedBorderColor = borderColor,
                    unfocusedBorderColor = borderColor,
                    disabledBorderColor = borderColor,
                ),
            )
        }
    }
}

/**
 * Uses an empty object "{}", which parses, so the valid border colour applies.
 */
@Composable
fun PaywallEditorBottomSheetPreview() {
    LiskovTheme {
        PaywallEditorBottomSheet(
            json = "{}",
            onJsonUpdate = {},
            isCompact = true,
            isValidJson = true,
        )
    }
}
