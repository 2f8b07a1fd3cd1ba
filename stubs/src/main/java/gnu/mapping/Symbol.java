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
    Symbol symbol = symbols.get(name);
    if (symbol == null) {
      Symbol added = symbols.putIfAbsent(name, symbol = new Symbol(name));
      if (added != null) {
        symbol = added;
      }
    }
    return symbol;
  }

  public String getName() {
    return name;
  }

  @Override
  public String toString() {
    return name;
  }
}
