/*
 * Abstract base that adds nothing to lo4.h; subclasses inherit all of their behavior from it.
 */
package unnamed;

public abstract class AbstractInstance extends lo4.h
{
}
