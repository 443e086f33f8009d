package unnamed;

import java.util.concurrent.ThreadFactory;

/**
 * Every thread gets the same name and daemon flag; daemon threads do not keep the JVM alive.
 */
public final class NamedThreadFactory implements ThreadFactory {
    public final String name;
    public final boolean daemon;

    @Override // java.util.concurrent.ThreadFactory
    public final Thread newThread(Runnable r) {
        String str = this.name;
        boolean z = this.daemon;
        Thread thread = new Thread(r, str);
        thread.setDaemon(z);
        return thread;
    }

    public NamedThreadFactory(String str, boolean z) {
        this.name = str;
        this.daemon = z;
    }
}
