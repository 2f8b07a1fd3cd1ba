// Stand-in for the App Inventor runtime that loads an extension (not served here): only what this
// project names.
package com.google.appinventor.components.runtime;

/** The screen as the companion app runs it, with the project's assets copied to the device. */
public class ReplForm extends Form {
}
