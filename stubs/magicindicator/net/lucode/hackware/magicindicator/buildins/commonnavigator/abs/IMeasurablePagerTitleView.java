// Stand-in for the MagicIndicator library, which no registry serves: only the members this app calls, written from its callers.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/** A title that can say where its content (text) sits, in its parent's coordinates. */
public interface IMeasurablePagerTitleView extends IPagerTitleView {
    int getContentLeft();

    int getContentTop();

    int getContentRight();

    int getContentBottom();
}
