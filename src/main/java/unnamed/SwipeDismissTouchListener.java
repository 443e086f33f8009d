/*
 * Lets a user drag a view sideways and, on release, either slides it off-screen while fading it
 * out or springs it back. onTouch follows a gesture from down through moves to up or cancel,
 * sharing downX/downY, the VelocityTracker, the swiping flag and offsetX across those calls. A
 * down must come first, since move, up and cancel do nothing while no tracker exists. animateTo
 * moves translation and alpha together from their current values, and a dismiss animation is
 * handed a SwipeDismissAnimatorListener.
 */
package unnamed;

import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.Objects;

public class SwipeDismissTouchListener implements View.OnTouchListener {

    /**
     * Starts at 1 so the first touch reads the real width; any value below 2 is read again, which
     * covers a view not yet laid out.
     */
    public int viewWidth = 1;
    public int touchSlop;
    public int minFlingVelocity;
    public int maxFlingVelocity;
    public long animationDuration;
    public View view;
    public Object token;
    public DismissCallback callback;
    public float downX;
    public float downY;
    public boolean swiping;
    public VelocityTracker velocityTracker;
    public float offsetX;
    /**
     * Signed touchSlop, positive for a rightward drag, taken off the translation so the view moves
     * from where the slop was crossed instead of jumping by the slop distance.
     */
    public int slopDirection;

    public SwipeDismissTouchListener(View view, Object token, DismissCallback callback) {
        ViewConfiguration vc = ViewConfiguration.get(view.getContext());
        touchSlop = vc.getScaledTouchSlop();
        // Sixteen times the platform minimum, so only a much faster than usual fling counts.
        minFlingVelocity = vc.getScaledMinimumFlingVelocity() * 16;
        maxFlingVelocity = vc.getScaledMaximumFlingVelocity();
        animationDuration = view.getContext().getResources().getInteger(android.R.integer.config_shortAnimTime);
        this.view = view;
        this.token = token;
        this.callback = callback;
    }

    /**
     * Interpolates linearly from the current translation and alpha to tx and a over
     * animationDuration; the listener, if given, receives the animator's lifecycle callbacks.
     */
    public final void animateTo(float tx, float a, final AnimatorListenerAdapter listener) {
        final float startX = getTranslation();
        final float dx = tx - startX;
        final float startA = view.getAlpha();
        final float da = a - startA;

        final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(animationDuration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = animation.getAnimatedFraction();
                float translate = startX + dx * fraction;
                float alpha = startA + da * fraction;
                setTranslation(translate);
                view.setAlpha(alpha);
            }
        });
        if (listener != null) {
            animator.addListener(listener);
        }
        animator.start();
    }

    public float getTranslation() {
        return view.getTranslationX();
    }

    public void setTranslation(float value) {
        view.setTranslationX(value);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Shifts the event's local coordinates by offsetX, the drag distance stored on the last
        // swiping move; it is 0 outside a swipe.
        event.offsetLocation(offsetX, 0f);
        if (viewWidth < 2) {
            viewWidth = this.view.getWidth();
        }

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                this.downX = event.getRawX();
                downY = event.getRawY();
                // Fails with NullPointerException before a tracker is obtained if no callback was
                // supplied.
                Objects.requireNonNull(callback);
                velocityTracker = VelocityTracker.obtain();
                velocityTracker.addMovement(event);
                break;
            }

            case MotionEvent.ACTION_CANCEL: {
                if (velocityTracker == null) {
                    break;
                }

                animateTo(0, 1f, null);
                velocityTracker.recycle();
                velocityTracker = null;
                offsetX = 0f;
                downX = 0f;
                downY = 0f;
                swiping = false;
                break;
            }

            case MotionEvent.ACTION_UP: {
                if (velocityTracker == null) {
                    break;
                }

                float deltaX = event.getRawX() - this.downX;
                velocityTracker.addMovement(event);
                velocityTracker.computeCurrentVelocity(1000);
                float velocityX = velocityTracker.getXVelocity();
                float absVelocityX = Math.abs(velocityX);
                float absVelocityY = Math.abs(velocityTracker.getYVelocity());
                boolean dismiss = false;
                boolean dismissRight = false;

                // Dragging past half the width dismisses in the drag direction: with viewWidth
                // 400, a release at deltaX -250 goes left, while deltaX 150 falls through to the
                // fling test.
                if (Math.abs(deltaX) > viewWidth / 2 && swiping) {
                    dismiss = true;
                    dismissRight = deltaX > 0;
                } else if (minFlingVelocity <= absVelocityX && absVelocityX <= maxFlingVelocity
                        && absVelocityY < absVelocityX && absVelocityY < absVelocityX
                        && swiping) {
                    // A fast, mostly horizontal fling dismisses only when it points the same way
                    // as the net drag; dragged right 80px but flung left, the view springs back
                    // instead.
                    dismiss = (velocityX < 0) == (deltaX < 0);
                    dismissRight = velocityTracker.getXVelocity() > 0;
                }

                if (dismiss) {
                    animateTo(dismissRight ? viewWidth : -viewWidth, 0f, new SwipeDismissAnimatorListener(this));
                } else if (swiping) {
                    animateTo(0, 1f, null);
                }

                if (velocityTracker != null) {
                    velocityTracker.recycle();
                }
                velocityTracker = null;
                // Clears gesture state so the next down starts fresh.
                offsetX = 0f;
                downX = 0f;
                downY = 0f;
                swiping = false;
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                if (velocityTracker == null) {
                    break;
                }

                velocityTracker.addMovement(event);
                float deltaX = event.getRawX() - this.downX;
                float deltaY = event.getRawY() - this.downY;
                // Swiping starts once horizontal travel exceeds the slop and is more than twice
                // the vertical: with slop 8 and dx 20, dy 9 qualifies and dy 10 does not.
                if (Math.abs(deltaX) > touchSlop && Math.abs(deltaY) < Math.abs(deltaX) / 2f) {
                    swiping = true;
                    slopDirection = deltaX > 0f ? touchSlop : -touchSlop;
                    // Keeps the parent from intercepting the rest of this gesture.
                    this.view.getParent().requestDisallowInterceptTouchEvent(true);

                    // Sends the view a cancel copy of this event so it drops its own press
                    // handling once the gesture is a swipe.
                    MotionEvent cancelEvent = MotionEvent.obtain(event);
                    cancelEvent.setAction(MotionEvent.ACTION_CANCEL |
                            (event.getActionIndex() << MotionEvent.ACTION_POINTER_INDEX_SHIFT));
                    this.view.onTouchEvent(cancelEvent);
                    cancelEvent.recycle();
                }

                if (swiping) {
                    offsetX = deltaX;
                    setTranslation(deltaX - slopDirection);
                    // Fades twice as fast as the drag: with viewWidth 400, deltaX 100 gives alpha
                    // 0.5, and any drag of 200 or more gives 0 after clamping.
                    float multiplier = 1f - Math.abs(deltaX) * 2 / viewWidth;
                    float alpha = Math.max(0f, Math.min(1f, multiplier));
                    this.view.setAlpha(alpha);
                    // Consumes moves while swiping so the view does not handle them itself.
                    return true;
                }

                break;
            }
        }
        return false;
    }

    /**
     * No members; the listener only checks that one was supplied.
     */
    public interface DismissCallback {
    }
}
