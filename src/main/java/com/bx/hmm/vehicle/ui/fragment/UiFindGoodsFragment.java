/*
 * Hosts the find-goods screen: a scrollable strip of filter columns above a pager with a map page
 * and a list page. The first time the fragment is both visible and has a view, initializeData
 * builds the six columns and their dialogs, creates both pages, reloads the page the app config
 * selects and shows it in the pager. A dialog result is written into the FindGoodsEntity, relabels
 * its column and reloads the current page, and the refresh button reloads a page too. The list
 * page reports loading through loadingContent, which swaps the progress bar and the refresh
 * button.
 */
package com.bx.hmm.vehicle.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bx.hmm.service.net.location.ILocationService;
import com.bx.hmm.utility.dialog.AuthDialog;
import com.bx.hmm.utility.dialog.BaseDialog;
import com.bx.hmm.utility.dialog.IDialog;
import com.bx.hmm.utility.dialog.ListCheckedDialog;
import com.bx.hmm.utility.dialog.SelectCityDialog;
import com.bx.hmm.utility.entity.ICheckItem;
import com.bx.hmm.utility.listener.OnDialogClickListener;
import com.bx.hmm.vehicle.R;
import com.bx.hmm.vehicle.adapter.FindGoodsAdapter;
import com.bx.hmm.vehicle.entity.ChannelItem;
import com.bx.hmm.vehicle.entity.ConfigEntity;
import com.bx.hmm.vehicle.entity.FindAddressEntity;
import com.bx.hmm.vehicle.entity.FindGoodsEntity;
import com.bx.hmm.vehicle.uitl.HmmCrashHandler;
import com.bx.hmm.vehicle.uitl.HmmUitl;
import com.bx.hmm.vehicle.view.ColumnHorizontalScrollView;
import com.bx.hmm.vehicle.view.HmmViewPager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 货源
 */
@SuppressLint("ValidFragment")
public class UiFindGoodsFragment extends UiBaseFragment implements OnDialogClickListener {
	@Bind(R.id.hvpFindVehicle)
	HmmViewPager hmmViewPager;
	@Bind(R.id.mColumnHorizontalScrollView)
    ColumnHorizontalScrollView mColumnHorizontalScrollView;
    @Bind(R.id.mRadioGroup_content)
    LinearLayout mRadioGroup_content;
    @Bind(R.id.rl_column)
    RelativeLayout rl_column;
    @Bind(R.id.shade_left)
    public ImageView shade_left;
    @Bind(R.id.shade_right)
    public ImageView shade_right;
    @Bind(R.id.btnUpdata)
	Button btnUpdata;
    @Bind(R.id.pBarUpdata)
	ProgressBar pBarUpdata;
	
    /**屏幕宽度*/
    private int mScreenWidth = 0;
    private SelectCityDialog scDialog;
    private SelectCityDialog ecDialog;
    private ListCheckedDialog gcDialog;
    private ListCheckedDialog vcDialog;
    private ListCheckedDialog vlDialog;
    private AuthDialog aDialog;
    /**
     * Besides choosing map (0) or list (1), it is the pager index, since initializeData adds the
     * map page first and the list page second.
     */
    private int displayMode;
    UiMapListFragment mapFragment;
    UiDataListFragment listFragment;
    /** 当前选中的栏目 */
    private ArrayList<ChannelItem> userChannelList = new ArrayList<ChannelItem>();
    private int columnSelectIndex = 0;
    /**
     * One filter object for the whole fragment; dialog results write into it and getFindGoods
     * exposes it.
     */
    private FindGoodsEntity findGoods;
    private int mItemWidth = 0;
    private boolean isVisibleToUser = false;
    /**
     * Stays true until initializeData gets past reading the config, so the full setup runs once;
     * afterwards a rebuilt view takes the restore path in onCreateView.
     */
    private boolean isInitialize = true;
    
    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	 View view = inflater.inflate(R.layout.ui_find_goods, container, false);
    	 ButterKnife.bind(this, view);
    	 mScreenWidth =HmmUitl.getWindowsWidth(getActivity());
    	 // On a 1080 px wide screen each column is 270 px plus 5 px margins on both sides, so the
    	 // six columns need 1680 px and the strip scrolls.
    	 mItemWidth = mScreenWidth / 4;// 一个Item宽度为屏幕宽度的四分之一
    	 btnUpdata.setOnClickListener(this);
    	 // A view built again after setup keeps the filters chosen so far.
    	 if(this.findGoods == null) this.findGoods = new FindGoodsEntity();
    	 // Covers the case where the visibility hint came before the view existed and
    	 // setUserVisibleHint therefore had to wait.
    	 if(isVisibleToUser && isInitialize){
    		 this.initializeData();
    	 }
    	 // A view built again after setup gets its columns and the same two pages back.
    	 if(!isInitialize){
    		 this.initTabColumn();
    		 hmmViewPager.setAdapter(new FindGoodsAdapter(getActivity(), getChildFragmentManager(), Arrays.<UiBaseFragment>asList(this.mapFragment, this.listFragment)));
    		 hmmViewPager.setCurrentItem(this.displayMode);
    	 }
    	 return view;
	}
    
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
    	this.isVisibleToUser = isVisibleToUser;
    	// Setup needs the bound views, so without a view it is left to onCreateView.
    	if(isVisibleToUser && isInitialize && getView()!=null){
    		this.initializeData();
    	}else if(isVisibleToUser&&this.mapFragment!=null&& this.listFragment!=null){
    		this.UpdataData();
    	}
    	super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * 跟新地图和列表
     */
    public void UpdataData(){
    	// A display mode other than 0 or 1 reloads nothing.
    	switch (this.displayMode) {
		case 0:
			this.mapFragment.updataContent();
			break;
		case 1:
			this.listFragment.updataContent();
			break;
		default:
			break;
		}
    }
    
    private void initializeData(){
    	try {
			// With no app the method returns with isInitialize still true, so the next visibility
			// hint or view build retries it.
			if (app != null) {
				this.setChangelView();
				// If reading the config throws, the catch leaves displayMode at 1 with
				// isInitialize still true.
				this.displayMode = 1;
				List<UiBaseFragment> views =new ArrayList<UiBaseFragment>(2);
				this.mapFragment = new UiMapListFragment(this);
			    views.add(mapFragment);
			    this.listFragment  = new UiDataListFragment(this);
			    views.add(this.listFragment);

				FindGoodsAdapter fva = new FindGoodsAdapter(getActivity(), getChildFragmentManager(),views);
			    /**
			     * 显示模式0为地图模式，1为列表模式
			     */
			    ConfigEntity config = app.getConfig();
			    this.displayMode = config.getVehicleOwnerDisplayModel();
			    isInitialize = false;
			    // For the list page this call does nothing yet, since its adapter only exists once
			    // its view is built.
			    switch (this.displayMode) {
				case 0:
					this.mapFragment.updataContent();
					break;
				case 1:
					this.listFragment.updataContent();
					break;
				default:
					break;
				}
				// The pages are set after the refresh: a pager already laid out makes them at
				// once, and each page loads its own data when its view is made.
				hmmViewPager.setAdapter(fva);
			    hmmViewPager.setCurrentItem(this.displayMode);
			}
		} catch (Exception e) {
			e.printStackTrace();
			HmmCrashHandler.getStackTraceString(e);
		}
    }
    
    @Override
	public void onDetach() {
		super.onDetach();
		// getChannelItems returns this same list object, so any holder of it also sees it empty.
		userChannelList.clear();
	}


	public int getDisplayMode() {
		return displayMode;
	}

	public void setDisplayMode(int displayMode) {
		this.displayMode = displayMode;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}
	
	@Override
    public void onClick(View view) {
		super.onClick(view);
		// The button reloads the list page in mode 1 and the map page in every other mode, unlike
		// UpdataData, which ignores unknown modes.
		if(view == btnUpdata){
    		this.loadingContent(true);
    		if(this.displayMode == 1){
    			this.listFragment.updataContent();
    		}else{
    			this.mapFragment.updataContent();
    		}
    	}else if(view.getTag() instanceof ChannelItem){
    		ChannelItem item = (ChannelItem) view.getTag();
        	if(item!=null){
        		BaseDialog dialog = null;
        		switch (item.getId()) {
				case 2:
					dialog = this.scDialog;
					// Reads the first origin entry, the one initColumnData added from the current
					// location.
					this.scDialog.setCurrentProvince(this.findGoods.getOriginAddress().get(0).getProvince());
					this.scDialog.setCurrentCity(this.findGoods.getOriginAddress().get(0).getCity());
					break;
				case 3:
					dialog = this.ecDialog;
					this.ecDialog.setCurrentProvince(this.findGoods.getDestinationAddress().get(0).getProvince());
					this.ecDialog.setCurrentCity(this.findGoods.getDestinationAddress().get(0).getCity());
					break;
				case 4:
					dialog = this.gcDialog;
					this.gcDialog.setSelectedItems(this.findGoods.getGoodsCategorys());
					break;
				case 5:
					dialog = this.vcDialog;
					this.vcDialog.setSelectedItems(this.findGoods.getVehicleCategorys());
					break;
				case 6:
					dialog = this.vlDialog;
					this.vlDialog.setSelectedItems(this.findGoods.getVehicleLengths());
					break;
				case 10:
					dialog = this.aDialog;
					this.aDialog.setAuthString(this.findGoods.getAuth());
					break;
				default:
					break;
				}
        		if(dialog!=null){
        			dialog.show();
        		}
        	}
    	}
    }
	
	public void loadingContent(boolean isloading){
		// Progress bar and button swap places; INVISIBLE keeps both in the layout so nothing
		// around them shifts.
		if(isloading){
			pBarUpdata.setVisibility(View.VISIBLE);
			btnUpdata.setVisibility(View.INVISIBLE);
		}else{
			pBarUpdata.setVisibility(View.INVISIBLE);
			btnUpdata.setVisibility(View.VISIBLE);
		}
	}

	private void setChangelView() {
        // Order matters: initTabColumn builds one view per entry of userChannelList, which
        // initColumnData fills.
        initColumnData();
        initTabColumn();
	}

	private void initColumnData() {
		ILocationService service = this.app.getDataServiceCenter().getLocationService();
		// A new list replaces the old one rather than clearing it, and this method then adds six
		// columns to it.
		userChannelList = new ArrayList<ChannelItem>();

		// The origin filter starts at the location service's province and city; its entry is also
		// added to the search's origin list.
		FindAddressEntity fae = new FindAddressEntity(service.getProvince(), service.getCity());
		ChannelItem cityItem = new ChannelItem(2, "发货地", fae.getDisplayLable());
		this.findGoods.getOriginAddress().add(fae);
		this.scDialog = new SelectCityDialog(getActivity());
		this.scDialog.setOnDialogClickListener(this);
		userChannelList.add(cityItem);

		ChannelItem cityItem1 = new ChannelItem(3, "卸货地", "全境");
		cityItem1.setProvice("全境");
		this.ecDialog = new SelectCityDialog(getActivity());
		this.ecDialog.setOnDialogClickListener(this);
		userChannelList.add(cityItem1);
		
		ChannelItem gc = new ChannelItem(4, "货物类型", "不限");
		this.gcDialog = new ListCheckedDialog(getActivity());
		this.gcDialog.setTitle(getActivity().getText(R.string.goods_category_title)
				.toString());
		this.gcDialog.setItems(HmmUitl.getCacheItems(getActivity(), "goodscategory"));
		this.gcDialog.setOnDialogClickListener(this);
		userChannelList.add(gc);
		
		ChannelItem vc = new ChannelItem(5, getActivity().getText(R.string.goods_vehicle_zz), "不限");
		this.vcDialog = new ListCheckedDialog(getActivity());
		this.vcDialog.setTitle(getActivity().getText(R.string.goods_vehicle_zz)
				.toString());
		this.vcDialog.setItems(HmmUitl.getCacheItems(getActivity(), "vehiclecategory"));
		this.vcDialog.setOnDialogClickListener(this);
		userChannelList.add(vc);
		
		ChannelItem vl = new ChannelItem(6, getActivity().getText(R.string.goods_vehicle_length), "不限");
		this.vlDialog = new ListCheckedDialog(getActivity());
		this.vlDialog.setTitle(getActivity().getText(R.string.goods_vehicle_length)
				.toString());
		this.vlDialog.setItems(HmmUitl.getCacheItems(getActivity(), "vehiclelength"));
		this.vlDialog.setOnDialogClickListener(this);
		userChannelList.add(vl);

		ChannelItem auth = new ChannelItem(10, "认证", "不限");
		this.aDialog = new AuthDialog(getActivity());
		this.aDialog.setOnDialogClickListener(this);
		userChannelList.add(auth);
	}

	private void initTabColumn() {
        LinearLayout.LayoutParams params = null;
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // Cleared first so the strip holds only the columns of the current list, one per entry.
        mRadioGroup_content.removeAllViews();
        int count = userChannelList.size();
        mColumnHorizontalScrollView.setParam(getActivity(), mScreenWidth, mRadioGroup_content, shade_left, shade_right, null, rl_column);
        for (int i = 0; i < count; i++) {
            params = new LinearLayout.LayoutParams(mItemWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.leftMargin = 5;
            params.rightMargin = 5;
            View columnTextView = inflater.inflate(R.layout.ui_title_item, null);
            TextView topTitle = (TextView) columnTextView.findViewById(R.id.txtTopTitle);
            TextView bottomTitle = (TextView) columnTextView.findViewById(R.id.txtBottomTitle);
            // The tag lets onClick(View) tell column taps apart, and the stored bottom TextView is
            // what a dialog result later relabels.
            columnTextView.setTag(userChannelList.get(i));
            topTitle.setText(userChannelList.get(i).getName());
            bottomTitle.setText(userChannelList.get(i).getValue());
            ChannelItem item = userChannelList.get(i);
            item.setTvLable(bottomTitle);
            columnTextView.setOnClickListener(this);
            mRadioGroup_content.addView(columnTextView, i, params);
        }
	}

	public void setCurrentItem(int postion){
		// Only moves the pager when the position differs, avoiding a redundant page change.
		if(postion!=this.hmmViewPager.getCurrentItem()){
			this.hmmViewPager.setCurrentItem(postion);
		}
	}
	
	public ArrayList<ChannelItem> getChannelItems(){
		return this.userChannelList;
	}
	
	public FindGoodsEntity getFindGoods(){
		return this.findGoods;
	}
	
	@Override
	public void onClick(IDialog dialog) {
		String value ="";
		int index = -1;
		// Each branch sets index to its column id minus one and the increment at the end restores
		// it: the goods-category dialog sets 3, which becomes 4, the id of its column; the auth
		// dialog sets 9, giving 10.
		if(dialog == this.scDialog){
			FindAddressEntity address = this.findGoods.getOriginAddress().get(0);
			address.setProvince(this.scDialog.getCurrentProvince());
			address.setCity(this.scDialog.getCurrentCity());
			value = address.getDisplayLable();
			index = 1;
			if(this.displayMode == 1){
				this.mapFragment.setMapDiaplayLocation(this.scDialog.getCurrentProvince(), this.scDialog.getCurrentCity());
			}
		}else if(dialog == this.ecDialog){
			FindAddressEntity address = this.findGoods.getDestinationAddress().get(0);
			address.setProvince(this.ecDialog.getCurrentProvince());
			address.setCity(this.ecDialog.getCurrentCity());
			value = address.getDisplayLable();
			index = 2;
			if(this.displayMode == 1){
				this.mapFragment.setMapDiaplayLocation(this.ecDialog.getCurrentProvince(), this.ecDialog.getCurrentCity());
			}
		}else if(dialog == this.gcDialog){
			this.findGoods.getGoodsCategorys().clear();
			this.findGoods.getGoodsCategorys().addAll(this.gcDialog.getSelectedItems());
			// An empty selection shows "不限"; otherwise only the first selected item's name is
			// shown, even when several are chosen.
			if(this.findGoods.getGoodsCategorys().size() == 0){
				value = "不限";
			}else{
				value = this.findGoods.getGoodsCategorys().get(0).getName();
			}
			index = 3;
		}else if(dialog == this.vcDialog){
			this.findGoods.getVehicleCategorys().clear();
			this.findGoods.getVehicleCategorys().addAll(this.vcDialog.getSelectedItems());
			if(this.findGoods.getVehicleCategorys().size() == 0){
				value = "不限";
			}else{
				value = this.findGoods.getVehicleCategorys().get(0).getName();
			}
			index = 4;
		}else if(dialog == this.vlDialog){
			this.findGoods.getVehicleLengths().clear();
			this.findGoods.getVehicleLengths().addAll(this.vlDialog.getSelectedItems());
			if(this.findGoods.getVehicleLengths().size() == 0){
				value = "不限";
			}else{
				value = this.findGoods.getVehicleLengths().get(0).getName();
			}
			index = 5;
		}else if(dialog == this.aDialog){
			this.findGoods.setAuth(this.aDialog.getAuthString());
			index = 9;
			value = this.findGoods.getAuth();
		}
		index++;
		if(index >=0){
			ChannelItem item = getGoodsItem(index);
			item.getTvLable().setText(value);
			// Kept for the columns of a view built again.
			item.setValue(value);
			// The filters have changed, so the page now showing is reloaded the same way
			// UpdataData does.
			switch (this.displayMode) {
			case 0:
				this.mapFragment.updataContent();
				break;
			case 1:
				this.listFragment.updataContent();
				break;
			default:
				break;
			}
		}
	}
	
	/**
	 * Linear search for the first column with that id; null when none matches.
	 */
	private ChannelItem getGoodsItem(int id){
		int count = userChannelList.size();
		for(int i = 0; i< count; i++){
			ChannelItem item = userChannelList.get(i);
			if(item.getId()==id){
				return item; 
			}
		}
		return null;
	}

	/**
	 * Cancelling leaves the filters, labels and pages unchanged.
	 */
	@Override
	public void onCancleClick(IDialog dialog) {
		
	}

}
