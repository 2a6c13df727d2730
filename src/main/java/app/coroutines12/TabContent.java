/*
 * Contract for a tab that exposes a title string and a ThemeVariant as its content.
 */
package app.coroutines12;

import app.ui.theme.ThemeVariant;

public interface TabContent {
  String getTitle();

  ThemeVariant getContent();
}
