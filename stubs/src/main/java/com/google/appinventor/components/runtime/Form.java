// Stand-in for the App Inventor runtime that loads an extension (not served here): only what this
// project names.
package com.google.appinventor.components.runtime;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A screen. Its content is a vertical layout that arrangements add themselves to. A screen
 * defines its components in $define() and handles their events in dispatchEvent.
 */
public class Form extends Activity implements Component, ComponentContainer {
  private LinearLayout content;

  @Override
  protected void onCreate(Bundle icicle) {
    super.onCreate(icicle);
    content = new LinearLayout(this);
    content.setOrientation(LinearLayout.VERTICAL);
    setContentView(content);
    $define();
    EventDispatcher.dispatchEvent(this, "Initialize");
  }

  /** Back goes back only when no handler took the BackPressed event. */
  @Override
  public void onBackPressed() {
    if (!EventDispatcher.dispatchEvent(this, "BackPressed")) {
      super.onBackPressed();
    }
  }

  /** Creates the screen's components and registers its event handlers. */
  public void $define() {
  }

  /** Runs the handler of componentName's eventName, if the screen has one; says whether it ran. */
  public boolean dispatchEvent(Component component, String componentName, String eventName,
      Object[] args) {
    return false;
  }

  void addView(View view) {
    content.addView(view);
  }

  @Override
  public Form $form() {
    return this;
  }

  @Override
  public Activity $context() {
    return this;
  }

  @Override
  public Form getDispatchDelegate() {
    return this;
  }
}
