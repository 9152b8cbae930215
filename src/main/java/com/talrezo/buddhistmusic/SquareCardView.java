/*
 * Card view whose measured height is always 0.6 of the width it is given, so the card keeps a 5:3
 * shape whatever height the parent offers.
 */
package com.talrezo.buddhistmusic;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;

public class SquareCardView extends CardView {

    public SquareCardView(Context context) {
        super(context);
    }

    public SquareCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int calculatedHeight;
        int width = MeasureSpec.getSize(widthMeasureSpec);

        // For example, a 500 px wide card measures 300 px tall; the cast truncates any fraction.
        calculatedHeight = (int) (0.6 * width);

        int newWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int newHeight = MeasureSpec.makeMeasureSpec(calculatedHeight, MeasureSpec.EXACTLY);
        super.onMeasure(newWidth, newHeight);
    }
}
