package unnamed;

/**
 * Element which can be visited.
 */
public class VisitableElement extends wq5 {
    /**
     * The visitor must be a gw4; any other visitor type throws ClassCastException.
     */
    @Override
    public void a(ur5 visitor) {
        ((gw4) visitor).e(this);
    }
}
