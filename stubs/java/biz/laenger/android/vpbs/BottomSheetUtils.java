/*
 * Stand-in for biz.laenger.android:vpbs, which no registry here serves. The original lets a bottom sheet
 * scroll the page its ViewPager shows; the design library's BottomSheetBehavior here already finds the
 * sheet's nested scrolling child, so setting up the pager only asks it to lay out again on a page change.
 */
package biz.laenger.android.vpbs;

import android.support.v4.view.ViewPager;

public final class BottomSheetUtils {

    private BottomSheetUtils() {
    }

    public static void setupViewPager(final ViewPager viewPager) {
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                viewPager.requestLayout();
            }
        });
    }
}
