// Stand-in for the App Inventor runtime that loads an extension (not served here): only what this
// project names.
package com.google.appinventor.components.runtime;

/** What a screen and the extensions on it have in common: events go through their form. */
public interface Component {
  int COLOR_BLACK = 0xFF000000;
  String DEFAULT_VALUE_COLOR_BLACK = "&HFF000000";

  /** The form whose event handlers get this component's events. */
  Form getDispatchDelegate();
}
