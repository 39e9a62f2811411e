/*
 * Linear layout that clips its children to a rounded rectangle and can size itself from
 * screen-relative ratios set in XML. onMeasure replaces the incoming sizes with screen ×
 * widthRatio or screen × heightRatio when these are set, then caps them at the max ratios, keeping
 * the parent's measure modes. dispatchDraw clips the canvas before the children draw.
 */
package com.quavera.application.dialog;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.quavera.application.R;
import com.quavera.application.utils.ScreenUtils;

public class DialogView extends LinearLayout {

    public float maxHeightRatio;
    public float maxWidthRatio;
    public float widthRatio;
    public float heightRatio;
    public float cornerRadius;

    public DialogView(Context context) {
        // Built from code, all ratios and the radius stay 0, so measuring passes through unchanged
        // and the clip has square corners.
        super(context);
    }

    public DialogView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public DialogView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, @Nullable AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DialogView);

        // Ratios default to 0, meaning unused; the radius is read in pixels.
        widthRatio = typedArray.getFloat(R.styleable.DialogView_widthRatio, 0);
        heightRatio = typedArray.getFloat(R.styleable.DialogView_heightRatio, 0);
        maxHeightRatio = typedArray.getFloat(R.styleable.DialogView_maxHeightRatio, 0);
        maxWidthRatio = typedArray.getFloat(R.styleable.DialogView_maxWidthRatio, 0);
        cornerRadius = typedArray.getDimensionPixelSize(R.styleable.DialogView_radius, 0);

        typedArray.recycle();
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        //创建路径
        Path path = new Path();

        //根据控件大小设置区域
        RectF rect = new RectF(0, 0, getMeasuredWidth(), getMeasuredHeight());

        //添加圆角矩形路径
        path.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);

        //裁剪画布为圆角矩形
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From API 26 the single-argument clipPath, which intersects with the current clip,
            // replaces the Region.Op.REPLACE form.
            canvas.clipPath(path);
        } else {
            canvas.clipPath(path, Region.Op.REPLACE);
        }
        //调用父类方法
        super.dispatchDraw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);

        float widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        float heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

        float newWidthSpecSize = widthSpecSize;
        float newHeightSpecSize = heightSpecSize;

        // Ratio sizing ignores the size the parent offered: widthRatio 0.8 on a 1080-pixel screen
        // asks for 864 with the parent's mode.
        if (widthRatio != 0.0f) {
            newWidthSpecSize = ScreenUtils.getScreenWidth() * widthRatio;
        }

        if (heightRatio != 0.0f) {
            newHeightSpecSize = ScreenUtils.getScreenHeight() * heightRatio;
        }

        // The cap applies to the ratio result, or to the parent's size when no ratio is set:
        // maxWidthRatio 0.9 turns a 1080 AT_MOST spec into 972.
        if (maxWidthRatio != 0.0f) {
            float maxWidth = ScreenUtils.getScreenWidth() * maxWidthRatio;
            if (newWidthSpecSize > maxWidth) {
                newWidthSpecSize = (int) maxWidth;
            }
        }

        if (maxHeightRatio != 0.0f) {
            float maxHeight = ScreenUtils.getScreenHeight() * maxHeightRatio;
            if (newHeightSpecSize > maxHeight) {
                newHeightSpecSize = (int) maxHeight;
            }
        }
        super.onMeasure(MeasureSpec.makeMeasureSpec((int) newWidthSpecSize, widthSpecMode),
                MeasureSpec.makeMeasureSpec((int) newHeightSpecSize, heightSpecMode));
    }

    /**
     * Only stores the value; it takes effect on the next measure pass, which this call does not
     * request.
     */
    public void setWidthRatio(float widthRatio) {
        this.widthRatio = widthRatio;
    }
}
