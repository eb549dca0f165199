/*
 * A centred horizontal row holding a small spinner and a grey label, used as the list's last row.
 * setState stores one of four states and updates both children, showing the spinner only while
 * Loading; getState reads the stored value back, and the footer itself starts no loading.
 */
package com.telsaria.quickacting.widget.loadrecycleview.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表底部的加载状态：上拉加载更多 / 加载中 / 没有更多了 / 网络异常，点击重试
 */
public class LoadingFooter extends LinearLayout {

    public enum State {
        Normal, TheEnd, Loading, NetWorkError
    }

    private State mState = State.Normal;
    private final ProgressBar mProgressBar;
    private final TextView mTextView;

    public LoadingFooter(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // 12 dp of padding on every side, converted to pixels for the screen's density; the label
        // reuses half of it as its left gap.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        setPadding(padding, padding, padding, padding);
        // Preset RecyclerView params mean the wrapper adapter's FixedViewHolder keeps them: full
        // width, own height.
        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The spinner is a 20 dp square, converted for the density like the padding.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
        mProgressBar = new ProgressBar(context);
        addView(mProgressBar, new LayoutParams(size, size));
        mTextView = new TextView(context);
        mTextView.setTextColor(Color.parseColor("#ff999999"));
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        mTextView.setPadding(padding / 2, 0, 0, 0);
        addView(mTextView);
        // Setting Normal here fills the label and hides the spinner before the footer is first
        // shown.
        setState(State.Normal);
    }

    public State getState() {
        return mState;
    }

    public void setState(State state) {
        mState = state;
        mProgressBar.setVisibility(state == State.Loading ? View.VISIBLE : View.GONE);
        switch (state) {
            case Loading:
                mTextView.setText("加载中...");
                break;
            case TheEnd:
                mTextView.setText("没有更多了");
                break;
            case NetWorkError:
                mTextView.setText("网络异常，点击重试");
                break;
            // Normal ends up here and shows the prompt to pull up for more.
            default:
                mTextView.setText("上拉加载更多");
                break;
        }
    }
}
