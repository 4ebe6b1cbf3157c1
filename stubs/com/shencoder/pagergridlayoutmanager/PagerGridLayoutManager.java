// Stand-in for PagerGridLayoutManager (com.shencoder.pagergridlayoutmanager), a paged-grid
// RecyclerView layout manager with no served package here. A small working replacement: items are
// laid out in pages of rows x columns (each item gets 1/columns of the width and 1/rows of the
// height), pages follow each other sideways (HORIZONTAL only), a drag or fling settles on a whole
// page, and the PagerChangedListener hears the page count and the page selected. When the
// RecyclerView's height is wrap_content, it is rows times the first item's measured size.
package com.shencoder.pagergridlayoutmanager;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class PagerGridLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int NO_ITEM = -1;

    public interface PagerChangedListener {
        void onPagerCountChanged(int pagerCount);

        void onPagerIndexSelected(int prePagerIndex, int currentPagerIndex);
    }

    private final int rows;
    private final int columns;
    private int offset;
    private int pagerCount = 0;
    private int currentPagerIndex = NO_ITEM;
    private int pendingPager = NO_ITEM;
    private PagerChangedListener pagerChangedListener;
    private boolean handlingSlidingConflicts;
    private RecyclerView recyclerView;

    private final RecyclerView.OnFlingListener flingListener = new RecyclerView.OnFlingListener() {
        @Override
        public boolean onFling(int velocityX, int velocityY) {
            int min = recyclerView == null ? 0
                    : ViewConfiguration.get(recyclerView.getContext()).getScaledMinimumFlingVelocity();
            int page = pageSize();
            if (page <= 0 || Math.abs(velocityX) < min) {
                return false;
            }
            int base = offset / page;
            smoothScrollToPagerIndex(velocityX > 0 ? base + 1 : (offset % page == 0 ? base - 1 : base));
            return true;
        }
    };

    private final RecyclerView.OnItemTouchListener conflictListener = new RecyclerView.SimpleOnItemTouchListener() {
        @Override
        public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            ViewParent parent = rv.getParent();
            if (parent != null && handlingSlidingConflicts) {
                int action = e.getActionMasked();
                if (action == MotionEvent.ACTION_DOWN) {
                    parent.requestDisallowInterceptTouchEvent(true);
                } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    parent.requestDisallowInterceptTouchEvent(false);
                }
            }
            return false;
        }
    };

    public PagerGridLayoutManager(int rows, int columns, int orientation) {
        if (rows < 1 || columns < 1) {
            throw new IllegalArgumentException("rows and columns must be at least 1");
        }
        // Only HORIZONTAL is accepted and any other orientation throws here, while the library
        // also lays pages out vertically.
        if (orientation != HORIZONTAL) {
            throw new IllegalArgumentException("invalid orientation: " + orientation);
        }
        this.rows = rows;
        this.columns = columns;
    }

    /**
     * Does nothing in this stub, whereas in the library it turns its debug logging on or off.
     */
    public static void setDebug(boolean isDebug) {
    }

    public void setPagerChangedListener(PagerChangedListener listener) {
        this.pagerChangedListener = listener;
    }

    public void setHandlingSlidingConflictsEnabled(boolean enabled) {
        this.handlingSlidingConflicts = enabled;
    }

    private void scrollToPagerIndex(int pagerIndex) {
        if (pagerCount == 0) {
            pendingPager = Math.max(pagerIndex, 0);
            return;
        }
        int target = clampPager(pagerIndex);
        if (pageSize() <= 0) {
            pendingPager = target;
            return;
        }
        offset = target * pageSize();
        requestLayout();
        selectPager(target);
    }

    private void smoothScrollToPagerIndex(int pagerIndex) {
        if (recyclerView == null || pagerCount == 0 || pageSize() <= 0) {
            scrollToPagerIndex(pagerIndex);
            return;
        }
        int delta = clampPager(pagerIndex) * pageSize() - offset;
        if (delta == 0) {
            selectPager(clampPager(pagerIndex));
            return;
        }
        recyclerView.smoothScrollBy(delta, 0);
    }

    // ---- RecyclerView.LayoutManager ----

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        recyclerView = view;
        if (view.getOnFlingListener() == null) {
            view.setOnFlingListener(flingListener);
        }
        view.addOnItemTouchListener(conflictListener);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        if (view.getOnFlingListener() == flingListener) {
            view.setOnFlingListener(null);
        }
        view.removeOnItemTouchListener(conflictListener);
        recyclerView = null;
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    @Override
    public void onMeasure(@NonNull RecyclerView.Recycler recycler, @NonNull RecyclerView.State state,
                          int widthSpec, int heightSpec) {
        int hMode = View.MeasureSpec.getMode(heightSpec);
        int wSize = View.MeasureSpec.getSize(widthSpec);
        int hSize = View.MeasureSpec.getSize(heightSpec);
        boolean crossWrap = hMode != View.MeasureSpec.EXACTLY;
        if (!crossWrap || state.getItemCount() == 0) {
            super.onMeasure(recycler, state, widthSpec, heightSpec);
            return;
        }
        View first = recycler.getViewForPosition(0);
        int width = wSize;
        int itemW = Math.max(0, (wSize - getPaddingLeft() - getPaddingRight()) / columns);
        measureItem(first, itemW, -1);
        int height = rows * (first.getMeasuredHeight() + verticalMargins(first)) + getPaddingTop() + getPaddingBottom();
        if (hMode == View.MeasureSpec.AT_MOST) {
            height = Math.min(height, hSize);
        }
        recycler.recycleView(first);
        setMeasuredDimension(width, height);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        int count = state.getItemCount();
        if (count == 0) {
            removeAndRecycleAllViews(recycler);
            offset = 0;
            updatePagerCount(0);
            return;
        }
        if (state.isPreLayout()) {
            return;
        }
        int pages = (count + perPage() - 1) / perPage();
        updatePagerCount(pages);
        int page = pageSize();
        if (page > 0 && pendingPager != NO_ITEM) {
            offset = clampPager(pendingPager) * page;
            pendingPager = NO_ITEM;
        }
        offset = Math.max(0, Math.min(offset, maxOffset()));
        detachAndScrapAttachedViews(recycler);
        fill(recycler, count);
        if (page > 0 && offset % page == 0) {
            selectPager(offset / page);
        } else if (currentPagerIndex == NO_ITEM || currentPagerIndex >= pages) {
            selectPager(page > 0 ? Math.round((float) offset / page) : 0);
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dx, recycler, state);
    }

    @Override
    public void scrollToPosition(int position) {
        scrollToPagerIndex(position / perPage());
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        smoothScrollToPagerIndex(position / perPage());
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        int page = pageSize();
        if (state != RecyclerView.SCROLL_STATE_IDLE || page <= 0 || pagerCount == 0) {
            return;
        }
        int target = clampPager(Math.round((float) offset / page));
        if (offset != target * page) {
            smoothScrollToPagerIndex(target);
        } else {
            selectPager(target);
        }
    }

    @Override
    public int computeHorizontalScrollOffset(@NonNull RecyclerView.State state) {
        return offset;
    }

    @Override
    public int computeHorizontalScrollExtent(@NonNull RecyclerView.State state) {
        return pageSize();
    }

    @Override
    public int computeHorizontalScrollRange(@NonNull RecyclerView.State state) {
        return pagerCount * pageSize();
    }

    // ---- internals ----

    private int perPage() {
        return rows * columns;
    }

    private int contentWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int contentHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    private int pageSize() {
        return contentWidth();
    }

    private int maxOffset() {
        return Math.max(0, (pagerCount - 1) * pageSize());
    }

    private int clampPager(int index) {
        return Math.max(0, Math.min(index, pagerCount - 1));
    }

    private int scrollBy(int delta, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getChildCount() == 0 || delta == 0) {
            return 0;
        }
        int next = Math.max(0, Math.min(offset + delta, maxOffset()));
        int consumed = next - offset;
        offset = next;
        detachAndScrapAttachedViews(recycler);
        fill(recycler, state.getItemCount());
        return consumed;
    }

    private void fill(RecyclerView.Recycler recycler, int count) {
        int page = pageSize();
        int w = contentWidth();
        int h = contentHeight();
        if (page > 0 && w > 0 && h > 0) {
            int itemW = w / columns;
            int itemH = h / rows;
            int firstPage = offset / page;
            int lastPage = Math.min(pagerCount - 1, (offset + page - 1) / page);
            for (int p = firstPage; p <= lastPage; p++) {
                int start = p * perPage();
                int end = Math.min(count, start + perPage());
                for (int pos = start; pos < end; pos++) {
                    int inPage = pos - start;
                    int row = inPage / columns;
                    int col = inPage % columns;
                    int left = getPaddingLeft() + p * w + col * itemW - offset;
                    int top = getPaddingTop() + row * itemH;
                    if (left + itemW <= getPaddingLeft() || left >= getPaddingLeft() + w
                            || top + itemH <= getPaddingTop() || top >= getPaddingTop() + h) {
                        continue;
                    }
                    View child = recycler.getViewForPosition(pos);
                    addView(child);
                    measureItem(child, itemW, itemH);
                    layoutDecoratedWithMargins(child, left, top, left + itemW, top + itemH);
                }
            }
        }
        List<RecyclerView.ViewHolder> scrap = new ArrayList<>(recycler.getScrapList());
        for (RecyclerView.ViewHolder holder : scrap) {
            recycler.recycleView(holder.itemView);
        }
    }

    /** Measures a child to exactly width x height (height -1 = unspecified), less its margins. */
    private void measureItem(View child, int width, int height) {
        int wSpec = View.MeasureSpec.makeMeasureSpec(Math.max(0, width - horizontalMargins(child)), View.MeasureSpec.EXACTLY);
        int hSpec = height < 0 ? View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                : View.MeasureSpec.makeMeasureSpec(Math.max(0, height - verticalMargins(child)), View.MeasureSpec.EXACTLY);
        child.measure(wSpec, hSpec);
    }

    private static int horizontalMargins(View child) {
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            return ((ViewGroup.MarginLayoutParams) lp).leftMargin + ((ViewGroup.MarginLayoutParams) lp).rightMargin;
        }
        return 0;
    }

    private static int verticalMargins(View child) {
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            return ((ViewGroup.MarginLayoutParams) lp).topMargin + ((ViewGroup.MarginLayoutParams) lp).bottomMargin;
        }
        return 0;
    }

    private void updatePagerCount(int count) {
        if (count == pagerCount) {
            return;
        }
        pagerCount = count;
        if (count == 0) {
            currentPagerIndex = NO_ITEM;
        }
        if (pagerChangedListener != null) {
            pagerChangedListener.onPagerCountChanged(count);
        }
    }

    private void selectPager(int index) {
        if (index < 0 || index == currentPagerIndex) {
            return;
        }
        int pre = currentPagerIndex;
        currentPagerIndex = index;
        if (pagerChangedListener != null) {
            pagerChangedListener.onPagerIndexSelected(pre, index);
        }
    }
}
