/*
 * Base for tab pagers that keep a title and icon id and create their fragment lazily. getFragment
 * calls the subclass hook initializationFragment on first use. If the hook leaves the field null,
 * it falls back to a plain UiBaseFragment, so getFragment never returns null.
 */
package com.bx.hmm.vehicle.ui.Title;

import com.bx.hmm.vehicle.ui.fragment.UiBaseFragment;

public abstract class AbstractTitlePager implements ITitlePager {

    protected CharSequence title;

    protected int iconId;

    protected UiBaseFragment fragment;

    public AbstractTitlePager(CharSequence title, int iconId) {
        this.title = title;
        this.iconId = iconId;
    }

    @Override
    public UiBaseFragment getFragment() {
        if (fragment == null)
            initializationFragment();
        if (fragment == null)
            fragment = new UiBaseFragment();
        return fragment;
    }

    /**
     * The default hook does nothing, which leads getFragment to the UiBaseFragment fallback.
     */
    protected void initializationFragment() {

    }

    @Override
    public CharSequence getTitle() {
        return title;
    }

    @Override
    public int getIconId() {
        return iconId;
    }

    public void setTitle(CharSequence title) {
        this.title = title;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }
}
