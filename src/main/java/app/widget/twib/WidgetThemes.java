/*
 * Holds the Twib widget's two shared text styles as static constants: a 16sp medium style and a
 * 14sp regular style, neither with its own color. The abstract class has no other members, so it
 * only serves as a holder for these values.
 */
package app.widget.twib;

import app.bugs2.TextUnit;
import app.bugs2.TextUnitKt;

import app.ui.text.FontWeight;
import androidx.compose.ui.text.TextStyle;

/**
 * Text style definitions for the Twib widget
 */
public abstract class WidgetThemes {

  public static final TextStyle largeStyle = new TextStyle(
    null,                                  // No explicit color
    new TextUnit(TextUnitKt.getSp(16)),    // 16sp font size
    new FontWeight(500),                   // Medium font weight
    121                                    // Default-argument mask
  );

  public static final TextStyle smallStyle = new TextStyle(
    null,                                  // No explicit color
    new TextUnit(TextUnitKt.getSp(14)),    // 14sp font size
    new FontWeight(400),                   // Regular font weight
    121                                    // Default-argument mask
  );
}
