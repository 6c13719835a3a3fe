// Stand-in for the MagicIndicator library, which no registry serves: only the members this app calls, written from its callers.
package net.lucode.hackware.magicindicator;

import android.animation.ValueAnimator;

/**
 * Drives a MagicIndicator when the pages are not a ViewPager (for example plain fragments or a
 * filter row): the caller says which index is now selected.
 */
public class FragmentContainerHelper {
    private final MagicIndicator magicIndicator;
    private int lastIndex = -1;
    private ValueAnimator animator;

    public FragmentContainerHelper(MagicIndicator magicIndicator) {
        this.magicIndicator = magicIndicator;
    }

    public void handlePageSelected(int selectedIndex) {
        handlePageSelected(selectedIndex, true);
    }

    /**
     * Never reports scroll states, whereas the library sends settling and then idle around its
     * animation.
     */
    public void handlePageSelected(final int selectedIndex, boolean smooth) {
        if (lastIndex == selectedIndex) {
            return;
        }
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        final int from = lastIndex;
        lastIndex = selectedIndex;
        magicIndicator.onPageSelected(selectedIndex);
        if (!smooth || from < 0) {
            magicIndicator.onPageScrolled(selectedIndex, 0f, 0);
            return;
        }
        // Animate the indicator from the old title to the new one, as a pager scroll would.
        animator = ValueAnimator.ofFloat(from, selectedIndex);
        animator.setDuration(150);
        animator.addUpdateListener(a -> {
            float value = (Float) a.getAnimatedValue();
            int position = (int) Math.floor(value);
            magicIndicator.onPageScrolled(position, value - position, 0);
        });
        animator.start();
    }
}
