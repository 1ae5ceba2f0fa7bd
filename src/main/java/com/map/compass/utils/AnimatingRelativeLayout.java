/*
 * Panel that switches between VISIBLE and GONE, with an optional 300 ms fade and slide built fresh
 * on each call; show and hide return at once when the visibility would not change.
 */
package com.map.compass.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout panel that can be shown or hidden with a short slide and fade.
 */
public class AnimatingRelativeLayout extends RelativeLayout {
    private static final long DURATION = 300;

    /**
     * The three constructors pass straight to RelativeLayout, so the panel can be created in code
     * or inflated from XML with attributes and a style.
     */
    public AnimatingRelativeLayout(Context context) {
        super(context);
    }

    public AnimatingRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimatingRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void show() {
        show(false);
    }

    public void show(boolean withAnimation) {
        // Already visible: returning here keeps a repeated show from restarting the entering
        // animation.
        if (getVisibility() == VISIBLE) {
            return;
        }
        setVisibility(VISIBLE);
        if (withAnimation) {
            startAnimation(buildAnimation(true));
        }
    }

    public void hide() {
        hide(false);
    }

    /**
     * The panel is GONE at once; a started animation is still drawn to its end by the parent.
     */
    public void hide(boolean withAnimation) {
        if (getVisibility() == GONE) {
            return;
        }
        if (withAnimation) {
            startAnimation(buildAnimation(false));
        } else {
            // Without animation, any fade or slide still running is cleared so that nothing keeps
            // being drawn once the panel is gone.
            clearAnimation();
        }
        setVisibility(GONE);
    }

    private Animation buildAnimation(boolean in) {
        AnimationSet set = new AnimationSet(true);
        // Entering fades from 0 to 1 and slides down from 20% of its own height above into place;
        // leaving does the reverse.
        set.addAnimation(new AlphaAnimation(in ? 0f : 1f, in ? 1f : 0f));
        set.addAnimation(new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, in ? -0.2f : 0f, Animation.RELATIVE_TO_SELF, in ? 0f : -0.2f));
        set.setDuration(DURATION);
        return set;
    }
}
