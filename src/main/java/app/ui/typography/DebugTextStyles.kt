package app.ui.typography

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.ui.theme.AppFontFamilies

/** A debug screen's row label: bold sans. */
val LabelTextStyle: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.Bold, fontSize = 14.sp, lineHeight = 20.sp)

/** A debug screen's row value: regular sans. */
val ValueTextStyle: TextStyle = TextStyle(fontFamily = AppFontFamilies.sans, fontWeight = FontWeight.Normal, fontSize = 14.sp, lineHeight = 20.sp)
