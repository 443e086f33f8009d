/*
 * Interface whose only member is EMPTY, a shared anonymous instance with no behavior.
 */
package unnamed;

public interface Sentinel {
  Sentinel EMPTY = new Sentinel() {
  };

}
