/*
 * Shows goods as a pull-to-refresh list that forms the list page of the find-goods parent
 * fragment. Building the view binds the empty-state layout, runs the base setup, hands the
 * inherited goods list to the adapter, starts a first load and installs the refresh listeners. A
 * full reload clears the adapter, resets pages to 0, shows the parent's loading indicator and
 * calls dataSyn again. LoadingDataToObject hides that indicator after the base handling, shows the
 * empty layout only when the adapter has no rows, and ends the refresh a second later.
 */
package com.bx.hmm.vehicle.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bx.hmm.vehicle.R;
import com.bx.hmm.vehicle.adapter.GoodsListAdapter;
import com.bx.hmm.vehicle.entity.GoodsEntity;
import com.bx.hmm.vehicle.ui.UiGoodsInfoActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * 货源列表界面
 * 
 */
@SuppressLint("ValidFragment")
public class UiDataListFragment extends UiShipperGoodsFragment implements
		AdapterView.OnItemClickListener {

	private GoodsListAdapter ownerAdapter;
	private PullToRefreshListView listView;
	@Bind(R.id.viewNoOwner)
	RelativeLayout viewNoOwner;

	public UiDataListFragment(UiFindGoodsFragment fragment) {
		super(fragment);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.ui_data_list, container, false);
		ButterKnife.bind(this, view);
		super.onCreateView(inflater, container, savedInstanceState);
		// Set after the base setup, so the first load runs with direction "none"; a pull-up
		// switches it to "down".
		this.direction = "none";

		listView = (PullToRefreshListView) view.findViewById(R.id.prlvDataList);
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		ownerAdapter = new GoodsListAdapter(getActivity());

		ownerAdapter.setGoods(goods);
		ListView actualListView = listView.getRefreshableView();

		actualListView.setOnItemClickListener(this);
		actualListView.setAdapter(ownerAdapter);
		this.dataSyn();
		dataUpdata();
		return view;
	}

	/**
	 * 跟新列表内容
	 */
	@Override
	public void updataContent() {
		// ownerAdapter is null until onCreateView runs, so a reload requested earlier, as the
		// parent's setup does, is ignored.
		if (ownerAdapter != null) {
			this.ownerAdapter.clear();
			this.ownerAdapter.notifyDataSetChanged();
			this.listView.onRefreshComplete();
			this.pages = 0;
			this.fragment.loadingContent(true);
			this.dataSyn();
		}
	}

	@Override
	protected void LoadingDataToObject(String item) {
		this.fragment.loadingContent(false);
		super.LoadingDataToObject(item);
		this.viewInvisible();
		this.ownerAdapter.notifyDataSetChanged();
		// The refresh header is closed 1000 ms later rather than at once, after the adapter has
		// been told of the new rows.
		this.listView.postDelayed(new Runnable() {
			@Override
			public void run() {
				listView.onRefreshComplete();
			}
		}, 1000);
	}

	private void viewInvisible() {
		if (ownerAdapter.getCount() > 0) {
			this.viewNoOwner.setVisibility(View.INVISIBLE);
		} else {
			this.viewNoOwner.setVisibility(View.VISIBLE);
		}
	}
	
	private void dataUpdata(){
		// Set a listener to be invoked when the list should be refreshed.
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				ownerAdapter.clear();
				ownerAdapter.notifyDataSetChanged();
				listView.onRefreshComplete();
				pages = 0;
				fragment.loadingContent(true);
				dataSyn();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Integer.MAX_VALUE in downId counts as no value, in which case currentId keeps
				// its old value.
				if (downId != Integer.MAX_VALUE) {
					currentId = downId;
				}
				direction = "down";
				dataSyn();
			}
		});

		// Add an end-of-list listener
		listView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {

			@Override
			public void onLastItemVisible() {
				// Shown every time the last row scrolls into view, not once per load.
				Toast.makeText(getActivity(),"数据完成", Toast.LENGTH_SHORT).show();
			}
		});
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view,
			int position, long id) {
		// List positions run one ahead of the goods indexes: position 1 opens goods.get(0).
		GoodsEntity goods = this.goods.get(position - 1);
		Intent intent = new Intent(this.getActivity(), UiGoodsInfoActivity.class);
		intent.putExtra("data", goods);
		startActivity(intent);
	}
	
}
