/*
 * Turns an upstream trigger into booleans saying whether every requested permission was granted.
 * The permission array must be non-empty, or an IllegalArgumentException is thrown. Upstream is
 * merged with a single trigger item when every permission is already a key of the a0 map, and with
 * x65.e otherwise; with no upstream, the trigger item alone is used. Each item is flat-mapped
 * through ul4, and the results are buffered in groups as large as the permission array.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public class PermissionRequester implements p05 {
    public final String[] permissions;
    public final vl4 rxPermissions;

    public PermissionRequester(vl4 rxPermissionsCore, String[] permissions) {
        this.rxPermissions = rxPermissionsCore;
        this.permissions = permissions;
    }

    @Override
    public o05 a(l05 upstream) {
        vl4 rxPermissionsCore = this.rxPermissions;
        Objects.requireNonNull(rxPermissionsCore);
        Object trigger = vl4.c;
        l05 observable = null;
        // Only a non-empty array returns from inside this block; null or empty falls through to
        // the throw below.
        if (!(permissions == null || permissions.length == 0)) {
            int length = permissions.length;
            int i = 0;
            while (true) {
                if (i < length) {
                    String permission = permissions[i];
                    if (!((wl4) ((sl4) rxPermissionsCore.a).a()).a0.containsKey(permission)) {
                        observable = x65.e;
                        break;
                    } else {
                        i++;
                    }
                } else {
                    observable = new n75<>(trigger);
                    break;
                }
            }
            l05 requested = (upstream == null ? new n75<>(trigger) : l05.B(upstream, observable)).v(new ul4(rxPermissionsCore, permissions), false, Integer.MAX_VALUE);
            int count = this.permissions.length;
            sa5 supplier = sa5.INSTANCE;
            b25.b(count, "count");
            b25.b(count, "skip");
            // Groups the results per request and emits whether every permission was granted
            return new h65<>(requested, count, count, supplier).v(new q15() {
                @Override
                public Object apply(Object chunk) {
                    List list = (List) chunk;
                    if (!list.isEmpty()) {
                        Iterator it = list.iterator();
                        while (it.hasNext()) {
                            if (!((rl4) it.next()).b) {
                                return l05.z(Boolean.FALSE);
                            }
                        }
                        return l05.z(Boolean.TRUE);
                    }
                    return x65.e;
                }
            }, false, Integer.MAX_VALUE);
        }
        throw new IllegalArgumentException("RxPermissions.request/requestEach requires at least one input permission");
    }
}
