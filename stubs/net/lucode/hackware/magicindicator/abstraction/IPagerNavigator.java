// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), which the registry does not serve: only the members this app calls.
package net.lucode.hackware.magicindicator.abstraction;

/** What a MagicIndicator drives: the tab strip, built when attached and rebuilt on notifyDataSetChanged. */
public interface IPagerNavigator {
    void onAttachToMagicIndicator();

    void notifyDataSetChanged();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
