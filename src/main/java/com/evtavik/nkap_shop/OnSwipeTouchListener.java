/*
 * Turns raw touches on a view into four swipe callbacks: a GestureDetector receives every touch
 * event, and its listener classifies each fling by direction. Subclasses override onSwipeRight,
 * onSwipeLeft, onSwipeTop and onSwipeBottom, whose defaults do nothing.
 */
package com.evtavik.nkap_shop;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class OnSwipeTouchListener implements View.OnTouchListener {

    private final GestureDetector gestureDetector;

    public OnSwipeTouchListener(Context ctx) {
        gestureDetector = new GestureDetector(ctx, new GestureListener());
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    public void onSwipeRight() {}

    public void onSwipeLeft() {}

    public void onSwipeTop() {}

    public void onSwipeBottom() {}

    private final class GestureListener extends GestureDetector.SimpleOnGestureListener {

        private static final int SWIPE_THRESHOLD = 50;
        private static final int SWIPE_VELOCITY_THRESHOLD = 50;

        @Override
        public boolean onDown(MotionEvent e) {
            // The down event must be claimed, because a view that returns false on ACTION_DOWN
            // gets no later events of that gesture and onFling never fires.
            return true;
        }

        @Override
        public boolean onFling(MotionEvent downEvent, MotionEvent mEvent, float velX, float velY) {
            boolean result = false;
            try {
                float diffY = mEvent.getY() - downEvent.getY();
                float diffX = mEvent.getX() - downEvent.getX();
                // The larger axis decides the direction, and both the distance and the speed must
                // exceed 50 (pixels, and pixels per second). For example, moving 80 right and 30
                // down at 200 px/s calls onSwipeRight.
                if (Math.abs(diffX) > Math.abs(diffY)) {
                    if (Math.abs(diffX) > SWIPE_THRESHOLD && Math.abs(velX) > SWIPE_VELOCITY_THRESHOLD) {
                        if (diffX > 0) {
                            onSwipeRight();

                        } else {
                            onSwipeLeft();

                        }
                        result = true;
                    }
                } else if (Math.abs(diffY) > SWIPE_THRESHOLD && Math.abs(velY) > SWIPE_VELOCITY_THRESHOLD) {
                    if (diffY > 0) {
                        onSwipeBottom();
                    } else {
                        onSwipeTop();
                    }
                    result = true;
                }

            } catch (Exception exception) {
                // Any exception counts as no swipe, so the method returns false.
                exception.printStackTrace();
            }
            return result;
        }
    }
}
