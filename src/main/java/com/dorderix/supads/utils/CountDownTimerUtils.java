/*
 * Turns a TextView into a countdown label: each tick greys it, blocks clicks and shows its
 * starting text with the seconds left, and finishing restores text, clickability and black color.
 * The static flag is shared by all instances.
 */
package com.dorderix.supads.utils;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.fenlatec.effecteditor.R;

public class CountDownTimerUtils extends CountDownTimer {
    public final TextView textView;
    public final String originalText;
    public final Context context;
    public static boolean ticking = false;


    public CountDownTimerUtils(Context context, TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
        this.context = context;
        // The view's text must be a plain String at construction, or this cast fails.
        this.originalText = (String) textView.getText();
    }

    @Override
    public void onFinish() {
        ticking = false;
        textView.setClickable(true); // 设置为可点击的
        textView.setText(originalText);
        textView.setTextColor(Color.BLACK);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        ticking = true;
        textView.setClickable(false); // 设置为不可点击的
        // Integer division truncates, so 2999 ms left shows 2.
        textView.setText(String.format(context.getString(R.string.supads_string_string_long), originalText, millisUntilFinished / 1000));
        textView.setTextColor(0xffaaaaaa);
    }
}
