// Small working replacement for the parts of Kawa that a compiled App Inventor screen calls (the
// served Kawa jars lack them): only what this project names.
package gnu.expr;

import gnu.mapping.CallContext;

/**
 * A compiled module's procedures: a subclass runs and matches the selectors it serves and hands
 * any other selector to these methods, which fail the call or report no match.
 */
public abstract class ModuleBody {
  /** What matchK returns for a selector that the module does not serve. */
  public static final int NO_MATCH = -1;

  public Object apply0(ModuleMethod proc) throws Throwable {
    throw noSuchProcedure(proc, 0);
  }

  public Object apply1(ModuleMethod proc, Object arg1) throws Throwable {
    throw noSuchProcedure(proc, 1);
  }

  public Object apply2(ModuleMethod proc, Object arg1, Object arg2) throws Throwable {
    throw noSuchProcedure(proc, 2);
  }

  public Object apply3(ModuleMethod proc, Object arg1, Object arg2, Object arg3)
      throws Throwable {
    throw noSuchProcedure(proc, 3);
  }

  public Object apply4(ModuleMethod proc, Object arg1, Object arg2, Object arg3, Object arg4)
      throws Throwable {
    throw noSuchProcedure(proc, 4);
  }

  public int match0(ModuleMethod proc, CallContext ctx) {
    return NO_MATCH;
  }

  public int match1(ModuleMethod proc, Object arg1, CallContext ctx) {
    return NO_MATCH;
  }

  public int match2(ModuleMethod proc, Object arg1, Object arg2, CallContext ctx) {
    return NO_MATCH;
  }

  public int match3(ModuleMethod proc, Object arg1, Object arg2, Object arg3, CallContext ctx) {
    return NO_MATCH;
  }

  public int match4(ModuleMethod proc, Object arg1, Object arg2, Object arg3, Object arg4,
      CallContext ctx) {
    return NO_MATCH;
  }

  private static IllegalArgumentException noSuchProcedure(ModuleMethod proc, int count) {
    return new IllegalArgumentException(
        "no procedure with selector " + proc.selector + " takes " + count + " arguments");
  }
}
