// Stand-in for the App Inventor runtime that loads an extension (not served here): only what this
// project names.
package com.google.appinventor.components.runtime;

/** A component with no view of its own on the screen. */
public abstract class AndroidNonvisibleComponent implements Component {
  protected final Form form;

  protected AndroidNonvisibleComponent(Form form) {
    this.form = form;
  }

  public Form $form() {
    return form;
  }

  @Override
  public Form getDispatchDelegate() {
    return form;
  }
}
