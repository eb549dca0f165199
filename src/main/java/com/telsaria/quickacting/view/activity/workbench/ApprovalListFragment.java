/*
 * Shows one paged list of approvals, picked by the type argument and filtered by a status chosen
 * on a three-segment control, and opens a detail screen when a row is tapped. loadData sends a
 * request for the current pageNo and status to the presenter method for the type, and the
 * presenter answers through one success or one failure callback. Every success goes through
 * showPage, which merges the rows, computes totalPage and advances pageNo. refreshData owns the
 * adapter and its empty view. pageNo, totalPage, mRecyclerView and mFooterClick come from the
 * load-more base.
 */
package com.telsaria.quickacting.view.activity.workbench;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.telsaria.quickacting.R;
import com.telsaria.quickacting.constant.ApprovalConstant;
import com.telsaria.quickacting.contract.workbench.ApprovalListContract;
import com.telsaria.quickacting.entity.workbench.ApprovalDetails;
import com.telsaria.quickacting.entity.workbench.RequestApprovalList;
import com.telsaria.quickacting.presenter.workbench.ApprovalListPresenter;
import com.telsaria.quickacting.utils.ToastUtils;
import com.telsaria.quickacting.view.adapter.workbench.ApprovalListAdapter;
import com.telsaria.quickacting.view.fragment.LazyBaseLoadMoreFragment;
import com.telsaria.quickacting.widget.loadrecycleview.RecyclerViewStateUtils;
import com.telsaria.quickacting.widget.loadrecycleview.widget.LoadingFooter;
import com.sevenheaven.segmentcontrol.SegmentControl;

import java.util.ArrayList;
import java.util.List;

public class ApprovalListFragment extends LazyBaseLoadMoreFragment<ApprovalListPresenter> implements ApprovalListContract.View {
    public static final String PARAM_TYPE = "type";
    private static final String TAG = "ApprovalListFragment";
    @BindView(R.id.segment_control)
    SegmentControl segmentControl;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private ApprovalListAdapter mApprovalListAdapter;
    /**
     * Status code sent with every request, set from the selected segment to 1, 23 or 5; it starts
     * at 1, the value for segment 0.
     */
    private int mStatus = 1;
    private int mType = ApprovalConstant.TYPE_I_APPROVED;//1待我审批我审批过的 2我发起的 3抄送我的

    @Override
    public void initView(View view) {
        // The list adapter exists before the base wraps it (load-more footer, endless scroll).
        refreshData(new ArrayList<>());
        super.initView(view);
        // Switching segments sets the status and resets pageNo to 1, so loadData clears the list
        // and fetches the first page. An index outside 0 to 2 changes nothing but still calls
        // loadData with the current pageNo.
        segmentControl.setOnSegmentControlClickListener(index -> {
            switch (index) {
                case 0:
                    mStatus = 1;
                    pageNo = 1;
                    break;
                case 1:
                    mStatus = 23;
                    pageNo = 1;
                    break;
                case 2:
                    mStatus = 5;
                    pageNo = 1;
                    break;
            }
            loadData();
        });

    }

    @Override
    public void initData() {
        // getArguments must not be null here; a missing type key yields 0.
        mType = getArguments().getInt(PARAM_TYPE);
        // The presenter is attached before loadData, which calls into it.
        mPresenter = new ApprovalListPresenter();
        mPresenter.attachView(this);
        pageNo = 1;
        loadData();
    }

    /**
     * Each of the three requests carries the current pageNo and mStatus. pageNo only advances in
     * showPage, so a failed request leaves it unchanged and a retry asks for the same page.
     */
    private void getIApprovedList() {
        mPresenter.getIApprovedList(new RequestApprovalList(pageNo, mStatus));
    }

    private void getIInitiatedList() {
        mPresenter.getIInitiatedList(new RequestApprovalList(pageNo, mStatus));
    }

    private void getCcMyApprovalList() {
        mPresenter.getCcMyApprovalList(new RequestApprovalList(pageNo, mStatus));
    }


    @Override
    public void getIApprovedListSucc(List<ApprovalDetails> detailsList) {
        showPage(detailsList);
    }

    @Override
    public void getIApprovedListFail(String errorMsg) {
        // Page 1 emptied the list before the request, so after a failure it stays empty; the footer
        // of a longer list offers a retry.
        ToastUtils.showLong(errorMsg);
        RecyclerViewStateUtils.setFooterViewState(activity, mRecyclerView, RequestApprovalList.PAGE_SIZE, LoadingFooter.State.NetWorkError, mFooterClick);
    }

    @Override
    public void getIInitiatedListSucc(List<ApprovalDetails> detailsList) {
        showPage(detailsList);
    }

    /**
     * Page 1 replaces the list, later pages are appended. A page shorter than PAGE_SIZE is the
     * last one: pageNo then passes totalPage and the footer shows the end.
     */
    private void showPage(List<ApprovalDetails> rows) {
        // A new list is built, so the adapter's current data is copied into it rather than edited
        // in place.
        List<ApprovalDetails> all = new ArrayList<>();
        if (pageNo > 1) {
            all.addAll(mApprovalListAdapter.getData());
        }
        // A null page counts as empty and, like a short page, marks the end.
        if (rows != null) {
            all.addAll(rows);
        }
        refreshData(all);
        // With P as PAGE_SIZE: on page 2, with P rows shown and P new rows, the list grows to 2P,
        // totalPage becomes 3 and pageNo becomes 3, so the footer stays Normal. A following page
        // of fewer than P rows sets totalPage to 3 and pageNo to 4, which gives TheEnd.
        totalPage = rows == null || rows.size() < RequestApprovalList.PAGE_SIZE ? pageNo : pageNo + 1;
        pageNo++;
        RecyclerViewStateUtils.setFooterViewState(activity, mRecyclerView, RequestApprovalList.PAGE_SIZE,
                pageNo > totalPage ? LoadingFooter.State.TheEnd : LoadingFooter.State.Normal, null);
    }

    private void refreshData(List<ApprovalDetails> detailsList) {
        // The first call creates the adapter and the layout manager; later calls only swap the
        // data.
        if (mApprovalListAdapter == null) {
            mApprovalListAdapter = new ApprovalListAdapter(R.layout.item_approval_list, detailsList);
            recyclerView.setLayoutManager(new LinearLayoutManager(activity));
            recyclerView.setAdapter(mApprovalListAdapter);
        } else {
            mApprovalListAdapter.setNewData(detailsList);
        }
        if (detailsList == null || detailsList.size() == 0) {
            // The empty view is inflated with no parent and handed to the adapter, which shows it
            // while the list is empty.
            View emptyView = LayoutInflater.from(activity).inflate(R.layout.custom_empty_view, null, false);
            mApprovalListAdapter.setEmptyView(emptyView);
        } else {
            // The listener reads rows by position from this list, the one just given to the
            // adapter, which is why it is set again on every non-empty refresh.
            mApprovalListAdapter.setOnItemClickListener((adapter, view, position) -> {
                onItem(detailsList.get(position), position);
            });
        }
    }

    private void onItem(ApprovalDetails approvalDetails, int position) {
        String type = approvalDetails.getType();
        Bundle bundle = new Bundle();
        // Rows whose type equals the reissue-card string open their own detail screen. Every other
        // row, including one with a null type, opens the general screen, and both screens receive
        // the row and this list's mType.
        if (getResources().getString(R.string.reissue_card).equals(type)) {
            bundle.putSerializable("approval_detail", approvalDetails);
            bundle.putInt("type", mType);
            startActivity(ReissueCardDetailsActivity.class, bundle);
        } else {
            bundle.putSerializable("approval_detail", approvalDetails);
            bundle.putInt("type", mType);
            startActivity(ApprovalDetailsActivity.class, bundle);
        }
    }

    @Override
    public void getIInitiatedListFail(String errorMsg) {
        ToastUtils.showLong(errorMsg);
        RecyclerViewStateUtils.setFooterViewState(activity, mRecyclerView, RequestApprovalList.PAGE_SIZE, LoadingFooter.State.NetWorkError, mFooterClick);
    }

    @Override
    public void getCcMyApprovalListSucc(List<ApprovalDetails> detailsList) {
        showPage(detailsList);
    }

    @Override
    public void getCcMyApprovalListFail(String errorMsg) {
        ToastUtils.showLong(errorMsg);
        RecyclerViewStateUtils.setFooterViewState(activity, mRecyclerView, RequestApprovalList.PAGE_SIZE, LoadingFooter.State.NetWorkError, mFooterClick);
    }

    @Override
    public int getContextView() {
        return R.layout.fragment_approval_list;
    }

    @Override
    public RecyclerView.Adapter getAdapter() {
        // The adapter is built in refreshData, so this returns null if asked before initView has
        // run.
        return mApprovalListAdapter;
    }

    @Override
    public void loadData() {
        // Page 1 clears the list before the request, so the empty view shows until the response
        // arrives.
        if (pageNo == 1) {
            refreshData(new ArrayList<>());
        }
        // An mType that matches none of the three constants sends no request, so the list stays as
        // it was, which is empty on page 1.
        switch (mType) {
            case ApprovalConstant.TYPE_I_APPROVED:
                getIApprovedList();
                break;
            case ApprovalConstant.TYPE_I_INITIATED:
                getIInitiatedList();
                break;
            case ApprovalConstant.TYPE_CC_MY:
                getCcMyApprovalList();
                break;
            default:
                break;
        }
    }
}
