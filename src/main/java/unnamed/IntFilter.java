/*
 * Predicate on a primitive int: accept reports whether n passes.
 */
package unnamed;

public interface IntFilter {
    boolean accept(int n);
}
