/*
 * Tab pager that builds a UiDataInfoListFragment on the first getFragment call and reuses that
 * instance afterwards.
 */
package com.bx.hmm.vehicle.ui.Title;

import com.bx.hmm.vehicle.ui.fragment.UiDataInfoListFragment;

public class InfoTitlePager extends AbstractTitlePager {

    public InfoTitlePager(CharSequence title, int iconId) {
        super(title, iconId);
    }

    @Override
    protected void initializationFragment() {
        fragment = new UiDataInfoListFragment();
    }
}
