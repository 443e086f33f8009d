/*
 * Orders qo4 objects by the difference of their c() values; the so4 constructor argument is not
 * stored.
 */
package unnamed;

import java.util.Comparator;

public class ScoreComparator implements Comparator {

    public ScoreComparator(so4 owner) {
    }

    @Override
    public int compare(Object obj, Object obj2) {
        qo4 first = (qo4) obj;
        qo4 second = (qo4) obj2;
        return first.c() - second.c();
    }
}
