/*
 * Finds the first index at or after fromIndex where any of the strings occurs in the text. It
 * returns that index paired with the matched string's length, or null. At each index the strings
 * are tried in list order, so an earlier string wins when several match there. For example,
 * strings ["ab", "b"] in "cab" from 0 give (1, 2).
 */
package unnamed

internal class FindAnyOfFunction(val strings: List<String>, val ignoreCase: Boolean) :
    (CharSequence, Int) -> Pair<Int, Int>? {
    override fun invoke(text: CharSequence, fromIndex: Int): Pair<Int, Int>? {
        var startIndex = fromIndex
        val found: Pair<Int, String>? = run {
            // A single case-sensitive string skips the scan and uses indexOf, and here a negative
            // fromIndex is passed through without clamping.
            if (!ignoreCase && strings.size == 1) {
                val first = strings.single()
                val foundIndex = text.indexOf(first, startIndex)
                return@run if (foundIndex < 0) null else Pair(foundIndex, first)
            }

            startIndex = if (startIndex < 0) 0 else startIndex
            // The range runs up to text.length inclusive, so an empty string in the list matches
            // at the first index scanned.
            val indices: IntProgression = IntRange(startIndex, text.length)
            // A start past text.length leaves the range empty, which gives null.
            if (indices.first <= indices.last) {
                var index = indices.first
                val last = indices.last
                val step = indices.step

                while (true) {
                    var matchingString: String? = null
                    for (string in strings) {
                        // A String text is matched through the String overload of regionMatches
                        val match = if (text is String) {
                            string.regionMatches(0, text, index, string.length, ignoreCase)
                        } else {
                            string.regionMatches(0, text, index, string.length, ignoreCase)
                        }
                        if (match) {
                            matchingString = string
                            break
                        }
                    }
                    if (matchingString != null) {
                        return@run Pair(index, matchingString)
                    }

                    // The scan ends after the index equal to text.length has been tried.
                    if (index == last) {
                        break
                    } else {
                        index += step
                    }
                }
            }

            null
        }

        // The match is reported as its index and the length of the matched string
        return found?.let { Pair(it.first, it.second.length) }
    }
}
