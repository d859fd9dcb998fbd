/*
 * Shared touch listener that shrinks a view to 90% while it is pressed and restores it on release
 * or cancel. On release it plays the click sound and calls the view's click listener itself. It
 * returns true for every event, so the view's own click handling never receives these touches.
 */
package com.tcs.djb.mob.utils;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;

@SuppressLint("NewApi")
public class PressScaleTouchListener implements View.OnTouchListener{
    private static PressScaleTouchListener instance = null;

    /**
     * The instance is created on first use and the same one is returned afterwards.
     */
    public static PressScaleTouchListener instance(){
        try{
            if(instance == null){
                instance = new PressScaleTouchListener();
            }
        }catch(Exception e){}
        return instance;
    }


    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        try{
            switch (motionEvent.getAction()){
                case MotionEvent.ACTION_DOWN:
                    view.setScaleX(0.9f);
                    view.setScaleY(0.9f);
                    view.setFadingEdgeLength(100);
                    break;
                case MotionEvent.ACTION_UP:
                    view.playSoundEffect(SoundEffectConstants.CLICK);
                    view.setScaleX(1.0f);
                    view.setScaleY(1.0f);
                    // The touch position is not checked, so the click fires even when the finger
                    // lifts outside the view.
                    view.callOnClick();
                    break;
                case MotionEvent.ACTION_CANCEL:
                    // the parent took the gesture: back to 100% with no click
                    view.setScaleX(1.0f);
                    view.setScaleY(1.0f);
                    break;
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        return true;
    }
}
