// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base), written from the app's calls: an adapter over a list, with footer and load-more rows.
package com.chad.library.adapter.base;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.IExpandable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Rows: the data items (position = index in getData()), then one footer row holding every footer view, then the
 * load-more row (while loading more is on and there is data).
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    private static final int FOOTER_VIEW = 0x10000333;
    private static final int LOADING_VIEW = 0x10000222;
    private static final int LOAD_MORE_IDLE = 0, LOAD_MORE_LOADING = 1, LOAD_MORE_END = 2;

    protected Context mContext;
    protected LayoutInflater mLayoutInflater;
    protected List<T> mData;
    private final int layoutResId;
    private LinearLayout footerLayout;
    private OnItemClickListener onItemClickListener;
    OnItemChildClickListener onItemChildClickListener;
    private RequestLoadMoreListener loadMoreListener;
    private boolean loadMoreEnabled;
    private int loadMoreState = LOAD_MORE_IDLE;

    /** data is used as it is (not copied); null means a new empty list. */
    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.mData = data == null ? new ArrayList<T>() : data;
    }

    protected abstract void convert(K helper, T item);

    public List<T> getData() {
        return mData;
    }

    public void addData(Collection<? extends T> newData) {
        mData.addAll(newData);
        notifyItemRangeInserted(mData.size() - newData.size(), newData.size());
    }

    public void addFooterView(View footer) {
        if (footerLayout == null) {
            footerLayout = new LinearLayout(footer.getContext());
            footerLayout.setOrientation(LinearLayout.VERTICAL);
            footerLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        footerLayout.addView(footer);
        if (footerLayout.getChildCount() == 1) {
            notifyItemInserted(mData.size());
        }
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        onItemChildClickListener = listener;
    }

    /** Turns loading more on: binding the load-more row calls the listener, once until loadMoreComplete(). */
    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        loadMoreListener = listener;
        loadMoreState = LOAD_MORE_IDLE;
        setLoadMoreEnabled(true);
    }

    /** The requested page has arrived: the next binding of the load-more row asks again. */
    public void loadMoreComplete() {
        loadMoreState = LOAD_MORE_IDLE;
        notifyLoadMoreRow();
    }

    /** There is nothing more: the load-more row says so and asks no more. */
    public void loadMoreEnd() {
        loadMoreState = LOAD_MORE_END;
        notifyLoadMoreRow();
    }

    /** Turns loading more off, and on again once the list is laid out if its rows do not all fit on the screen. */
    public void disableLoadMoreIfNotFullPage(RecyclerView recyclerView) {
        setLoadMoreEnabled(false);
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
            recyclerView.post(() -> {
                if (manager.findLastCompletelyVisibleItemPosition() + 1 < getItemCount()
                        || manager.findFirstCompletelyVisibleItemPosition() > 0) {
                    setLoadMoreEnabled(true);
                }
            });
        }
    }

    /** Shows the sub-items of the IExpandable item at position right after it; returns how many. */
    @SuppressWarnings("unchecked")
    public int expand(int position) {
        IExpandable<?> item = (IExpandable<?>) mData.get(position);
        if (item.isExpanded()) {
            return 0;
        }
        item.setExpanded(true);
        List<T> subItems = (List<T>) item.getSubItems();
        mData.addAll(position + 1, subItems);
        notifyItemChanged(position);
        if (!subItems.isEmpty()) {
            notifyItemRangeInserted(position + 1, subItems.size());
        }
        return subItems.size();
    }

    /** Removes the shown sub-items of the IExpandable item at position; returns how many. */
    public int collapse(int position) {
        IExpandable<?> item = (IExpandable<?>) mData.get(position);
        if (!item.isExpanded()) {
            return 0;
        }
        item.setExpanded(false);
        int count = item.getSubItems().size();
        // In this stub only the direct sub-items are removed and counted; the library also removes
        // and counts the shown sub-items of any sub-item that is itself expanded.
        mData.subList(position + 1, position + 1 + count).clear();
        notifyItemChanged(position);
        if (count > 0) {
            notifyItemRangeRemoved(position + 1, count);
        }
        return count;
    }

    @Override
    public int getItemCount() {
        return mData.size() + footerCount() + loadMoreCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < mData.size()) {
            return getDefItemViewType(position);
        }
        return position == mData.size() && footerCount() == 1 ? FOOTER_VIEW : LOADING_VIEW;
    }

    int getDefItemViewType(int position) {
        return 0;
    }

    int getLayoutId(int viewType) {
        return layoutResId;
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        mLayoutInflater = LayoutInflater.from(mContext);
        View view;
        if (viewType == FOOTER_VIEW) {
            if (footerLayout.getParent() != null) {
                ((ViewGroup) footerLayout.getParent()).removeView(footerLayout);
            }
            view = footerLayout;
        } else if (viewType == LOADING_VIEW) {
            TextView loading = new TextView(mContext);
            int padding = (int) (12 * mContext.getResources().getDisplayMetrics().density);
            loading.setPadding(0, padding, 0, padding);
            loading.setGravity(Gravity.CENTER);
            loading.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            view = loading;
        } else {
            view = mLayoutInflater.inflate(getLayoutId(viewType), parent, false);
        }
        @SuppressWarnings("unchecked")
        K holder = (K) new BaseViewHolder(view);
        holder.adapter = this;
        return holder;
    }

    @Override
    public void onBindViewHolder(final K holder, int position) {
        int viewType = holder.getItemViewType();
        if (viewType == FOOTER_VIEW) {
            return;
        }
        if (viewType == LOADING_VIEW) {
            ((TextView) holder.itemView).setText(loadMoreState == LOAD_MORE_END ? "没有更多了" : "加载中...");
            if (loadMoreState == LOAD_MORE_IDLE) {
                loadMoreState = LOAD_MORE_LOADING;
                holder.itemView.post(() -> loadMoreListener.onLoadMoreRequested());
            }
            return;
        }
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> {
                int clicked = holder.getLayoutPosition();
                if (onItemClickListener != null && clicked != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(this, v, clicked);
                }
            });
        }
        convert(holder, mData.get(position));
    }

    private int footerCount() {
        return footerLayout == null || footerLayout.getChildCount() == 0 ? 0 : 1;
    }

    private int loadMoreCount() {
        return loadMoreListener != null && loadMoreEnabled && !mData.isEmpty() ? 1 : 0;
    }

    private void setLoadMoreEnabled(boolean enabled) {
        int before = loadMoreCount();
        loadMoreEnabled = enabled;
        int after = loadMoreCount();
        int position = mData.size() + footerCount();
        if (before < after) {
            notifyItemInserted(position);
        } else if (before > after) {
            notifyItemRemoved(position);
        }
    }

    private void notifyLoadMoreRow() {
        if (loadMoreCount() == 1) {
            notifyItemChanged(mData.size() + footerCount());
        }
    }

    public interface OnItemClickListener {
        @SuppressWarnings("rawtypes")
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        @SuppressWarnings("rawtypes")
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }
}
