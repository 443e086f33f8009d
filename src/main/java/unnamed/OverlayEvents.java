/*
 * Declares the kinds of dismissal and of rendering failure an overlay can report, each starting
 * with an unknown or unspecified value.
 */
package unnamed;

public interface OverlayEvents {

    enum DismissType {
        UNKNOWN_DISMISS_TYPE,
        AUTO,
        CLICK,
        SWIPE
    }

    enum RenderError {
        UNSPECIFIED_RENDER_ERROR,
        IMAGE_FETCH_ERROR,
        IMAGE_DISPLAY_ERROR,
        IMAGE_UNSUPPORTED_FORMAT
    }
}
