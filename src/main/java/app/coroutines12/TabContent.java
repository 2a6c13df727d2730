package app.coroutines12;

import app.theme.ThemeModifier;

/**
 * Each tab supplies a title and its themed content.
 */
public interface TabContent {
  String getTitle();

  ThemeModifier getContent();
}
