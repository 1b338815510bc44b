/*
 * Tab pager that builds a UiOrderManagerFragment on the first getFragment call and reuses that
 * instance afterwards, as the base class caches it.
 */
package com.bx.hmm.vehicle.ui.Title;

import com.bx.hmm.vehicle.ui.fragment.UiOrderManagerFragment;

public class OrderManagerTitlePager extends AbstractTitlePager {
    @Override
    protected void initializationFragment() {
        fragment = new UiOrderManagerFragment();
    }

    public OrderManagerTitlePager(CharSequence title, int iconId) {
        super(title, iconId);
    }
}
