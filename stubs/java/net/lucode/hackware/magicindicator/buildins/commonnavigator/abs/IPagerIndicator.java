// Stand-in for MagicIndicator (not served by this machine's registries): the members the app calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/**
 * The marker of a CommonNavigator; it is told where the selected title lies.
 */
public interface IPagerIndicator {
    /**
     * The selected title spans left to right (in the navigator's coordinates).
     */
    void onSelectedTitle(int left, int right);
}
