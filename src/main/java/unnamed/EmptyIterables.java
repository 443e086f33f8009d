/*
 * Shared constants exposing one qo1 iterator and one to1 iterable, both typed over Object.
 */
package unnamed;

import java.util.Iterator;

public final class EmptyIterables {

  public static final Iterator<Object> EMPTY_ITERATOR = new qo1();

  public static final Iterable<Object> EMPTY_ITERABLE = new to1();
}
