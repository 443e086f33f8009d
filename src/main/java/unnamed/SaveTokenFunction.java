/*
 * Receives a token string and saves an encoded form of it in the instance-id store's
 * SharedPreferences. The key is built from the instance id, entity and scope. It then returns
 * g71.f of a wp2 holding resultId and the token.
 */
package unnamed;

import android.content.SharedPreferences;

import com.google.firebase.iid.FirebaseInstanceId;

public final class SaveTokenFunction implements g72 {
    public final FirebaseInstanceId instanceId;
    public final String entity;
    public final String scope;
    public final String resultId;

    public SaveTokenFunction(final FirebaseInstanceId instanceId, final String entity, final String scope, final String resultId) {
        this.instanceId = instanceId;
        this.entity = entity;
        this.scope = scope;
        this.resultId = resultId;
    }

    @Override
    public final h72 a(final Object o) {
        final String token = (String)o;
        final dq2 store = FirebaseInstanceId.j;
        final String id = instanceId.g();
        final String version = instanceId.c.a();
        // Encoding and writing happen under the store's lock; commit writes synchronously.
        synchronized (store) {
            final String encoded = ((dq2.a)null).a(token, version, System.currentTimeMillis());
            // When encoding yields null nothing is saved, but the result is still returned.
            if (encoded != null) {
                final SharedPreferences.Editor edit = store.a.edit();
                edit.putString(store.b(id, entity, scope), encoded);
                edit.commit();
            }
        }
        return g71.f(new wp2(resultId, token));
    }
}
