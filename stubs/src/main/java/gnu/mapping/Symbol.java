// Small working replacement for the parts of Kawa that a compiled App Inventor screen calls (the
// served Kawa jars lack them): only what this project names.
package gnu.mapping;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/** A name: there is one Symbol for each name. */
public final class Symbol {
  private static final ConcurrentMap<String, Symbol> symbols =
      new ConcurrentHashMap<String, Symbol>();

  private final String name;

  private Symbol(String name) {
    this.name = name;
  }

  public static Symbol valueOf(String name) {
    return symbols.computeIfAbsent(name, Symbol::new);
  }

  @Override
  public String toString() {
    return name;
  }
}
