/*
 * Constraint check for metered networks. b selects work specs whose j.a is xk.METERED. c takes an
 * mm state and on API 26+ returns true unless both flags a and c are set; below API 26 it checks
 * only a and logs a warning.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

public class MeteredNetworkController extends rm {
    public static final String TAG = wk.e("NetworkMeteredCtrlr");

    public MeteredNetworkController(Context context, bp taskExecutor) {
        super(dn.a(context, taskExecutor).c);
    }

    @Override
    public boolean b(ao workSpec) {
        return workSpec.j.a == xk.METERED;
    }

    @Override
    public boolean c(Object obj) {
        mm networkState = (mm) obj;
        if (Build.VERSION.SDK_INT >= 26) {
            return (networkState.a && networkState.c) ? false : true;
        }
        wk.c().a(TAG, "Metered network constraint is not supported before API 26, only checking for connected state.");
        return !networkState.a;
    }
}
