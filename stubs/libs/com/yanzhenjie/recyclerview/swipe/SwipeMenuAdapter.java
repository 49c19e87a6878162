// Stand-in for SwipeRecyclerView 1.0.x (com.yanzhenjie.recyclerview.swipe), written from the app's calls: wraps each
// content view in a row that also holds the right menu built by the RecyclerView's SwipeMenuCreator.
package com.yanzhenjie.recyclerview.swipe;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class SwipeMenuAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public abstract View onCreateContentView(ViewGroup parent, int viewType);

    /** realContentView is the row handed to RecyclerView: the content view, wrapped when the row has a menu. */
    public abstract VH onCompatCreateViewHolder(View realContentView, int viewType);

    @Override
    public final VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = onCreateContentView(parent, viewType);
        if (parent instanceof SwipeMenuRecyclerView && ((SwipeMenuRecyclerView) parent).menuCreator != null) {
            SwipeMenu left = new SwipeMenu();
            SwipeMenu right = new SwipeMenu();
            ((SwipeMenuRecyclerView) parent).menuCreator.onCreateMenu(left, right, viewType);
            if (!right.items.isEmpty()) {
                view = new SwipeMenuLayout(parent.getContext(), view, right.items);
            }
        }
        return onCompatCreateViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(VH holder, int position, List<Object> payloads) {
        if (holder.itemView instanceof SwipeMenuLayout) {
            ((SwipeMenuLayout) holder.itemView).closeNow();
        }
        onBindViewHolder(holder, position);
    }
}
