/*
 * Stand-in for RecyclerViewDivider (com.fondesa:recycler-view-divider 2.x, whose builder API the app
 * calls; not served on Maven Central): draws the theme's list divider below each item of a vertical
 * list, inset at start and end, for the items its VisibilityManager shows.
 */
package com.fondesa.recyclerviewdivider;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fondesa.recyclerviewdivider.manager.visibility.VisibilityManager;

public final class RecyclerViewDivider extends RecyclerView.ItemDecoration {
    private final Drawable drawable;
    private final VisibilityManager visibilityManager;
    private final int startInset;
    private final int endInset;

    private RecyclerViewDivider(Builder builder) {
        TypedArray a = builder.context.obtainStyledAttributes(new int[] {android.R.attr.listDivider});
        drawable = a.getDrawable(0);
        a.recycle();
        visibilityManager = builder.visibilityManager;
        startInset = builder.startInset;
        endInset = builder.endInset;
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public void addTo(RecyclerView recyclerView) {
        recyclerView.removeItemDecoration(this);
        recyclerView.addItemDecoration(this);
    }

    private int thickness() {
        return Math.max(1, drawable.getIntrinsicHeight());
    }

    private boolean shows(RecyclerView parent, View child) {
        int position = parent.getChildAdapterPosition(child);
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        if (drawable == null || position == RecyclerView.NO_POSITION || adapter == null) {
            return false;
        }
        return visibilityManager == null
                || visibilityManager.itemVisibility(adapter.getItemCount(), position) != VisibilityManager.SHOW_NONE;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, shows(parent, view) ? thickness() : 0);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        boolean rtl = parent.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        int left = parent.getPaddingLeft() + (rtl ? endInset : startInset);
        int right = parent.getWidth() - parent.getPaddingRight() - (rtl ? startInset : endInset);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!shows(parent, child)) {
                continue;
            }
            int top = child.getBottom() + Math.round(child.getTranslationY());
            drawable.setBounds(left, top, right, top + thickness());
            drawable.draw(canvas);
        }
    }

    public static final class Builder {
        private final Context context;
        private VisibilityManager visibilityManager;
        private int startInset;
        private int endInset;

        Builder(Context context) {
            this.context = context;
        }

        public Builder visibilityManager(VisibilityManager visibilityManager) {
            this.visibilityManager = visibilityManager;
            return this;
        }

        public Builder insets(int start, int end) {
            this.startInset = start;
            this.endInset = end;
            return this;
        }

        public RecyclerViewDivider build() {
            return new RecyclerViewDivider(this);
        }
    }
}
