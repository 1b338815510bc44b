/*
 * A tab's contract: its title text, icon id and the fragment it shows.
 */
package com.bx.hmm.vehicle.ui.Title;

import com.bx.hmm.vehicle.ui.fragment.UiBaseFragment;

public interface ITitlePager  {

    CharSequence getTitle();

    int getIconId();

    UiBaseFragment getFragment();

}
