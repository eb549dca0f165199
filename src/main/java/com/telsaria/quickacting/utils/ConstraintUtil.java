package com.telsaria.quickacting.utils;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

/**
 * ConstraintSet wrapper: begin() copies the layout's current constraints, the ConstraintBegin
 * calls change the copy, and commit() applies it to the layout.
 */
public class ConstraintUtil {

    private final ConstraintLayout mConstraintLayout;

    public ConstraintUtil(ConstraintLayout constraintLayout) {
        mConstraintLayout = constraintLayout;
    }

    public ConstraintBegin begin() {
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(mConstraintLayout);
        return new ConstraintBegin(mConstraintLayout, constraintSet);
    }

    /**
     * All ids are view ids; a target id of 0 (ConstraintSet.PARENT_ID) means the parent layout.
     */
    public static class ConstraintBegin {

        private final ConstraintLayout mConstraintLayout;
        private final ConstraintSet mConstraintSet;

        ConstraintBegin(ConstraintLayout constraintLayout, ConstraintSet constraintSet) {
            mConstraintLayout = constraintLayout;
            mConstraintSet = constraintSet;
        }

        /**
         * Drops every constraint of the view from the set; commit() then leaves that view as it
         * is unless later calls give it new constraints.
         */
        public ConstraintBegin clear(int viewId) {
            mConstraintSet.clear(viewId);
            return this;
        }

        public ConstraintBegin Left_toLeftOf(int viewId, int targetId) {
            mConstraintSet.connect(viewId, ConstraintSet.LEFT, targetId, ConstraintSet.LEFT);
            return this;
        }

        public ConstraintBegin Right_toRightOf(int viewId, int targetId) {
            mConstraintSet.connect(viewId, ConstraintSet.RIGHT, targetId, ConstraintSet.RIGHT);
            return this;
        }

        public ConstraintBegin Top_toBottomOf(int viewId, int targetId) {
            mConstraintSet.connect(viewId, ConstraintSet.TOP, targetId, ConstraintSet.BOTTOM);
            return this;
        }

        public ConstraintBegin setMarginTop(int viewId, int px) {
            mConstraintSet.setMargin(viewId, ConstraintSet.TOP, px);
            return this;
        }

        /**
         * A width of 0 (MATCH_CONSTRAINT) follows the constraints.
         */
        public ConstraintBegin setWidth(int viewId, int width) {
            mConstraintSet.constrainWidth(viewId, width);
            return this;
        }

        public ConstraintBegin setHeight(int viewId, int height) {
            mConstraintSet.constrainHeight(viewId, height);
            return this;
        }

        public void commit() {
            mConstraintSet.applyTo(mConstraintLayout);
        }
    }
}
