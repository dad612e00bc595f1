package com.pellevan.myticketbuddy.utilities;

import android.support.design.bottomnavigation.LabelVisibilityMode;
import android.support.design.widget.BottomNavigationView;

/**
 * Turns off the bottom navigation's shifting mode, so that every tab keeps its label shown and
 * the items do not move when one is selected.
 */
public class BottomNavigationViewHelper {

    public static void removeShiftMode(BottomNavigationView view) {
        // LABELED shows the label on every item, not only on the selected one.
        view.setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
        // Selected items no longer slide sideways.
        view.setItemHorizontalTranslationEnabled(false);
    }
}
