// Stand-in for Android-PickerView 4.x (not served by this machine's registries): the item interface whose text a picker shows.
package com.contrarywind.interfaces;

/**
 * An item of an options picker that supplies its own display text. Items that do not implement it are
 * shown with {@code String.valueOf(item)}.
 */
public interface IPickerViewData {
    String getPickerViewText();
}
