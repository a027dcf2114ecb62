/*
 * startCountDown saves the current text, disables the button and shows the seconds left on each
 * tick for 60 seconds. stopCountDown, called when the countdown ends or directly, restores the
 * saved text and enables the button again.
 */
package com.solvirio.yjr.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * Button that counts down the wait before another SMS code can be asked for; disabled meanwhile.
 */
public class CountButton extends Button {
    private static final int SECONDS = 60;
    private CountDownTimer timer;
    private CharSequence label;

    public CountButton(Context context) {
        super(context);
    }

    public CountButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startCountDown() {
        // Cancelling any running countdown first puts the real label back, so a second start does
        // not save countdown text as the label.
        stopCountDown();
        label = getText();
        setEnabled(false);
        timer = new CountDownTimer(SECONDS * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up: 59,999 ms left shows 60 and 400 ms shows 1.
                setText((millisUntilFinished + 999) / 1000 + "秒后重发");
            }

            @Override
            public void onFinish() {
                stopCountDown();
            }
        };
        timer.start();
    }

    /** Ends the countdown and gives the button back its label. */
    public void stopCountDown() {
        if (timer != null) {
            timer.cancel();
            timer = null;
            setText(label);
        }
        setEnabled(true);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (timer != null) {
            timer.cancel();
        }
    }
}
