/*
 * Immutable wrapper holding a single boolean flag, set once at construction.
 */
package unnamed;

public class BooleanHolder {
  public final boolean enabled;

  public BooleanHolder(final boolean enabled) {
    this.enabled = enabled;
  }
}
