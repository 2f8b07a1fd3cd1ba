// Small working replacement for the parts of Kawa that a compiled App Inventor screen calls (the
// served Kawa jars lack them): only what this project names.
package gnu.mapping;

/** Multiple values; empty is what a procedure returns when it has nothing to return. */
public final class Values {
  public static final Values empty = new Values();

  private Values() {
  }
}
