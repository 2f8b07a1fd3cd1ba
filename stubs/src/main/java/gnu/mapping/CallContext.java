// Small working replacement for the parts of Kawa that a compiled App Inventor screen calls (the
// served Kawa jars lack them): only what this project names.
package gnu.mapping;

/** What a matched call will run: the procedure, its argument count and its arguments. */
public class CallContext {
  public Object proc;
  public int pc;
  public Object value1;
  public Object value2;
  public Object value3;
  public Object value4;
}
