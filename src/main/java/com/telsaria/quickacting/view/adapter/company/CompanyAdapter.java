/*
 * Shows a list of companies in a RecyclerView, each row with a name, a logo and a join button
 * whose label and enabled state follow the company status. The caller passes the list in, can
 * replace it with setData, and picks one of two row layouts with setShowType. Taps on the row or
 * on the button go to one OnItemClickListener along with the row position. Row views are bound
 * through the ButterKnife ViewHolder.
 */
package com.telsaria.quickacting.view.adapter.company;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.telsaria.quickacting.R;
import com.telsaria.quickacting.entity.company.CompanyEntity;
import com.telsaria.quickacting.listener.NoDoubleClickListener;
import com.telsaria.quickacting.utils.ScreenUtils;

import java.util.List;

public class CompanyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * May be null, in which case getItemCount reports no rows and no row is bound.
     */
    private List<CompanyEntity> mList;
    /*打开不同界面 1：创建或加入企业*/
    private int showType;

    /**
     * item点击接口定义
     */
    private OnItemClickListener mOnItemClickListener;

    public CompanyAdapter(Context context, List<CompanyEntity> list) {
        this.mContext = context;
        this.mList = list;
    }

    public void setData(List<CompanyEntity> list) {
        // An empty list clears the rows, so no stale row is left to tap after the last one is
        // gone.
        mList = list;
        notifyDataSetChanged();
    }

    /**
     * Read only when holders are created, so set it before the list first lays out; holders that
     * already exist keep their layout.
     */
    public void setShowType(int showType) {
        this.showType = showType;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Value 1 selects the create-or-join layout, and any other value, including the default 0,
        // uses the plain company row. Both layouts must carry the ids that the ViewHolder binds.
        if (showType == 1) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_create_or_company, parent, false));
        }
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_company, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;

        CompanyEntity entity = mList.get(position);
        viewHolder.tvName.setText(entity.getCompanyName());

        // When there is a logo URL, Glide loads it center-cropped, with the corners rounded by 7
        // dp converted to pixels for this screen.
        if (!TextUtils.isEmpty(entity.getLogo())) {
            Glide.with(mContext).load(entity.getLogo())
                    .apply(new RequestOptions()
                            .centerCrop()
                            .transform(new RoundedCorners(ScreenUtils.dip2px(mContext, 7))))
                    .into(viewHolder.ivIcon);
        } else {
            // a reused row must not keep another company's logo
            Glide.with(mContext).clear(viewHolder.ivIcon);
            viewHolder.ivIcon.setImageResource(R.mipmap.img_company_default);
        }

        // The button state and both click handlers are set again on every bind because holders are
        // reused for other positions.
        setBtnJoin(viewHolder, entity, position);
    }

    /**
     * 设置 按钮 文案
     */
    private void setBtnJoin(ViewHolder holder, CompanyEntity entity, int position) {
        String content = "";
        // Statuses 1, 2 and 4 disable the button and status 3 keeps it enabled. Any other value,
        // such as 0, falls to the default label with the button enabled. Every branch sets the
        // enabled state so a reused button never keeps the previous row's state.
        switch (entity.getStatus()) {
            case 1:
                content = "已删除";
                holder.btnJoin.setEnabled(false);
                break;
            case 2:
                content = "已离职";
                holder.btnJoin.setEnabled(false);
                break;
            case 3:
                content = "审核中";
                holder.btnJoin.setEnabled(true);
                break;
            case 4:
                content = "已拒绝";
                holder.btnJoin.setEnabled(false);
                break;
            default:
                content = "申请加入";
                holder.btnJoin.setEnabled(true);
                break;
        }
        holder.btnJoin.setText(content);

        // The button and the whole row report to the same listener with the same position, and the
        // view passed along tells the two apart. The listener field is read at tap time, so it may
        // be set after binding, and a null listener ignores the tap.
        holder.btnJoin.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, position);
                }
            }
        });

        holder.clItem.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }


    /**
     * Its fields are filled by ButterKnife.bind in the constructor, which goes through
     * CompanyAdapter$ViewHolder_ViewBinding.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cl_item)
        View clItem;
        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.btn_join)
        Button btnJoin;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    public interface OnItemClickListener {
        /**
         * position is the adapter position captured when the row was last bound.
         */
        void onItemClick(View view, int position);
    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }
}
