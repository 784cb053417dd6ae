// Stand-in for the BottomBar library: its tabs are its child views; a tap or a call selects one
// and tells the listener the tab's id.
package com.roughike.bottombar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import unnamed.TabSelectListener;

public class BottomBar extends LinearLayout {
    private TabSelectListener listener;

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setOnClickListener(this::select);
        }
    }

    public void setOnTabSelectListener(TabSelectListener listener) {
        this.listener = listener;
    }

    public void selectTabWithId(int tabId) {
        select(findViewById(tabId));
    }

    public void selectTabAtPosition(int position, boolean animate) {
        select(getChildAt(position));
    }

    private void select(View tab) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(getChildAt(i) == tab);
            getChildAt(i).setAlpha(getChildAt(i) == tab ? 1f : 0.6f);
        }
        if (listener != null) {
            listener.onTabSelected(tab.getId());
        }
    }
}
