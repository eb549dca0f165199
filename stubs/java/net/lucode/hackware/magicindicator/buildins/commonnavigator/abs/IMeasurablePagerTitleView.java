// Stand-in for MagicIndicator (not served by this machine's registries): the members the app calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/**
 * A title that can tell where its content (e.g. its text) lies inside it, in its own coordinates.
 */
public interface IMeasurablePagerTitleView extends IPagerTitleView {
    int getContentLeft();

    int getContentRight();
}
