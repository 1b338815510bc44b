/*
 * Tab pager that builds a UiMyCenterFragment on the first getFragment call and reuses that
 * instance afterwards.
 */
package com.bx.hmm.vehicle.ui.Title;

import com.bx.hmm.vehicle.ui.fragment.UiMyCenterFragment;

public class MyCenterTitlePager extends AbstractTitlePager {

    public MyCenterTitlePager(CharSequence title, int iconId) {
        super(title, iconId);
    }

    @Override
    protected void initializationFragment() {
        fragment = new UiMyCenterFragment();
    }
}
