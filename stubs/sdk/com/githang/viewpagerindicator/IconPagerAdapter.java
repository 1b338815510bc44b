// Stand-in for the view pager indicator library's IconPagerAdapter: a pager adapter that also gives each page's tab icon.
package com.githang.viewpagerindicator;

public interface IconPagerAdapter {
    int getIconResId(int index);

    int getCount();
}
