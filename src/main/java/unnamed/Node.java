/*
 * Contract for named elements whose connect method receives two lists of other nodes.
 */
package unnamed;

import java.util.List;

public interface Node {
    void connect(List<Node> list, List<Node> list2);

    String getName();
}
