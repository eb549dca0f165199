/*
 * Shows the activity_update_calndar layout and nothing else; it reads no extras, binds no views
 * and sets no listeners.
 */
package com.telsaria.quickacting.view.activity.calendar;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.telsaria.quickacting.R;

/**
 * 更新计划
 */
public class UpdateCalndarActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_calndar);
    }
}
