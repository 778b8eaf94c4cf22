package com.free.innovations.mobile.security.antivirus.clean.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;

/**
 * An expandable list whose top group keeps its title floating above its children. The adapter,
 * through GroupTypeProvider, tells what the first visible row is: 1 a collapsed group row (no
 * float title), 2 the last row of a group (the title is pushed up by the next group), 3 any other
 * row of an expanded group (the title stays at the top).
 */
public class FloatTitleExpandableListView extends ExpandableListView implements AbsListView.OnScrollListener {

    public interface TitleBinder {
        void onBindTitle(View titleView, int position, boolean isExpanded);
    }

    public interface GroupTypeProvider {
        int getGroupType(int groupPosition, int childPosition);
    }

    private View titleView;
    private TitleBinder titleBinder;
    private boolean titleVisible;
    private int titleGroup = -1;

    public FloatTitleExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnScrollListener(this);
    }

    public void setFloatTitleView(View titleView, TitleBinder titleBinder) {
        this.titleView = titleView;
        this.titleBinder = titleBinder;
        titleGroup = -1;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (titleView != null) {
            measureChild(titleView, widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        updateTitle();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (titleVisible) {
            drawChild(canvas, titleView, getDrawingTime());
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        updateTitle();
    }

    private void updateTitle() {
        titleVisible = false;
        if (titleView == null || !(getExpandableListAdapter() instanceof GroupTypeProvider) || getChildCount() == 0) {
            return;
        }
        long packed = getExpandableListPosition(getFirstVisiblePosition());
        int group = getPackedPositionGroup(packed);
        int type = ((GroupTypeProvider) getExpandableListAdapter()).getGroupType(group, getPackedPositionChild(packed));
        if (group < 0 || type == 1) {
            return;
        }
        if (group != titleGroup) {
            titleGroup = group;
            titleBinder.onBindTitle(titleView, group, isGroupExpanded(group));
            measureChild(titleView, MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        }
        int height = titleView.getMeasuredHeight();
        int top = type == 2 ? Math.min(0, getChildAt(0).getBottom() - height) : 0;
        titleView.layout(0, top, getWidth(), top + height);
        titleVisible = true;
    }
}
