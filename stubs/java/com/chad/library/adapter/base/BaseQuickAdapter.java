// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served by this machine's registries): the members the app calls.
package com.chad.library.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter over a list of items, one layout per item, filled in by
 * {@link #convert}. It can show one header row (holding every added header view) before the
 * items, and an empty view instead of everything while the list is empty.
 * <p>
 * Positions given to the listeners and taken by {@link #getItem}, {@link #remove},
 * {@link #addData(int, Object)} and {@link #setData} are indices into {@link #getData()}, so
 * the header row is not counted. {@link #getItemViewType} and view holder positions are adapter
 * positions, which do count it.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    /** View type of items; the section adapters add their own types. */
    protected static final int ITEM_VIEW = 0;
    protected static final int HEADER_VIEW = 0x7f0a0001;
    protected static final int EMPTY_VIEW = 0x7f0a0002;
    /** View type of the section adapters' heads. */
    protected static final int SECTION_HEADER_VIEW = 0x7f0a0003;

    /** Context of the RecyclerView, available from the first created holder on. */
    protected Context mContext;
    /** The item list. It is the caller's list itself, not a copy, so changes are shared. */
    protected List<T> mData;

    private final int mLayoutResId;
    private LinearLayout mHeaderLayout;
    private boolean mHeaderViewAsFlow;
    private FrameLayout mEmptyLayout;
    private OnItemClickListener mOnItemClickListener;
    private OnItemChildClickListener mOnItemChildClickListener;
    private Class<?> mHolderClass;

    public BaseQuickAdapter(int layoutResId, @Nullable List<T> data) {
        mLayoutResId = layoutResId;
        mData = data == null ? new ArrayList<T>() : data;
    }

    /**
     * Fills the row of {@code item}.
     */
    protected abstract void convert(@NonNull K helper, T item);

    /**
     * Called when a row is clicked, with the item's index in the data.
     */
    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    /**
     * Called when a child view registered with {@link BaseViewHolder#addOnClickListener} is
     * clicked, with that view and the item's index in the data.
     */
    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public void setOnItemClickListener(@Nullable OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemChildClickListener(@Nullable OnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    // ---- data ----

    @NonNull
    public List<T> getData() {
        return mData;
    }

    /**
     * Returns the item at this data index, or null when the index is out of range.
     */
    @Nullable
    public T getItem(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    /**
     * Replaces the list (null means empty) and redraws every row.
     */
    public void setNewData(@Nullable List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    public void addData(@NonNull T data) {
        addData(mData.size(), data);
    }

    /**
     * Inserts an item at this data index.
     */
    public void addData(int position, @NonNull T data) {
        boolean wasEmpty = isShowingEmpty();
        mData.add(position, data);
        if (wasEmpty) {
            notifyDataSetChanged();
        } else {
            notifyItemInserted(position + getHeaderLayoutCount());
            notifyItemRangeChanged(position + getHeaderLayoutCount(), mData.size() - position);
        }
    }

    /**
     * Replaces the item at this data index.
     */
    public void setData(int index, @NonNull T data) {
        mData.set(index, data);
        notifyItemChanged(index + getHeaderLayoutCount());
    }

    /**
     * Removes the item at this data index. The rows after it are rebound, since their positions
     * move up by one.
     */
    public void remove(int position) {
        mData.remove(position);
        if (isShowingEmpty()) {
            notifyDataSetChanged();
        } else {
            notifyItemRemoved(position + getHeaderLayoutCount());
            notifyItemRangeChanged(position + getHeaderLayoutCount(), mData.size() - position);
        }
    }

    // ---- header and empty view ----

    /**
     * Adds a view to the header row, which comes before the items. All header views share that
     * one row, stacked vertically.
     */
    public void addHeaderView(View header) {
        boolean created = mHeaderLayout == null;
        if (created) {
            mHeaderLayout = new LinearLayout(header.getContext());
            mHeaderLayout.setOrientation(LinearLayout.VERTICAL);
            mHeaderLayout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        mHeaderLayout.addView(header);
        if (created) {
            notifyDataSetChanged();
        }
    }

    /**
     * The number of header rows before the items: 1 once a header view was added, else 0.
     */
    public int getHeaderLayoutCount() {
        return mHeaderLayout == null || mHeaderLayout.getChildCount() == 0 ? 0 : 1;
    }

    /**
     * A flag the adapter only keeps: a grid would lay the header row out as a cell, and the app's
     * lists with a header are no grids.
     */
    public void setHeaderViewAsFlow(boolean headerViewAsFlow) {
        mHeaderViewAsFlow = headerViewAsFlow;
    }

    public boolean isHeaderViewAsFlow() {
        return mHeaderViewAsFlow;
    }

    /**
     * Sets the view shown, alone, while the data is empty. A later call replaces it.
     */
    public void setEmptyView(View emptyView) {
        if (mEmptyLayout == null) {
            mEmptyLayout = new FrameLayout(emptyView.getContext());
            mEmptyLayout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // The container's own params are kept (the RecyclerView stores its holder in them); only
        // the height follows the new view.
        ViewGroup.LayoutParams params = emptyView.getLayoutParams();
        mEmptyLayout.getLayoutParams().height = params != null ? params.height : ViewGroup.LayoutParams.MATCH_PARENT;
        mEmptyLayout.removeAllViews();
        mEmptyLayout.addView(emptyView);
        notifyDataSetChanged();
    }

    private boolean isShowingEmpty() {
        return mEmptyLayout != null && mData.isEmpty();
    }

    // ---- RecyclerView.Adapter ----

    @Override
    public int getItemCount() {
        return isShowingEmpty() ? 1 : getHeaderLayoutCount() + mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (isShowingEmpty()) {
            return EMPTY_VIEW;
        }
        if (position < getHeaderLayoutCount()) {
            return HEADER_VIEW;
        }
        return getDataViewType(position - getHeaderLayoutCount());
    }

    /**
     * View type of the item at this data index.
     */
    protected int getDataViewType(int index) {
        return ITEM_VIEW;
    }

    /**
     * Layout inflated for an item view type.
     */
    protected int getLayoutId(int viewType) {
        return mLayoutResId;
    }

    @NonNull
    @Override
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        if (viewType == HEADER_VIEW) {
            return createHolder(mHeaderLayout);
        }
        if (viewType == EMPTY_VIEW) {
            return createHolder(mEmptyLayout);
        }
        View itemView = LayoutInflater.from(mContext).inflate(getLayoutId(viewType), parent, false);
        K holder = createHolder(itemView);
        itemView.setOnClickListener(v -> {
            int index = toDataIndex(holder);
            if (mOnItemClickListener != null && index >= 0) {
                mOnItemClickListener.onItemClick(this, v, index);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        int viewType = holder.getItemViewType();
        if (viewType != HEADER_VIEW && viewType != EMPTY_VIEW) {
            convert(holder, mData.get(position - getHeaderLayoutCount()));
        }
    }

    /**
     * Data index of the holder's row, or -1 when it has none (removed or not a data row).
     */
    private int toDataIndex(BaseViewHolder holder) {
        int position = holder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION || isShowingEmpty()) {
            return -1;
        }
        int index = position - getHeaderLayoutCount();
        return index < mData.size() ? index : -1;
    }

    void onChildClick(BaseViewHolder holder, View view) {
        int index = toDataIndex(holder);
        if (mOnItemChildClickListener != null && index >= 0) {
            mOnItemChildClickListener.onItemChildClick(this, view, index);
        }
    }

    /**
     * Makes the holder: BaseViewHolder, or the subclass named as K by the adapter's class.
     */
    @SuppressWarnings("unchecked")
    private K createHolder(View view) {
        if (mHolderClass == null) {
            mHolderClass = findHolderClass();
        }
        BaseViewHolder holder;
        if (mHolderClass == BaseViewHolder.class) {
            holder = new BaseViewHolder(view);
        } else {
            try {
                boolean inner = mHolderClass.isMemberClass() && !Modifier.isStatic(mHolderClass.getModifiers());
                Constructor<?> constructor = inner
                        ? mHolderClass.getDeclaredConstructor(mHolderClass.getEnclosingClass(), View.class)
                        : mHolderClass.getDeclaredConstructor(View.class);
                constructor.setAccessible(true);
                holder = (BaseViewHolder) (inner ? constructor.newInstance(this, view) : constructor.newInstance(view));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create " + mHolderClass.getName() + "(View)", e);
            }
        }
        holder.mAdapter = this;
        return (K) holder;
    }

    private Class<?> findHolderClass() {
        for (Class<?> c = getClass(); c != null && c != BaseQuickAdapter.class; c = c.getSuperclass()) {
            Type superType = c.getGenericSuperclass();
            if (superType instanceof ParameterizedType) {
                for (Type arg : ((ParameterizedType) superType).getActualTypeArguments()) {
                    Type raw = arg instanceof ParameterizedType ? ((ParameterizedType) arg).getRawType() : arg;
                    if (raw instanceof Class && BaseViewHolder.class.isAssignableFrom((Class<?>) raw)) {
                        return (Class<?>) raw;
                    }
                }
            }
        }
        return BaseViewHolder.class;
    }
}
