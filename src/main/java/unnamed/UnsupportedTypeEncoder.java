package unnamed;

/**
 * An encoder that throws {@link ko2} when trying to encode a data type.
 */
public final class UnsupportedTypeEncoder implements lo2 {

  public static final UnsupportedTypeEncoder INSTANCE = new UnsupportedTypeEncoder();

  @Override
  public void a(Object value, Object encoder) {
    mo2 context = (mo2) encoder;
    vo2.a defaultEncoder = vo2.e;
    throw new ko2(
        MessageFormatter.builderOf("Couldn't find encoder for type ")
            .append(value.getClass().getCanonicalName()).toString());
  }
}
