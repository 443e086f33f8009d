/*
 * Pairs a language and country with a display title; toString shows only the title, while equality
 * compares all three fields.
 */
package unnamed

class LocaleTitle(val language: String, val country: String, val title: String) {
  override fun toString() = title

  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }

    if (other !is LocaleTitle) {
      return false
    }

    if (language != other.language) {
      return false
    }

    if (country != other.country) {
      return false
    }

    if (title != other.title) {
      return false
    }

    return true
  }

  /**
   * Hashes the same three fields as equals, so equal instances get equal hashes.
   */
  override fun hashCode(): Int =
      title.hashCode() + 31 * (country.hashCode() + 31 * language.hashCode())
}
