/*
 * Stand-in for BRVAH's BaseViewHolder (BaseRecyclerViewAdapterHelper 2.x, JitPack only, not served on
 * Maven Central). The app uses only what RecyclerView.ViewHolder has.
 */
package com.chad.library.adapter.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    public BaseViewHolder(View view) {
        super(view);
    }
}
