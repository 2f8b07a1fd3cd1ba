// Stand-in for the App Inventor runtime that loads an extension (not served here): only what this
// project names.
package com.google.appinventor.components.common;

public enum ComponentCategory {
  EXTENSION
}
