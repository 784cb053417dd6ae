/*
 * Builds a chain of view animations with a fluent API and runs it once the view's queue reaches
 * the posted start. Property calls collect animators into the current step, and thenAnimate closes
 * that step and aims later calls at another view. The start closes any open step, plays all steps
 * one after another and fires the start and end callbacks around the whole chain. Each step takes
 * the duration held at the moment it is closed.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A chain of view animations: animate() starts a step on the current view, thenAnimate(view) a
 * step on another view after it. The chain starts by itself once the calls that build it are
 * done.
 */
public class ViewAnimator {
    /**
     * Finished steps in play order.
     */
    private final List<AnimatorSet> steps = new ArrayList<>();
    /**
     * Animators of the step still being built, all to play together.
     */
    private final List<Animator> current = new ArrayList<>();
    /**
     * The target of animators added now; thenAnimate moves it on.
     */
    private View view;
    /**
     * Applied to a step when the step is closed, not when its animators are added.
     */
    private long duration = 300;
    /**
     * Makes sure only the first animate call posts a start.
     */
    private boolean scheduled;
    private AnimatorCallbacks.AnimationStartCallback startCallback;
    private AnimatorCallbacks.AnimationEndCallback endCallback;

    public interface AnimatorCallbacks {
        interface AnimationReadyCallback {
            void animateShow(ViewAnimator viewAnimator);
        }

        interface AnimationStartCallback {
            void onStart();
        }

        interface AnimationEndCallback {
            void onEnd();
        }
    }

    private ViewAnimator(View view) {
        this.view = view;
    }

    public static ViewAnimator of(View view) {
        return new ViewAnimator(view);
    }

    /**
     * Hands this animator to the callback once the view has been laid out.
     */
    public void whenReady(final AnimatorCallbacks.AnimationReadyCallback callback) {
        view.post(new Runnable() {
            @Override
            public void run() {
                callback.animateShow(ViewAnimator.this);
            }
        });
    }

    public ViewAnimator animate() {
        if (!scheduled) {
            scheduled = true;
            // Posting defers the start until the chained calls on this thread have run, so one
            // expression can build the whole chain before it plays.
            view.post(new Runnable() {
                @Override
                public void run() {
                    start();
                }
            });
        }
        return this;
    }

    public ViewAnimator translationY(float... values) {
        // Bound to the view that is current when the call is made.
        current.add(ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, values));
        return this;
    }

    public ViewAnimator alpha(float... values) {
        current.add(ObjectAnimator.ofFloat(view, View.ALPHA, values));
        return this;
    }

    public ViewAnimator duration(long duration) {
        this.duration = duration;
        return this;
    }

    /**
     * Closing first keeps earlier animators on the earlier view and duration: alpha,
     * duration(500), thenAnimate(b), translationY, duration(200) gives steps of 500 ms then 200
     * ms.
     */
    public ViewAnimator thenAnimate(View next) {
        closeStep();
        view = next;
        return this;
    }

    public ViewAnimator onStart(AnimatorCallbacks.AnimationStartCallback callback) {
        startCallback = callback;
        return this;
    }

    public ViewAnimator onEnd(AnimatorCallbacks.AnimationEndCallback callback) {
        endCallback = callback;
        return this;
    }

    private void closeStep() {
        AnimatorSet step = new AnimatorSet();
        // A copy, since current is cleared right after.
        step.playTogether(new ArrayList<>(current));
        step.setDuration(duration);
        steps.add(step);
        current.clear();
    }

    private void start() {
        // Closes the trailing step; an empty one is skipped.
        if (!current.isEmpty()) {
            closeStep();
        }
        AnimatorSet chain = new AnimatorSet();
        // Each step waits for the previous one to finish.
        chain.playSequentially(new ArrayList<Animator>(steps));
        chain.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Callbacks are read when the chain starts and ends, so ones set after animate()
                // but before the posted start runs still fire.
                if (startCallback != null) {
                    startCallback.onStart();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (endCallback != null) {
                    endCallback.onEnd();
                }
            }
        });
        chain.start();
    }
}
