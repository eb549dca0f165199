package com.telsaria.quickacting.statistics;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.telsaria.quickacting.R;
import com.telsaria.quickacting.view.activity.workbench.StatisticsActivity;
import com.telsaria.quickacting.view.fragment.workbench.MyStatisticsFragment;

import org.junit.Test;

import java.time.LocalDate;

/** The picked day of my attendance (T8) reaching the day panel. */
public class StatisticsRulesTest extends StatisticsScreenTest {

    @Test
    public void myDayPanelShowsOnlyThePickedDay() {
        addPunch("2", TODAY, "08:50:00", "in", 8);
        loginAs(EMPLOYEE);
        StatisticsActivity hub = launch(StatisticsActivity.class);
        View my = fragment(hub, MyStatisticsFragment.class).getView();
        waitUntil("today", () -> text(my, R.id.tv_clock_in_status).equals("正常"));

        LocalDate yesterday = LocalDate.now().minusDays(1);
        if (yesterday.getMonthValue() != LocalDate.now().getMonthValue()) {
            click(my.findViewById(R.id.iv_pre_month));
        }
        click(findText(my.findViewById(R.id.calendarView), String.valueOf(yesterday.getDayOfMonth())));
        waitUntil("yesterday", () -> text(my, R.id.tv_clock_in_status).equals("缺卡"));
        assertEquals(View.VISIBLE, my.findViewById(R.id.group_to_handle).getVisibility());
        assertEquals(View.GONE, my.findViewById(R.id.tv_clock_in_addr).getVisibility());

        if (yesterday.getMonthValue() != LocalDate.now().getMonthValue()) {
            click(my.findViewById(R.id.iv_next_month));
        }
        click(findText(my.findViewById(R.id.calendarView), String.valueOf(LocalDate.now().getDayOfMonth())));
        waitUntil("today again", () -> text(my, R.id.tv_clock_in_status).equals("正常"));
        assertEquals(View.GONE, my.findViewById(R.id.group_to_handle).getVisibility());
        assertEquals(View.VISIBLE, my.findViewById(R.id.tv_clock_in_addr).getVisibility());
        assertEquals("文三路 100 号", text(my, R.id.tv_clock_in_addr));
    }
}
