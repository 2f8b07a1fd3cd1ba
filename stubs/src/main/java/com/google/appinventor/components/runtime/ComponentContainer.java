// Stand-in for the App Inventor runtime that loads an extension (not served here): only what this
// project names.
package com.google.appinventor.components.runtime;

import android.app.Activity;

/** Where a component is put: its form, and the activity that its views belong to. */
public interface ComponentContainer {
  Form $form();

  Activity $context();
}
