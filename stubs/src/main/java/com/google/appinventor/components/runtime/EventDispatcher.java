// Stand-in for the App Inventor runtime that loads an extension (not served here): only what this
// project names.
package com.google.appinventor.components.runtime;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/** Hands a component's events to the handlers that its form registered for them. */
public final class EventDispatcher {
  // form -> event name -> the component names that the form handles that event for
  private static final Map<Form, Map<String, Set<String>>> registry =
      new WeakHashMap<Form, Map<String, Set<String>>>();

  private EventDispatcher() {
  }

  public static void registerEventForDelegation(Form form, String componentName,
      String eventName) {
    Map<String, Set<String>> events = registry.get(form);
    if (events == null) {
      events = new HashMap<String, Set<String>>();
      registry.put(form, events);
    }
    Set<String> names = events.get(eventName);
    if (names == null) {
      names = new LinkedHashSet<String>();
      events.put(eventName, names);
    }
    names.add(componentName);
  }

  /** Asks the component's form to dispatch the event for each name registered for it. */
  public static boolean dispatchEvent(Component component, String eventName, Object... args) {
    Form form = component.getDispatchDelegate();
    Map<String, Set<String>> events = registry.get(form);
    boolean handled = false;
    if (events != null && events.containsKey(eventName)) {
      for (String componentName : events.get(eventName)) {
        if (form.dispatchEvent(component, componentName, eventName, args)) {
          handled = true;
        }
      }
    }
    return handled;
  }
}
