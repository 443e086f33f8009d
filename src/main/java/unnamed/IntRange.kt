/*
 * Closed range of Ints with step 1 that is empty when first > last.
 */
package unnamed

public class IntRange(start: Int, endInclusive: Int) : IntProgression(start, endInclusive, 1) {

    override fun isEmpty(): Boolean = first > last


    /**
     * Every empty range equals every other empty range, for example 5..2 equals EMPTY.
     */
    override fun equals(other: Any?): Boolean {
        return other is IntRange &&
                (isEmpty() && other.isEmpty() ||
                        first == other.first && last == other.last)
    }

    override fun hashCode(): Int {
        // Empty ranges hash to -1 so that this stays consistent with equals, and 2..3 hashes to
        // 31*2+3 = 65.
        return if (isEmpty()) -1 else (31 * first + last)
    }

    override fun toString(): String = "$first..$last"



    companion object {
        val EMPTY: IntRange = IntRange(1, 0)
    }
}
