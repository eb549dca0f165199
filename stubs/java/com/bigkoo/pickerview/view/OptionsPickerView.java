// Stand-in for Android-PickerView 4.x (not served by this machine's registries): the members the app calls.
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.interfaces.IPickerViewData;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * A picker of up to three columns of items. With setPicker(list1, list2) the second column lists
 * list2.get(first column's index) (linked); with setNPicker the columns are independent.
 * returnData() reports the three indices to the OnOptionsSelectListener.
 */
public class OptionsPickerView<T> extends BasePickerView {
    private final WheelView[] wheels;

    private List<List<T>> mOptions2LinkedItems;
    private List<T> mOptions2Items;
    private List<T> mOptions3Items;
    private boolean linked;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        wheels = findWheels("options1", "options2", "options3");
        wheels[0].setOnItemSelectedListener(index -> {
            if (linked && mOptions2LinkedItems != null) {
                wheels[1].setItems(texts(subList(index)));
            }
        });
        updateVisibility();
        onCustomLayoutReady();
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        linked = true;
        mOptions2LinkedItems = options2Items;
        mOptions2Items = null;
        mOptions3Items = null;
        wheels[0].setItems(texts(options1Items));
        wheels[0].setCurrentItem(mPickerOptions.option1);
        if (options2Items != null) {
            wheels[1].setItems(texts(subList(wheels[0].getCurrentItem())));
            wheels[1].setCurrentItem(mPickerOptions.option2);
        }
        updateVisibility();
    }

    public void setNPicker(List<T> options1Items, List<T> options2Items, List<T> options3Items) {
        linked = false;
        mOptions2LinkedItems = null;
        mOptions2Items = options2Items;
        mOptions3Items = options3Items;
        wheels[0].setItems(texts(options1Items));
        wheels[1].setItems(texts(options2Items));
        wheels[2].setItems(texts(options3Items));
        applySelection();
        updateVisibility();
    }

    /**
     * Turns the columns to these indices (each moved into its column's range).
     */
    public void setSelectOptions(int option1, int option2, int option3) {
        mPickerOptions.option1 = option1;
        mPickerOptions.option2 = option2;
        mPickerOptions.option3 = option3;
        applySelection();
    }

    /**
     * Reports the shown indices to the OnOptionsSelectListener; columns without items give 0.
     */
    public void returnData() {
        if (mPickerOptions.optionsSelectListener != null) {
            // This stub always passes null as the last argument, where the library's picker passes
            // the view that was clicked to confirm, so a listener that reads that view gets null
            // here.
            mPickerOptions.optionsSelectListener.onOptionsSelect(
                    wheels[0].getCurrentItem(), wheels[1].getCurrentItem(), wheels[2].getCurrentItem(), null);
        }
    }

    private void applySelection() {
        wheels[0].setCurrentItem(mPickerOptions.option1);
        if (linked && mOptions2LinkedItems != null) {
            wheels[1].setItems(texts(subList(wheels[0].getCurrentItem())));
        }
        wheels[1].setCurrentItem(mPickerOptions.option2);
        wheels[2].setCurrentItem(mPickerOptions.option3);
    }

    private List<T> subList(int option1) {
        if (mOptions2LinkedItems == null || option1 < 0 || option1 >= mOptions2LinkedItems.size()) {
            return null;
        }
        return mOptions2LinkedItems.get(option1);
    }

    private void updateVisibility() {
        wheels[0].setVisibility(View.VISIBLE);
        boolean second = linked ? mOptions2LinkedItems != null : mOptions2Items != null;
        wheels[1].setVisibility(second ? View.VISIBLE : View.GONE);
        wheels[2].setVisibility(!linked && mOptions3Items != null ? View.VISIBLE : View.GONE);
    }

    private static List<String> texts(List<?> items) {
        List<String> texts = new ArrayList<>();
        if (items != null) {
            for (Object item : items) {
                texts.add(item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item));
            }
        }
        return texts;
    }
}
