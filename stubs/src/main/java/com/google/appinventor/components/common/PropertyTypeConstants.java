// Stand-in for the App Inventor runtime that loads an extension (not served here): only what this
// project names.
package com.google.appinventor.components.common;

/** The designer's editor for a property. */
public final class PropertyTypeConstants {
  public static final String PROPERTY_TYPE_NON_NEGATIVE_FLOAT = "non_negative_float";
  public static final String PROPERTY_TYPE_COLOR = "color";
  public static final String PROPERTY_TYPE_ASSET = "asset";

  private PropertyTypeConstants() {
  }
}
