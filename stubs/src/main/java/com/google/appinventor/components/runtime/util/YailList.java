// Stand-in for the App Inventor runtime that loads an extension (not served here): only what this
// project names.
package com.google.appinventor.components.runtime.util;

import java.util.ArrayList;
import java.util.Arrays;

/** A list from the blocks. */
public class YailList extends ArrayList<Object> {
  public YailList(Object... items) {
    super(Arrays.asList(items));
  }

  /** Each item as the blocks would show it. */
  public String[] toStringArray() {
    String[] strings = new String[size()];
    for (int i = 0; i < strings.length; i++) {
      strings[i] = String.valueOf(get(i));
    }
    return strings;
  }
}
