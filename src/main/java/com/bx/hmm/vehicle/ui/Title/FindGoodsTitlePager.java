/*
 * Tab pager that builds a UiFindGoodsFragment on the first getFragment call and reuses that
 * instance afterwards.
 */
package com.bx.hmm.vehicle.ui.Title;

import com.bx.hmm.vehicle.ui.fragment.UiFindGoodsFragment;

public class FindGoodsTitlePager extends AbstractTitlePager {
    public FindGoodsTitlePager(CharSequence title, int iconId) {
        super(title, iconId);
    }

    @Override
    protected void initializationFragment() {
        fragment = new UiFindGoodsFragment();
    }
}
