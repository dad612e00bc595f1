/*
 * Stand-in for net.cachapa.expandablelayout:expandablelayout, which no registry here serves: a frame whose
 * content is shown when expanded and gone when collapsed. It starts collapsed; app:el_expanded="true" in
 * a layout starts it expanded.
 */
package net.cachapa.expandablelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class ExpandableLayout extends FrameLayout {

    private boolean expanded;

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        expanded = attrs != null && attrs.getAttributeBooleanValue(
                "http://schemas.android.com/apk/res-auto", "el_expanded", false);
        setVisibility(expanded ? View.VISIBLE : View.GONE);
    }

    public boolean isExpanded() {
        return expanded;
    }

    /**
     * This shows the content at once, whereas the library animates expanding.
     */
    public void expand() {
        expanded = true;
        setVisibility(View.VISIBLE);
    }

    public void collapse() {
        expanded = false;
        setVisibility(View.GONE);
    }
}
