/*
 * Keeps one shared instance whose provider wraps a new cr1 source through g71.G; isEnabled asks
 * that instance for its dr1 value and reads its flag.
 */
package unnamed;

public final class FeatureFlagProvider implements tk1 {
    public static FeatureFlagProvider instance = new FeatureFlagProvider();
    public final tk1<dr1> provider;

    public FeatureFlagProvider() {
        cr1 feature = new cr1();
        vk1<dr1> source = new vk1(feature);
        this.provider = g71.G(source);
    }

    /**
     * Always goes through the static instance, so every call uses the same provider.
     */
    public static boolean isEnabled() {
        return ((dr1)instance.a()).a();
    }

    @Override
    public final Object a() {
        return (dr1)this.provider.a();
    }
}
