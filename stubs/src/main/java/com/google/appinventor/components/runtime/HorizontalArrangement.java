// Stand-in for the App Inventor runtime that loads an extension (not served here): only what this
// project names.
package com.google.appinventor.components.runtime;

import android.view.View;
import android.widget.LinearLayout;

/** A row on the screen that lays out what it holds side by side. */
public class HorizontalArrangement {
  private final LinearLayout view;

  public HorizontalArrangement(ComponentContainer container) {
    view = new LinearLayout(container.$context());
    view.setOrientation(LinearLayout.HORIZONTAL);
    container.$form().addView(view);
  }

  public View getView() {
    return view;
  }
}
