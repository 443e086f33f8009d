package unnamed;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * A registry for {@link qn4} instances.
 */
public final class CodecRegistry {

  public static final CodecRegistry DEFAULT = new CodecRegistry(new on4.a(), on4.b.a);

  public final ConcurrentMap<String, qn4> codecsByName = new ConcurrentHashMap<>();

  /**
   * Creates a registry containing the given codecs.
   *
   * @param codecs the codecs to contain.
   */
  public CodecRegistry(qn4... codecs) {
    // Codecs are keyed by a(); a later codec with the same key replaces an earlier one.
    for (qn4 codec : codecs) {
        codecsByName.put(codec.a(), codec);
    }
  }
}
