/*
 * Builds a modal progress dialog from the DialogEvaluatingBinding layout. The binding is inflated
 * in the constructor and attached as content in onCreate. Its loading image spins only between
 * onStart and onStop. The window is made transparent and undimmed, so only the layout's own panel
 * shows.
 */
package com.quavonex.english.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import androidx.annotation.NonNull;

import com.quavonex.english.databinding.DialogEvaluatingBinding;

/**
 * Shown while the recording is being scored: a turning indicator and a tip on a dark panel. It can
 * not be cancelled by the user; the screen hides it when the evaluator answers.
 */
public class EvaluatingDialog extends Dialog {

    private final DialogEvaluatingBinding binding;

    public EvaluatingDialog(@NonNull Context context) {
        super(context);
        // This must run before any content is set, because requesting a window feature afterwards
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = DialogEvaluatingBinding.inflate(getLayoutInflater());
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(binding.getRoot());
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setDimAmount(0f);
        }
        binding.tipTextView.setText("正在评测...");
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The pivot is at half the width and half the height of the image, so it turns about its
        // centre, one full turn per 1000 ms, repeated forever at constant speed.
        RotateAnimation rotate = new RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(1000);
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setInterpolator(new LinearInterpolator());
        binding.ivLoading.startAnimation(rotate);
    }

    @Override
    protected void onStop() {
        // Stops the spin when the dialog leaves the screen; onStart builds a fresh animation on
        // the next show.
        binding.ivLoading.clearAnimation();
        super.onStop();
    }
}
