/*
 * Hands out a DefaultSuppliedValue through an InstanceSupplier wrapped by SupplierUtils.memoize;
 * get only delegates, and INSTANCE offers a shared provider.
 */
package unnamed;

public final class SingletonProvider implements ValueSupplier<SuppliedValue> {
    public static SingletonProvider INSTANCE = new SingletonProvider();
    public final ValueSupplier<SuppliedValue> provider;

    public SingletonProvider() {
        provider = SupplierUtils.memoize(new InstanceSupplier<>(new DefaultSuppliedValue()));
    }

    @Override
    public final SuppliedValue get() {
        return provider.get();
    }
}
