/*
 * Hosts a four-tab main screen: a view pager of title pages driven by an icon tab indicator, with
 * a title text and a function button above it. onCreate reads the intent to choose the first tab,
 * then initViews builds the pages, wires the pager and indicator, and selects that tab. A
 * page-change listener keeps the title and the function button in step with the tab. On page 0 the
 * button toggles the fragment between two display modes and stores the choice. Activity results
 * from fragments are passed to every fragment and its children.
 */
package com.bx.hmm.vehicle.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bx.hmm.vehicle.R;
import com.bx.hmm.vehicle.adapter.MainFragmentAdapter;
import com.bx.hmm.vehicle.entity.ConfigEntity;
import com.bx.hmm.vehicle.ui.Title.FindGoodsTitlePager;
import com.bx.hmm.vehicle.ui.Title.ITitlePager;
import com.bx.hmm.vehicle.ui.Title.InfoTitlePager;
import com.bx.hmm.vehicle.ui.Title.MyCenterTitlePager;
import com.bx.hmm.vehicle.ui.Title.OrderManagerTitlePager;
import com.bx.hmm.vehicle.ui.fragment.UiFindGoodsFragment;
import com.bx.hmm.vehicle.view.HmmViewPager;
import com.githang.viewpagerindicator.IconTabPageIndicator;

import java.util.ArrayList;
import java.util.List;

public class UiMainActivity extends UiFragmentBaseActivity {

    // main page
    @Bind(R.id.vpMain)
    HmmViewPager vpMain;

    @Bind(R.id.btnHome)
    ImageView btnHome;

    @Bind(R.id.btnFunction)
    ImageView btnFunction;

    @Bind(R.id.tvTitle)
    TextView tvTitle;

    @Bind(R.id.itpiFunctionGuide)
    IconTabPageIndicator itpiFunctionGuide;

    /**
     * Kept so page 0's fragment can be reached to read and set its display mode; assigned in
     * initFragments.
     */
    private FindGoodsTitlePager findGoodsPager;

    MainFragmentAdapter mainAdapter;

    /**
     * Index of the first tab shown, 0 to 3, in the order initFragments adds the pages.
     */
    private int action;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_main);

        ButterKnife.bind(this);

        // pick the initial page from the intent extras
        action = 0;
        Intent intent = getIntent();
        // An action extra takes precedence over a function extra. Action 301 or 302 opens page 2,
        // and any other action value leaves page 0. An unknown function string also leaves page 0.
        if (intent.hasExtra("action")) {
            int act = intent.getIntExtra("action", 0);
            if (act == 301 || act == 302) {
                action = 2;
            }
        } else if (intent.hasExtra("function")) {
            String function = intent.getStringExtra("function");
            if (TextUtils.equals("findgoods", function)) {
                action = 0;
            } else if (TextUtils.equals("info", function)) {
                action = 1;
            } else if (TextUtils.equals("mycenter", function)) {
                action = 3;
            } else if (TextUtils.equals("myorder", function)) {
                action = 2;
            }
        }
        initViews();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result code of 3100 switches the indicator to page 2 and sets its title, whatever the
        // request code is.
        if (resultCode == 3100) {
            itpiFunctionGuide.onPageSelected(2);
            tvTitle.setText(getText(R.string.main_my_order));
        }
        FragmentManager fm = getSupportFragmentManager();
        // The upper 16 bits of the request code are not 0 when a fragment asked; the support
        // library numbers its requests there, not the fragments, so each tab page gets the result.
        int index = requestCode >> 16;
        // Requests started by the activity itself have zero upper bits and are not forwarded to
        // fragments.
        if (index != 0) {
            if (fm.getFragments() == null) {
                return;
            }
            for (Fragment frag : fm.getFragments())
            if (frag != null) {
                handleResult(frag, requestCode, resultCode, data);
            }
        }
    }

    private void handleResult(Fragment frag, int requestCode, int resultCode, Intent data) {
        // The lower 16 bits hold the code the fragment asked with; for requestCode 0x10005 each
        // fragment sees 5. The recursion below repeats this for nested fragments at every depth.
        frag.onActivityResult(requestCode & 0xffff, resultCode, data);
        List<Fragment> frags = frag.getChildFragmentManager().getFragments();
        if (frags != null) {
            for (Fragment f : frags) {
                if (f != null) {
                    handleResult(f, requestCode, resultCode, data);
                }
            }
        }
    }

    private void initViews(){
        List<ITitlePager> fragments = initFragments();
        mainAdapter = new MainFragmentAdapter(fragments, getSupportFragmentManager());

        // btn
        btnHome.setOnClickListener(this);
        btnFunction.setOnClickListener(this);

        // view pager
        vpMain.setOffscreenPageLimit(3);
        vpMain.setAdapter(mainAdapter);
        vpMain.setCurrentItem(0);
        itpiFunctionGuide.setViewPager(vpMain);
        // Registered on the indicator, which is attached to the pager just above and passes page
        // changes on to this listener.
        itpiFunctionGuide.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Hidden first and shown again only for page 0, so the function button is
                // invisible on every other tab.
                btnFunction.setVisibility(View.INVISIBLE);
                switch (position) {
                    case 0:
                        tvTitle.setText(getText(R.string.main_fast_goods));
                        btnFunction.setVisibility(View.VISIBLE);
                        UiFindGoodsFragment fvf = (UiFindGoodsFragment) findGoodsPager.getFragment();
                        // Mode 0 gets the list icon and any other mode the map icon, the same
                        // pairing onClick sets after a toggle.
                        if (fvf.getDisplayMode() == 0) {
                            btnFunction.setBackgroundResource(R.mipmap.list_model_icon);
                        } else {
                            btnFunction.setBackgroundResource(R.mipmap.map_model_icon);
                        }
                        break;
                    case 1:
                        tvTitle.setText(getText(R.string.main_find_vehicle));
                        break;
                    case 2:
                        tvTitle.setText(getText(R.string.main_my_order));
                        break;
                    case 3:
                        tvTitle.setText(getText(R.string.main_my_center));
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // select the initial page
        itpiFunctionGuide.onPageSelected(action);
    }

    /**
     * The order of adding fixes the page indices used elsewhere: find goods 0, info 1, orders 2,
     * my center 3.
     */
    private List<ITitlePager> initFragments() {
        List<ITitlePager> fragments = new ArrayList<ITitlePager>();
        findGoodsPager = new FindGoodsTitlePager("找货", R.drawable.main_vehicle_icon);
        fragments.add(findGoodsPager);
        ITitlePager noteFragment = new InfoTitlePager("信息", R.drawable.main_info_icon);
        fragments.add(noteFragment);
        ITitlePager orderManagerFragment = new OrderManagerTitlePager("订单", R.drawable.main_goods_icon);
        fragments.add(orderManagerFragment);
        ITitlePager myCenterFragment = new MyCenterTitlePager("我", R.drawable.main_my_icon);
        fragments.add(myCenterFragment);

        return fragments;
    }

    public void setPageSelected(int index){
        itpiFunctionGuide.onPageSelected(index);
    }

    @Override
    public void onClick(View view) {
        if (view == btnHome) {
            this.finish();
        } else if (view == btnFunction) {
            // The button acts only on page 0, the one tab where it is visible.
            if (vpMain.getCurrentItem() == 0){
                UiFindGoodsFragment fvf = (UiFindGoodsFragment) findGoodsPager.getFragment();
                // Toggles between 0 and 1. From 0 it moves to 1 with the map icon; any other mode
                // moves to 0 with the list icon.
                if(fvf.getDisplayMode() == 0){
                    fvf.setDisplayMode(1);
                    btnFunction.setBackgroundResource(R.mipmap.map_model_icon);
                }else{
                    fvf.setDisplayMode(0);
                    btnFunction.setBackgroundResource(R.mipmap.list_model_icon);
                }
                // The fragment's inner page is set to the new mode's index, and its data is then
                // reloaded.
                fvf.setCurrentItem(fvf.getDisplayMode());
                fvf.UpdataData();
                // save the change
                final ConfigEntity config = app.getConfig();
                config.setVehicleOwnerDisplayModel(fvf.getDisplayMode());
                SharedPreferences sp = app.getGlobalDataCache().getSharedCache();
                sp.edit().putInt("findModel", config.getVehicleOwnerDisplayModel()).commit();
            }
        }
        // Runs for every clicked view after the handling above, so the base class still sees these
        // clicks.
        super.onClick(view);
    }
}
