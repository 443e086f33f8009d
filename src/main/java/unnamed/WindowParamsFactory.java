/*
 * Builds a new WindowParams on every get, mostly from fixed values, with the maximum size capped
 * by the current display metrics. The window is top-aligned, full width and content height, and is
 * not touch-modal, so touches outside it pass to windows behind.
 */
package unnamed;

import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;

import java.util.Objects;

public final class WindowParamsFactory
        implements Provider<WindowParams> {
    public final WindowParamsModule module;
    public final Provider<DisplayMetrics> metricsProvider;

    public WindowParamsFactory(WindowParamsModule module, Provider<DisplayMetrics> provider) {
        this.module = module;
        metricsProvider = provider;
    }

    @Override
    public WindowParams get() {
        WindowParamsModule module = this.module;
        DisplayMetrics displayMetrics = this.metricsProvider.get();
        Objects.requireNonNull(module);
        WindowParams params = new WindowParams();
        params.heightRatio = 0.3F;
        params.widthRatio = 0.3F;
        // Caps at half the screen height and 90% of its width: on a 1080x1920 display, 960 and 972
        // pixels.
        params.maxHeightPx = (int) (displayMetrics.heightPixels * 0.5F);
        params.maxWidthPx = (int) (displayMetrics.widthPixels * 0.9F);
        params.gravity = Gravity.TOP;
        params.windowFlags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR;
        params.windowWidth = ViewGroup.LayoutParams.MATCH_PARENT;
        params.windowHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        Boolean enabled = Boolean.TRUE;
        params.backgroundEnabled = enabled;
        params.animate = enabled;
        params.autoDismiss = enabled;
        return params;
    }
}
