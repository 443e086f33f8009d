package unnamed;

import java.io.IOException;

public final class ExtractorLoadable extends zt0 {
    public static final ho0 POSITION_HOLDER = new ho0();

    public final au0 extractorHolder;

    /**
     * Volatile because b() can be called on a different thread from the loop in a(). The loop
     * reads this flag before each call to c.
     */
    public volatile boolean loadCanceled;
    public long position;

    /**
     * @param dataSource The source from which the data should be loaded.
     * @param dataSpec   Defines the data to be loaded.
     * @param extractorHolder The holder for the extractor being used to load the stream.
     */
    public ExtractorLoadable(yy0 dataSource, bz0 dataSpec, zk0 trackFormat,
                             int trackSelectionReason, Object trackSelectionData, au0 extractorHolder) {
        super(dataSource, dataSpec, 2, trackFormat, trackSelectionReason, trackSelectionData,
                -9223372036854775807L, -9223372036854775807L);
        this.extractorHolder = extractorHolder;
    }

    // Loadable implementation.

    @Override
    public void b() {
        this.loadCanceled = true;
    }

    @Override
    public void a() throws IOException, InterruptedException {
        // The spec is derived from the saved position, so a later call to a() continues from where
        // the last one stopped.
        bz0 loadDataSpec = this.a.b(this.position);
        try {
            // Create and open the input.
            yn0 input = new yn0(this.h, loadDataSpec.d,
                    this.h.a(loadDataSpec));
            // c is called on the holder only when the load starts at position 0. A resumed load
            // skips this call.
            if (this.position == 0) {
                this.extractorHolder.c(null, -9223372036854775807L, -9223372036854775807L);
            }

            // Load and decode the sample data.
            try {
                bo0 extractor = this.extractorHolder.e;
                int result = 0;
                while (result == 0 && !this.loadCanceled) {
                    result = extractor.c(input, POSITION_HOLDER);
                }
                me0.q(result != 1);
            } finally {
                // This runs in finally so the progress is saved even when reading throws or the
                // load is cancelled. It is stored relative to this.a.d.
                this.position = input.d - this.a.d;
            }
        } finally {
            // Close the data source, ignoring close failures.
            uz0 dataSource = this.h;
            if (dataSource != null) {
                try {
                    dataSource.close();
                } catch (IOException e) {
                }
            }
        }
    }
}
