package unnamed;

/**
 * Forwards the events to a nested listener.
 */
public abstract class ForwardingListener implements is4.b {

    /**
     * Every instance must be an et4; any other subclass throws ClassCastException here.
     */
    @Override
    public void e(int size) {
        ((et4) this).a.e(size);
    }
}
