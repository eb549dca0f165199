/*
 * Renders a day's schedule entries with a title, start and end clock times, a status (not started,
 * in progress or finished) and timeline connector lines. setSelectDate must be called with the
 * chosen day before any status is shown; until then the status views are left as they are. Status
 * is worked out by placing each entry's hour and minute on the selected day and comparing that
 * moment with the current time, so only the clock part of each entry's times is used. The top
 * connector is hidden on the first entry and the bottom connector on the last, counting entries
 * after any header views.
 */
package com.telsaria.quickacting.view.adapter.calendar;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.constant.TimeConstants;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ldf.calendar.model.CalendarDate;
import com.telsaria.quickacting.R;
import com.telsaria.quickacting.entity.calendar.CalendarEntity;
import com.telsaria.quickacting.utils.TimeUtils;

import java.util.Calendar;
import java.util.List;

/**
 * 描述 日程列表适配器
 */
public class CalendarListAdapter extends BaseQuickAdapter<CalendarEntity, BaseViewHolder> {

    /**
     * Shared mutable calendar: getTimeSpan overwrites its hour and minute on every call, and
     * seconds and milliseconds stay as they were when setSelectDate ran.
     */
    private Calendar mSelectDate;

    public CalendarListAdapter(int layoutResId, @Nullable List<CalendarEntity> data) {
        super(layoutResId, data);
    }

    public void setSelectDate(CalendarDate dateInfo) {
        mSelectDate = Calendar.getInstance();
        // The code treats CalendarDate months as 1-based, while Calendar months start at 0, hence
        // the minus one.
        mSelectDate.set(dateInfo.getYear(), dateInfo.getMonth() - 1, dateInfo.getDay());
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CalendarEntity item) {
        helper.setText(R.id.tv_name, item.getTitle());
        String startStr = getHMStr(item.getStartTime());
        helper.setText(R.id.tv_start_time, startStr);
        String endStr = getHMStr(item.getEndTime());
        helper.setText(R.id.tv_end_time, endStr);
        if (mSelectDate != null) {
            ImageView ivStatus = helper.getView(R.id.iv_status);
            TextView tv = helper.getView(R.id.tv_status);
            // getTimeSpanByNow gives the given time minus now, so the negation is positive once
            // the moment has passed. Example: start 09:00, end 11:00, now 10:00 on the selected
            // day gives startSpan +3,600,000 and endSpan -3,600,000, which is in progress.
            long startSpan = -getTimeSpan(startStr);
            long endSpan = -getTimeSpan(endStr);
            // A start that has not passed yet, or falls exactly now, counts as not started.
            if (startSpan <= 0) {
                ivStatus.setImageResource(R.mipmap.img_calendar_unfinished);
                tv.setText("未开始");
            } else {
                // The start has passed here, so an end that has not passed yet, or falls exactly
                // now, means in progress; otherwise the entry is finished.
                if (startSpan >= 0 && endSpan <= 0) {
                    ivStatus.setImageResource(R.mipmap.img_calendar_processing);
                    tv.setText("进行中");
                } else {
                    ivStatus.setImageResource(R.mipmap.img_calendar_finished);
                    tv.setText("已结束");
                }
            }
        }
        // Adapter positions include header views, so subtracting them gives the index into
        // getData(). For example, with one header, adapter position 1 is index 0.
        int index = helper.getAdapterPosition() - getHeaderLayoutCount();
        if (index == 0) {
            helper.setVisible(R.id.v_line_top, false);
            // A single entry is both first and last, so both of its connectors are hidden.
            if (index == getData().size() - 1) {
                helper.setVisible(R.id.v_line_bottom, false);
            } else {
                helper.setVisible(R.id.v_line_bottom, true);
            }
        } else {
            if (index == getData().size() - 1) {
                helper.setVisible(R.id.v_line_top, true);
                helper.setVisible(R.id.v_line_bottom, false);
            } else {
                helper.setVisible(R.id.v_line_top, true);
                helper.setVisible(R.id.v_line_bottom, true);
            }
        }
    }

    /**
     * Keeps only the text after the last space, which is the clock part of a date-and-time string;
     * text without a space yields an empty string.
     */
    private String getHMStr(String time) {
        String hmStr = "";
        int n = time.lastIndexOf(" ");
        if (n != -1) {
            hmStr = time.substring(n + 1);
        }
        return hmStr;
    }

    /**
     * Returns milliseconds from now to the selected day at the given hour and minute, negative
     * when that moment is past; it needs mSelectDate to be set, which convert checks before
     * calling it.
     */
    private long getTimeSpan(String time) {
        int hour = TimeUtils.getHourByHM(time);
        int minute = TimeUtils.getMinuteByHM(time);
        mSelectDate.set(Calendar.HOUR_OF_DAY, hour);
        mSelectDate.set(Calendar.MINUTE, minute);
        return com.blankj.utilcode.util.TimeUtils.getTimeSpanByNow(mSelectDate.getTimeInMillis(), TimeConstants.MSEC);
    }
}
