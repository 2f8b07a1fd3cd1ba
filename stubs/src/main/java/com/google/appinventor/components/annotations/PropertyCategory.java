// Stand-in for the App Inventor runtime that loads an extension (not served here): only what this
// project names.
package com.google.appinventor.components.annotations;

public enum PropertyCategory {
  BEHAVIOR
}
