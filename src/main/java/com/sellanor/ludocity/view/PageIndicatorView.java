/*
 * Draws a centred horizontal row of equal-sized dots that marks the current page. initIndicator
 * must run before setSelectedPage, because the dot list stays null until then. Each initIndicator
 * call rebuilds the row from scratch. setSelectedPage restyles every dot so only the one at the
 * given index uses the selected drawable.
 */
package com.sellanor.ludocity.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.sellanor.ludocity.R;
import com.sellanor.ludocity.utils.DimensionConvert;

import java.util.ArrayList;
import java.util.List;

/**
 * 仿照iPone 自定义轮播指示灯view
 *
 * @ClassName: PageIndicatorView
 */
public class PageIndicatorView extends LinearLayout {

    private Context mContext = null;
    /**
     * Starts as a dp value and is overwritten with its pixel equivalent in init, so it holds
     * pixels from then on.
     */
    private int dotSize = 6; // dp
    /**
     * Gap on each side of a dot, in dp until init converts it to pixels; it is truncated to int
     * when applied.
     */
    private double margins = 2.5;
    private List<View> indicatorViews = null;

    private int normalPointResId = R.drawable.shape_indicator_present_invisible;
    private int selectedPointResId = R.drawable.shape_indicator_present_visible;

    public PageIndicatorView(Context context) {
        this(context, null);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PageIndicatorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        setGravity(Gravity.CENTER);
        setOrientation(LinearLayout.HORIZONTAL);
        dotSize = DimensionConvert.dip2px(context, dotSize);
        margins = DimensionConvert.dip2px(context, (float) margins);
    }

    /**
     * 初始化indicator
     *
     * @param numbers indicator个数
     */
    public void initIndicator(int numbers) {
        initIndicator(numbers, normalPointResId, selectedPointResId);
    }

    /**
     * 初始化indicator
     */
    public void initIndicator(int numbers, int normalResId, int selectedResId) {
        normalPointResId = normalResId;
        selectedPointResId = selectedResId;

        // A repeat call clears both the list and the child views, so dots from an earlier count
        // are not left behind.
        if (indicatorViews == null) {
            indicatorViews = new ArrayList<>();
        } else {
            indicatorViews.clear();
            removeAllViews();
        }
        // All dots share one LayoutParams instance. With the defaults, each dot takes 6 + 2 × 2.5
        // = 11 dp of width.
        LayoutParams params = new LayoutParams(dotSize, dotSize);
        params.setMargins((int) margins, 0, (int) margins, 0);
        for (int i = 0; i < numbers; i++) {
            View v = new View(mContext);
            v.setBackgroundResource(normalPointResId);
            addView(v, params);
            indicatorViews.add(v);
        }
        // If numbers is zero or negative, no dot is created and the first-dot highlight is
        // skipped.
        if (indicatorViews.size() > 0) {
            indicatorViews.get(0).setBackgroundResource(selectedPointResId);
        }
    }

    /**
     * 设置选中的position
     */
    public void setSelectedPage(int position) {
        // A position outside 0..size-1 leaves every dot in the normal style.
        for (int i = 0; i < indicatorViews.size(); i++) {
            if (i == position) {
                indicatorViews.get(i).setBackgroundResource(selectedPointResId);
            } else {
                indicatorViews.get(i).setBackgroundResource(normalPointResId);
            }
        }
    }

}
