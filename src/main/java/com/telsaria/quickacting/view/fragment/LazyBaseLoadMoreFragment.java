/*
 * Base fragment for a paged list. It inflates the root, caches it weakly, and runs initView and
 * initData once per inflated root, after it is both prepared and visible. initView wraps the
 * subclass adapter in a header/footer adapter and attaches an endless-scroll listener. When the
 * end of the list is reached, the listener sets the footer to loading and calls loadData while
 * pageNo does not exceed totalPage; otherwise it shows the end footer. The shown code only reads
 * pageNo and totalPage, and passes scroll events to two hooks that do nothing by default.
 */
package com.telsaria.quickacting.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telsaria.quickacting.R;
import com.telsaria.quickacting.base.BaseFragment;
import com.telsaria.quickacting.base.BasePresenter;
import com.telsaria.quickacting.constant.Constant;
import com.telsaria.quickacting.widget.loadrecycleview.EndlessRecyclerOnScrollListener;
import com.telsaria.quickacting.widget.loadrecycleview.HeaderAndFooterRecyclerViewAdapter;
import com.telsaria.quickacting.widget.loadrecycleview.RecyclerViewStateUtils;
import com.telsaria.quickacting.widget.loadrecycleview.widget.LoadingFooter;

import java.lang.ref.WeakReference;

public abstract class LazyBaseLoadMoreFragment<T extends BasePresenter> extends BaseFragment {
    protected WeakReference<View> mRootView;
    public Context context;
    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;
    /**
     * Both flags are cleared after a load, so visibility must be reported again before a newly
     * inflated root is initialized.
     */
    public boolean isVisible = false;
    public boolean isPrepared = false;
    public T mPresenter;
    /**
     * Compared in onLoadNextPage: with the defaults of 1 and 1, the first scroll to the end still
     * loads.
     */
    public int pageNo = 1;
    public int totalPage = 1;
    private HeaderAndFooterRecyclerViewAdapter mHeaderAndFooterRecyclerViewAdapter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        activity = (AppCompatActivity) getActivity();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only becoming visible is handled, and it only triggers lazyLoad; becoming invisible does
        // nothing here.
        if (getUserVisibleHint()) {
            isVisible = true;
            lazyLoad(mRootView == null ? null : mRootView.get());
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            isVisible = true;
            lazyLoad(mRootView.get());
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mRootView == null || mRootView.get() == null) {
            View view = inflater.inflate(getContextView(), container, false);
            ButterKnife.bind(this, view);
            mRootView = new WeakReference<>(view);
            isPrepared = true;
            lazyLoad(view);
        } else {
            ViewGroup parent = (ViewGroup) mRootView.get().getParent();
            if (parent != null) {
                parent.removeView(mRootView.get());
            }
        }
        return mRootView.get();
    }

    public void lazyLoad(View rootView) {
        // Both flags are required, so whichever of onCreateView or a visibility callback arrives
        // second performs the load.
        if (!isPrepared || !isVisible) {
            return;
        }
        initView(rootView);
        initData();
        // With both flags reset, later visibility callbacks for the same root skip initialization.
        isPrepared = false;
        isVisible = false;
    }

    public void setHeaderView(View view) {
        // Headers can only be added after initView has created the wrapper; calls made before then
        // are ignored.
        if (mHeaderAndFooterRecyclerViewAdapter == null) return;
        mHeaderAndFooterRecyclerViewAdapter.addHeaderView(view);
    }

    @Override
    public void initView(View view) {
        // mRecyclerView must already be bound by ButterKnife in onCreateView. The subclass adapter
        // is wrapped, so the wrapper supplies header and footer positions.
        mHeaderAndFooterRecyclerViewAdapter = new HeaderAndFooterRecyclerViewAdapter(getAdapter());
        mRecyclerView.setAdapter(mHeaderAndFooterRecyclerViewAdapter);
        mRecyclerView.addOnScrollListener(mOnScrollListener);
    }

    /**
     * Sets the footer to loading and calls loadData without changing pageNo.
     */
    public View.OnClickListener mFooterClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            RecyclerViewStateUtils.setFooterViewState(activity, mRecyclerView, Constant.PAGE_SIZE, LoadingFooter.State.Loading, null);
            loadData();
        }
    };

    private EndlessRecyclerOnScrollListener mOnScrollListener = new EndlessRecyclerOnScrollListener() {

        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);
            // While a load is in progress, further end-of-list events return here, so they don't
            // start another load.
            LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(mRecyclerView);
            if (state == LoadingFooter.State.Loading) {
                Log.d("@Cundong", "the state is Loading, just wait..");
                return;
            }

            // Example: pageNo 3 with totalPage 3 still loads, while pageNo 4 shows the end footer
            // instead.
            if (pageNo <= totalPage) {
                RecyclerViewStateUtils.setFooterViewState(activity, mRecyclerView, Constant.PAGE_SIZE, LoadingFooter.State.Loading, null);
                loadData();
            } else {
                //the end
                RecyclerViewStateUtils.setFooterViewState(activity, mRecyclerView, Constant.PAGE_SIZE, LoadingFooter.State.TheEnd, null);
            }
        }

        @Override
        public void Scrolled(RecyclerView recyclerView, int dx, int dy) {
            super.Scrolled(recyclerView, dx, dy);
            // Forwarded after the superclass has handled the event.
            recyclerViewScrolled(recyclerView, dx, dy);
        }

        @Override
        public void ScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.ScrollStateChanged(recyclerView, newState);
            recyclerScrollStateChanged(recyclerView, newState);
        }
    };

    /**
     * Called from initView to build the wrapper.
     */
    public abstract RecyclerView.Adapter getAdapter();

    public abstract void loadData();

    public void recyclerViewScrolled(RecyclerView recyclerView, int dx, int dy) {

    }

    public void recyclerScrollStateChanged(RecyclerView recyclerView, int newState) {

    }
}
