/*
 * Tab pager with no fragment hook, so getFragment yields a plain UiBaseFragment.
 */
package com.bx.hmm.vehicle.ui.Title;

public class HomeTitlePager extends AbstractTitlePager {

    public HomeTitlePager(CharSequence title, int iconId) {
        super(title, iconId);
    }
}
