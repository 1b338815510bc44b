/*
 * Shows a paged list of goods that can be filtered by origin, destination, goods category, vehicle
 * category and vehicle length. onCreateView binds the views, builds five filter columns, each
 * paired with a dialog, and wires up pull-to-refresh. dataSyn posts the filters held in findGoods,
 * together with the page counter, through FinishRefresh. The JSON reply is parsed in
 * LoadingDataToObject and appended to ownerAdapter, and pages is recomputed from the row count.
 * Confirming a filter dialog, pulling down or pressing the refresh button clears the list, resets
 * pages to 0 and loads again.
 */
package com.bx.hmm.vehicle.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bx.hmm.service.net.ParameterCollection;
import com.bx.hmm.service.net.location.ILocationService;
import com.bx.hmm.utility.dialog.BaseDialog;
import com.bx.hmm.utility.dialog.IDialog;
import com.bx.hmm.utility.dialog.ListCheckedDialog;
import com.bx.hmm.utility.dialog.SelectCityDialog;
import com.bx.hmm.utility.listener.OnDialogClickListener;
import com.bx.hmm.vehicle.R;
import com.bx.hmm.vehicle.adapter.GoodsInfoAdapter;
import com.bx.hmm.vehicle.entity.ChannelItem;
import com.bx.hmm.vehicle.entity.FindAddressEntity;
import com.bx.hmm.vehicle.entity.FindGoodsEntity;
import com.bx.hmm.vehicle.entity.GoodsEntity;
import com.bx.hmm.vehicle.ui.UiGoodsHallInfoActivity;
import com.bx.hmm.vehicle.uitl.HmmNetworkUrl;
import com.bx.hmm.vehicle.uitl.HmmUitl;
import com.bx.hmm.vehicle.view.ColumnHorizontalScrollView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the item-click listener for the list and as the click listener for every filter dialog
 * it creates.
 */
@SuppressLint("ValidFragment")
public class UiDataInfoListFragment extends UiBaseFragment implements
        AdapterView.OnItemClickListener, OnDialogClickListener {

    /**
     * Highest and lowest goods ids seen so far. They start at the opposite extremes so the first
     * parsed id replaces both.
     */
    protected int upId = Integer.MIN_VALUE;
    protected int downId = Integer.MAX_VALUE;
    /**
     * Set to "none" when the view is built and to "up" whenever the list restarts from page 0.
     */
    protected String direction;
    /**
     * Page index sent with each request. It is reset to 0 whenever the list is cleared, and after
     * a successful load it becomes the number of begun 10-row pages.
     */
    protected int pages = 0;
    @Bind(R.id.btnUpdata)
    Button btnUpdata;

    /**
     * The refresh button clears the list and reloads page 0 with the progress bar shown. A filter
     * column carries its ChannelItem as its tag, and the item's id (2 to 6) selects the dialog to
     * open. Any other id opens nothing.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == btnUpdata) {
            ownerAdapter.clear();
            ownerAdapter.notifyDataSetChanged();
            listView.onRefreshComplete();
            pages = 0;
            loadingContent(true);
            dataSyn();
        } else if (v.getTag() instanceof ChannelItem) {
            ChannelItem item = (ChannelItem) v.getTag();
            if (item != null) {
                BaseDialog dialog = null;
                switch (item.getId()) {
                    case 2:
                        dialog = this.scDialog;
                        // Index 0 is the origin entry added in initColumnData, so the dialog opens
                        // on the current origin filter.
                        FindAddressEntity addressEntity = findGoods.getOriginAddress().get(0);
                        this.scDialog.setCurrentCity(addressEntity.getCity());
                        this.scDialog.setCurrentProvince(addressEntity.getProvince());
                        break;
                    case 3:
                        dialog = this.ecDialog;
                        FindAddressEntity eaddress = findGoods.getDestinationAddress().get(0);
                        this.ecDialog.setCurrentCity(eaddress.getCity());
                        this.ecDialog.setCurrentProvince(eaddress.getProvince());
                        break;
                    case 4:
                        dialog = gcDialog;
                        // Presets the dialog with the current selection so that reopening it shows
                        // what is already applied.
                        gcDialog.setSelectedItems(findGoods.getGoodsCategorys());
                        break;
                    case 5:
                        dialog = vcDialog;
                        vcDialog.setSelectedItems(findGoods.getVehicleCategorys());
                        break;
                    case 6:
                        dialog = vlDialog;
                        vlDialog.setSelectedItems(findGoods.getVehicleLengths());
                        break;
                }
                if (dialog != null) {
                    dialog.show();
                }
            }
        }
    }

    @Bind(R.id.pBarUpdata)
    ProgressBar pBarUpdata;

    /**
     * Swaps the refresh button and the progress bar. INVISIBLE keeps each view's space, so the
     * column row does not shift.
     */
    public void loadingContent(boolean isloading) {
        if (isloading) {
            pBarUpdata.setVisibility(View.VISIBLE);
            btnUpdata.setVisibility(View.INVISIBLE);
        } else {
            pBarUpdata.setVisibility(View.INVISIBLE);
            btnUpdata.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Expects params[0] to be the URL and params[1] the form-encoded body. It returns an empty
     * string when the call fails or the status is not successful, which LoadingDataToObject treats
     * as no data.
     */
    protected class FinishRefresh extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {
            OkHttpClient client = new OkHttpClient();
            RequestBody body = RequestBody.create(HmmNetworkUrl.TextFrom, params[1]);
            Request request = new Request.Builder().url(params[0]).post(body).build();
            String s = "";
            try {
                Response response = client.newCall(request).execute();
                if (response.isSuccessful()) {
                    s = response.body().string();
                } else {
                    // Closes the unread body so its connection is released.
                    response.body().close();
                }
            } catch (IOException failure) {
            }
            return s;
        }

        @Override
        protected void onPostExecute(String item) {
            // AsyncTask runs onPostExecute on the main thread, so parsing the reply can touch the
            // adapter and views directly.
            LoadingDataToObject(item);
        }
    }

    @Bind(R.id.rlInfo)
    RelativeLayout viewNoOwner;
    /**
     * Keeps the visibility hint, which can arrive before onCreateView, so that method can start
     * the first load.
     */
    private boolean isVisibleToUser = false;
    private GoodsInfoAdapter ownerAdapter;
    /**
     * The pull-to-refresh wrapper; its inner ListView, from getRefreshableView, carries the
     * adapter and the item clicks.
     */
    private PullToRefreshListView listView;


    /**
     * Current filter criteria. dataSyn reads them and the dialog callbacks write them.
     */
    private FindGoodsEntity findGoods;
    private SelectCityDialog scDialog;
    private SelectCityDialog ecDialog;

    private ListCheckedDialog gcDialog;
    private ListCheckedDialog vcDialog;
    private ListCheckedDialog vlDialog;

    @Bind(R.id.shade_left)
    public ImageView shade_left;
    @Bind(R.id.shade_right)
    public ImageView shade_right;
    @Bind(R.id.mColumnHorizontalScrollView)
    ColumnHorizontalScrollView mColumnHorizontalScrollView;
    @Bind(R.id.mRadioGroup_content)
    LinearLayout mRadioGroup_content;
    @Bind(R.id.rl_column)
    RelativeLayout rl_column;

    /**
     * Filter columns in display order; their ids 2 to 6 link each one to a dialog.
     */
    private ArrayList<ChannelItem> userChannelList = new ArrayList<>();
    private int columnSelectIndex = 0;
    private int mScreenWidth = 0;
    private int mItemWidth = 0;


    public UiDataInfoListFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ui_data_info_list, container,
                false);
        // Binding must come first, because the code below uses btnUpdata and the column views.
        ButterKnife.bind(this, view);
        super.onCreateView(inflater, container, savedInstanceState);

        mScreenWidth = HmmUitl.getWindowsWidth(this.getActivity());
        // Each column is a quarter of the screen wide. For example, a 1080 px screen gives 270 px,
        // so about four of the five columns show at once and the rest scroll.
        mItemWidth = mScreenWidth / 4;

        direction = "none";
        listView = (PullToRefreshListView) view.findViewById(R.id.prInfolist);
        // BOTH enables the pull-down refresh and the pull-up next-page callbacks in dataUpdata.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        ownerAdapter = new GoodsInfoAdapter(this.getActivity());
        // Must exist before setChangelView, which adds the origin address to it.
        findGoods = new FindGoodsEntity();
        final ListView actualListView = listView
                .getRefreshableView();

        actualListView.setOnItemClickListener(this);
        actualListView.setAdapter(ownerAdapter);

        btnUpdata.setOnClickListener(this);
        setChangelView();
        // Loads at once if the hint said visible before the view existed.
        if (this.isVisibleToUser)
            dataSyn();
        dataUpdata();
        return view;
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        this.isVisibleToUser = isVisibleToUser;
        // Loads only when the list is still empty, so switching back to a filled tab keeps its rows
        // instead of appending the next page again.
        if (this.isVisibleToUser && (ownerAdapter == null || ownerAdapter.getCount() == 0)) {
            dataSyn();
        }
        // The load check above uses the new hint before the superclass is told about it.
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Does nothing when app is null. Each call sends the current page and every filter field, and
     * the rows that come back are appended, so callers that want a fresh list clear the adapter
     * and reset pages first.
     */
    protected void dataSyn() {
        if (app != null) {
            ParameterCollection params = HmmUitl
                    .createParamenter(UiDataInfoListFragment.this
                            .getActivity());
            params.add("pages", pages);
            params.add("startProvince", findGoods.getOringinProvinceString());
            params.add("startCity", findGoods.getOringinCityString());
            params.add("endProvince", findGoods.getDestinationProvinceString());
            params.add("endCity", findGoods.getDestinationCityString());
            params.add("gcs", findGoods.getGoodsCategorysString());
            params.add("vcs", findGoods.getVehicleCategorysString());
            params.add("vls", findGoods.getVehicleLengthsString());
            params.add("gwt", findGoods.getWeightCategory());
            params.add("gw", findGoods.getGoodsWeight());
            params.add("supply", findGoods.getSupply());
            try {
                new FinishRefresh().execute(HmmNetworkUrl.GoodsInfoListUrl, params.getParameters());
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * An empty reply only ends the refresh animation. Status 1000 means rows follow, while any
     * other status shows the server's message as a toast and leaves the list unchanged. A missing
     * or mistyped key raises JSONException, which is logged.
     */
    protected void LoadingDataToObject(String item) {
        loadingContent(false);
        if (TextUtils.isEmpty(item)) {
            listView.onRefreshComplete();
        } else {
            try {
                JSONObject jitem = new JSONObject(item);
                int status = jitem.getInt("status");
                String message = jitem.getString("message");
                if (status == 1000) {
                    JSONArray arrs = jitem.getJSONArray("results");
                    for (int i = 0, count = arrs.length(); i < count; i++) {
                        JSONObject json = arrs.getJSONObject(i);
                        GoodsEntity goods = new GoodsEntity();
                        goods.setId(json.getInt("id"));
                        goods.setSendTime(json.getString("sendTime"));
                        goods.setDistance(json.getDouble("distance"));
                        goods.setSupply(json.getInt("supply"));
                        goods.setStartProvice(json.getString("startProvice"));
                        goods.setStartCity(json.getString("startCity"));
                        goods.setStartPhone(json.getString("startPhone"));
                        goods.setStartDistrict(json.getString("startDistrict"));
                        goods.setStartAddress(json.getString("startAddress"));
                        goods.setEndAddress(json.getString("endAddress"));
                        goods.setEndProvice(json.getString("endProvice"));
                        goods.setEndCity(json.getString("endCity"));
                        goods.setEndDistrict(json.getString("endDistrict"));
                        goods.setGoodsName(json.getString("goodsName"));
                        goods.setGoodsCategory(json.getString("gcname"));
                        goods.setVehicleCategory(json.getString("vcname"));
                        goods.setGoodsWeight(json.getString("goodsWeight"));
                        goods.setVehicleLength(json.getString("vlname"));
                        int id = goods.getId();
                        // Widens the seen-id range. For example, ids 12 and 7 after the initial
                        // values give upId 12 and downId 7.
                        upId = Math.max(id, upId);
                        downId = Math.min(id, downId);
                        ownerAdapter.addGoods(goods);
                    }
                    ownerAdapter.notifyDataSetChanged();
                    // Runs only on success, so the empty panel reflects the rows just loaded.
                    viewInvisible();
                    listView.onRefreshComplete();
                    // Next page equals begun pages of 10 items. For example 25 items gives
                    // ceil(2.5) = 3, so a partial last page is not requested again.
                    pages = (int) Math.ceil(ownerAdapter.getCount() / 10.0);
                } else {
                    Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException ex) {
                Log.v("shipper", ex.getMessage());
            }
            listView.onRefreshComplete();
        }
    }

    /**
     * Shows the no-data panel only when the adapter has no rows.
     */
    private void viewInvisible() {
        if (ownerAdapter.getCount() > 0) {
            viewNoOwner.setVisibility(View.INVISIBLE);
        } else {
            viewNoOwner.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Pull-down restarts from page 0 on an empty list, while pull-up requests the current pages
     * value and appends the next batch.
     */
    private void dataUpdata() {
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                pages = 0;
                ownerAdapter.clear();
                ownerAdapter.notifyDataSetChanged();
                direction = "up";
                dataSyn();
            }

            @Override
            public void onPullUpToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                dataSyn();
            }
        });
        listView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                // Shows a fixed toast each time the last row scrolls into view.
                Toast.makeText(UiDataInfoListFragment.this.getActivity(), "数据完成",
                        Toast.LENGTH_SHORT).show();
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
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // List positions run one ahead of the adapter's items, so position 1 maps to adapter item
        // 0.
        GoodsEntity goods = (GoodsEntity) ownerAdapter.getItem(i - 1);
        Intent intent = new Intent(this.getActivity(),
                UiGoodsHallInfoActivity.class);
        // Passing GoodsEntity as an extra requires it to be Serializable or Parcelable.
        intent.putExtra("data", goods);
        startActivity(intent);
    }

    /**
     * 设置改变频道view
     */
    private void setChangelView() {
        initColumnData();
        initTabColumn();
    }

    /**
     * 初始化栏目数据
     */
    private void initColumnData() {
        // Builds the five filter columns and their dialogs, registering this fragment as each
        // dialog's listener. The origin defaults to the location service's province and city when
        // a province is known; otherwise it uses an empty address.
        ILocationService service = app.getDataServiceCenter()
                .getLocationService();
        userChannelList = new ArrayList<ChannelItem>();
        FindAddressEntity oa = new FindAddressEntity();
        if (!TextUtils.isEmpty(service.getProvince())) {
            oa = new FindAddressEntity(service.getProvince(), service.getCity());
        }
        // This entry is the index 0 that the origin dialog later reads and updates.
        findGoods.getOriginAddress().add(oa);
        ChannelItem cityItem = new ChannelItem(2, "发货地", oa.getDisplayLable());
        this.scDialog = new SelectCityDialog(this.getActivity());
        scDialog.setOnDialogClickListener(this);
        userChannelList.add(cityItem);

        ChannelItem cityItem1 = new ChannelItem(3, "卸货地", "全境");
        cityItem1.setProvice("全境");
        this.ecDialog = new SelectCityDialog(this.getActivity());
        ecDialog.setOnDialogClickListener(this);
        userChannelList.add(cityItem1);

        ChannelItem gc = new ChannelItem(4, "货物类型", "不限");
        this.gcDialog = new ListCheckedDialog(this.getActivity());
        gcDialog.setTitle(getActivity().getText(R.string.goods_category_title)
                .toString());
        // Dialog options come from items cached under the given key.
        gcDialog.setItems(HmmUitl.getCacheItems(
                getActivity(), "goodscategory"));
        gcDialog.setOnDialogClickListener(this);
        userChannelList.add(gc);

        ChannelItem vc = new ChannelItem(5, getActivity().getText(
                R.string.goods_vehicle_zz), "不限");
        this.vcDialog = new ListCheckedDialog(this.getActivity());
        this.vcDialog.setTitle(getActivity().getText(R.string.goods_vehicle_zz)
                .toString());
        this.vcDialog.setItems(HmmUitl.getCacheItems(
                getActivity(), "vehiclecategory"));
        this.vcDialog.setOnDialogClickListener(this);
        userChannelList.add(vc);

        ChannelItem vl = new ChannelItem(6, getActivity().getText(
                R.string.goods_vehicle_length), "不限");
        this.vlDialog = new ListCheckedDialog(this.getActivity());
        this.vlDialog.setTitle(getActivity()
                .getText(R.string.goods_vehicle_length).toString());
        this.vlDialog.setItems(HmmUitl.getCacheItems(
                getActivity(), "vehiclelength"));
        this.vlDialog.setOnDialogClickListener(this);
        userChannelList.add(vl);
    }

    /**
     * 初始化Column栏目项
     */
    private void initTabColumn() {
        // Clears the row first so that a repeated call does not duplicate columns.
        LayoutInflater inflater = LayoutInflater.from(this.getActivity());
        mRadioGroup_content.removeAllViews();
        int count = userChannelList.size();
        mColumnHorizontalScrollView.setParam(this.getActivity(), mScreenWidth,
                mRadioGroup_content, shade_left, shade_right, null, rl_column);
        for (int i = 0; i < count; i++) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    mItemWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
            // A 5 px margin on each side is added to the quarter-screen width.
            params.leftMargin = 5;
            params.rightMargin = 5;
            View columnTextView = inflater.inflate(R.layout.ui_title_item,
                    null);
            TextView topTitle = (TextView) columnTextView
                    .findViewById(R.id.txtTopTitle);
            TextView bottomTitle = (TextView) columnTextView
                    .findViewById(R.id.txtBottomTitle);
            // The tag lets onClick(View) find the ChannelItem behind a tapped column.
            columnTextView.setTag(userChannelList.get(i));
            topTitle.setText(userChannelList.get(i).getName());
            bottomTitle.setText(userChannelList.get(i).getValue());
            ChannelItem item = userChannelList.get(i);
            // Keeps the bottom label on the item so that a dialog result can rewrite it later.
            item.setTvLable(bottomTitle);
            columnTextView.setOnClickListener(this);
            mRadioGroup_content.addView(columnTextView, i, params);
        }
    }

    /**
     * Each dialog sets index 1 to 5, and the increment maps it onto the ChannelItem ids 2 to 6.
     * For example, vlDialog gives 5, then 6, then the vehicle-length column. A list filter shows
     * only the first selected name, or the fixed "不限" label when none is selected. Every
     * recognised dialog then clears the list and reloads page 0 with the new filters.
     */
    @Override
    public void onClick(IDialog dialog) {
        String value = "";
        int index = -1;
        if (dialog == this.scDialog) {
            FindAddressEntity address = findGoods.getOriginAddress().get(0);
            address.setProvince(this.scDialog.getCurrentProvince());
            address.setCity(this.scDialog.getCurrentCity());
            value = address.getDisplayLable();
            index = 1;
        } else if (dialog == this.ecDialog) {
            FindAddressEntity address = findGoods.getDestinationAddress().get(0);
            address.setProvince(this.ecDialog.getCurrentProvince());
            address.setCity(this.ecDialog.getCurrentCity());
            value = address.getDisplayLable();
            index = 2;
        } else if (dialog == this.gcDialog) {
            findGoods.getGoodsCategorys().clear();
            // The list is replaced, not merged, so deselected items drop out of the filter.
            findGoods.getGoodsCategorys().addAll(gcDialog.getSelectedItems());
            if (findGoods.getGoodsCategorys().size() == 0)
                value = "不限";
            else
                value = findGoods.getGoodsCategorys().get(0).getName();
            index = 3;
        } else if (dialog == this.vcDialog) {
            findGoods.getVehicleCategorys().clear();
            findGoods.getVehicleCategorys().addAll(vcDialog.getSelectedItems());
            if (findGoods.getVehicleCategorys().size() == 0)
                value = "不限";
            else
                value = findGoods.getVehicleCategorys().get(0).getName();
            index = 4;
        } else if (dialog == this.vlDialog) {
            findGoods.getVehicleLengths().clear();
            findGoods.getVehicleLengths().addAll(vlDialog.getSelectedItems());
            if (findGoods.getVehicleLengths().size() == 0)
                value = "不限";
            else
                value = findGoods.getVehicleLengths().get(0).getName();
            index = 5;
        }
        if (index >= 0) {
            index++;
            ChannelItem item = getGoodsItem(index);
            item.getTvLable().setText(value);
            pages = 0;
            ownerAdapter.clear();
            ownerAdapter.notifyDataSetChanged();
            direction = "up";
            dataSyn();
        }
    }

    /**
     * Linear search by id that returns null when nothing matches. onClick(IDialog) passes only ids
     * 2 to 6, which initColumnData always creates.
     */
    private ChannelItem getGoodsItem(int id) {
        ChannelItem item;
        for (int i = 0, count = userChannelList.size(); i < count; i++) {
            item = userChannelList.get(i);
            if (item.getId() == id) {
                return item;
            }
        }
        return null;
    }

    /**
     * Cancelling leaves the filters and the list as they were.
     */
    @Override
    public void onCancleClick(IDialog dialog) {
    }
}
