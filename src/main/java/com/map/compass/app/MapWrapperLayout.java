/*
 * FrameLayout that watches the touches passing through it and tells the owning activity when a
 * touch gesture ends. It records the time of each ACTION_DOWN, and on ACTION_UP it calls the
 * callback if more than SCROLL_TIME milliseconds have passed. Every event is still passed on to
 * super.dispatchTouchEvent, so child views receive touches as usual.
 */
package com.map.compass.app;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class MapWrapperLayout extends FrameLayout {
    private static final long SCROLL_TIME = 20L;
    private long lastTouched;
    private UpdateMapAfterUserInterection updateMapAfterUserInterection;

    public MapWrapperLayout(final Context context) {
        super(context);
        // Starts at zero, so an ACTION_UP with no earlier ACTION_DOWN gives a large gap and fires
        // the callback.
        this.lastTouched = 0L;
        try {
            // The context must be a MainActivity; anything else fails the cast and is rethrown
            // with a message naming the required interface.
            this.updateMapAfterUserInterection = (MainActivity) context;
        } catch (ClassCastException ex) {
            throw new ClassCastException(context.toString() + " must implement UpdateMapAfterUserInterection");
        }
    }

    @Override
    public boolean dispatchTouchEvent(final MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_UP:
                // Example: down at 1000 ms and up at 1015 ms gives 15, not over 20, so nothing
                // happens; up at 1025 gives 25 and the callback runs.
                if (SystemClock.uptimeMillis() - this.lastTouched > SCROLL_TIME) {
                    this.updateMapAfterUserInterection.onUpdateMapAfterUserInterection();
                    break;
                }
                break;
            case MotionEvent.ACTION_DOWN:
                this.lastTouched = SystemClock.uptimeMillis();
                break;
        }
        // Called for every action, including ones the switch ignores, so the layout never consumes
        // touches itself.
        return super.dispatchTouchEvent(motionEvent);
    }

    public interface UpdateMapAfterUserInterection {
        void onUpdateMapAfterUserInterection();
    }
}
