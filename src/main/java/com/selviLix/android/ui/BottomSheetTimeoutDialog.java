/*
 * A bottom-sheet dialog that counts down three minutes, shows the time left, and switches to an
 * error animation and closes itself when time runs out. The view fields are looked up only in
 * setContentView(int), so that overload must be called before show. show starts the countdown,
 * dismiss stops it, and showSuccess swaps the progress views for a success animation.
 */
package com.selviLix.android.ui;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.widget.ContentLoadingProgressBar;

import com.airbnb.lottie.LottieAnimationView;
import com.selviLix.android.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textview.MaterialTextView;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class BottomSheetTimeoutDialog extends BottomSheetDialog{

    /**
     * 3 * 60 * 1000 = 180000 ms; it is declared before countDownTimer because field initializers
     * run in order and the timer reads this value when it is built.
     */
    private final long timeoutMillis = 3 * 60 * 1000;
    private ContentLoadingProgressBar progressBar;
    private LottieAnimationView animationView;
    private MaterialTextView timerText;

    @SuppressWarnings("deprecation")
    private final CountDownTimer countDownTimer = new CountDownTimer(timeoutMillis,1000){

        @Override
        public void onFinish() {
            timerText.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            animationView.setVisibility(View.VISIBLE);
            animationView.setAnimation(R.raw.ic_generic_message_error);
            animationView.setProgress(0);
            animationView.playAnimation();
            dismiss();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Minutes and seconds are taken modulo an hour and a minute: 125000 ms gives 2 min and
            // 125 % 60 = 5 s, shown as "02 : 05".
            String timeLeft = String.format(Locale.ENGLISH,"%02d : %02d",
                    TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1),
                    TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1));
            timerText.setText(timeLeft);
        }
    };

    public BottomSheetTimeoutDialog(@NonNull Context context) {
        super(context);
    }
    @Override
    public void dismiss() {
        super.dismiss();
        // Cancelling keeps onTick and onFinish from touching the views after the dialog is gone.
        countDownTimer.cancel();
    }

    @Override
    public void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
        progressBar = findViewById(R.id.paymentStatusDialogProgressBar);
        animationView = findViewById(R.id.paymentStatusDialogLottieView);
        timerText = findViewById(R.id.paymentStatusDialogProgressTimer);
    }

    @Override
    public void show() {
        super.show();
        countDownTimer.start();
    }

    /**
     * The countdown is not stopped here, so onFinish still replaces this animation and dismisses
     * the dialog at the timeout unless dismiss is called first.
     */
    public void showSuccess() {
        timerText.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        animationView.setVisibility(View.VISIBLE);
        animationView.setAnimation(R.raw.ic_generic_message_success);
        animationView.setProgress(0);
        animationView.playAnimation();
    }
}
