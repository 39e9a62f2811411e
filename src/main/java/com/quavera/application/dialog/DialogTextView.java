/*
 * Text view whose height can be capped at a fraction of the screen height, with the fraction read
 * from the maxHeightRatio XML attribute. Before the normal text measuring, onMeasure lowers the
 * incoming height limit to screen height × ratio.
 */
package com.quavera.application.dialog;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.quavera.application.R;

public class DialogTextView extends AppCompatTextView {

    public float maxHeightRatio;

    /**
     * Built from code, no attributes are read, so the ratio stays 0 until the public field is set.
     */
    public DialogTextView(Context context) {
        super(context);
    }

    public DialogTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public DialogTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, @Nullable AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DialogTextView);
        // The default 0 leaves height uncapped.
        maxHeightRatio = typedArray.getFloat(R.styleable.DialogTextView_maxHeightRatio, 0.0f);

        typedArray.recycle();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        // Only the size is capped and the parent's mode is kept: with ratio 0.5 on a 2000-pixel
        // screen, an AT_MOST 1800 spec becomes AT_MOST 1000.
        if(maxHeightRatio != 0.0f){
            float screenHeight = getContext().getResources().getDisplayMetrics().heightPixels;
            if(heightSpecSize > screenHeight * maxHeightRatio){
                heightSpecSize = (int)(screenHeight * maxHeightRatio);
            }
        }
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(heightSpecSize,heightSpecMode));

    }
}
