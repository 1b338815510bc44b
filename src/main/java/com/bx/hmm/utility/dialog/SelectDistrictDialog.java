/*
 * Shows a three-level province, city and district picker with a free-text address field. The first
 * show parses the region data once with CityParser, and later shows reuse it. Each show binds the
 * views again and either restores the preset names or selects the first entry at every level. A
 * tap on a higher level resets each level below it to its first entry. dialogOk copies the typed
 * address, and callers read the chosen names through the getters.
 */
package com.bx.hmm.utility.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.bx.hmm.utility.R;
import com.bx.hmm.utility.adapter.CityAdapter;
import com.bx.hmm.utility.adapter.DistrictAdapter;
import com.bx.hmm.utility.adapter.ProvinceAdapter;
import com.bx.hmm.utility.entity.CityEntity;
import com.bx.hmm.utility.entity.DistrictEntity;
import com.bx.hmm.utility.entity.ProvinceEntity;
import com.bx.hmm.utility.parser.CityParser;

import java.util.ArrayList;
import java.util.List;

public final class SelectDistrictDialog extends BaseDialog implements
		AdapterView.OnItemClickListener {
	private ListView lvProvince;
	private ListView lvCity;
	private ListView lvDistrict;
	private EditText etxtAddressInfo;
	private List<ProvinceEntity> provinces;
	private List<CityEntity> citys;
	private List<DistrictEntity> districts;
	private ProvinceAdapter provinceAdapter;
	private CityAdapter cityAdapter;
	private DistrictAdapter districtAdapter;
	/**
	 * Keeps the province list from being parsed and appended more than once across shows.
	 */
	private boolean isParserFinish;

	/**
	 * These names work both ways: set them before show to preselect rows, and read them afterwards
	 * for the result.
	 */
	private String currentProvince;
	private String currentCity;
	private String currentDistrict;
	private String addressInfo;

	public SelectDistrictDialog(Context context) {
		super(context);
		this.layoutRid = R.layout.ui_select_district;
		this.isTitle = false;
		this.isParserFinish = false;
		// The lists are built once and then refilled in place with clear and addAll, so an adapter
		// built over them keeps the same list instance.
		provinces = new ArrayList<ProvinceEntity>();
		citys = new ArrayList<CityEntity>();
		districts = new ArrayList<DistrictEntity>();
	}

	@Override
	public void show() {
		super.show();
		if (dialog != null) {
			// Parsing again would add duplicate provinces, because addAll appends to the list that
			// is already filled.
			if (!isParserFinish) {
				CityParser parser = new CityParser(context);
				parser.parser();
				provinces.addAll(parser.getProvinceItems());
				isParserFinish = true;
			}
			// Each show looks up the views in the current window and builds a new province
			// adapter, so the listeners and adapters belong to this window.
			Window window = dialog.getWindow();
			lvProvince = (ListView) window.findViewById(R.id.lvProvince);
			provinceAdapter = new ProvinceAdapter(context, provinces);
			lvProvince.setAdapter(provinceAdapter);
			lvProvince.setOnItemClickListener(this);
			lvProvince.setSelection(0);
			lvCity = (ListView) window.findViewById(R.id.lvCity);
			lvCity.setOnItemClickListener(this);
			lvDistrict = (ListView) window.findViewById(R.id.lvDistrict);
			lvDistrict.setOnItemClickListener(this);
			etxtAddressInfo = (EditText) window
					.findViewById(R.id.etxtAddressInfo);
			// The cursor goes to the end of the restored text; a null or empty address leaves the
			// field as the layout defines it.
			if (!TextUtils.isEmpty(addressInfo)) {
				etxtAddressInfo.setText(addressInfo);
				etxtAddressInfo.setSelection(addressInfo.length());
			}
			// A preset province restores the whole chain by name. If the city or district name has
			// no match, that level keeps its previous adapter, or none on a first show.
			if (!TextUtils.isEmpty(currentProvince)) {
				for (int i = 0; i < provinces.size(); i++) {
					if (TextUtils.equals(currentProvince, provinces.get(i)
							.getName())) {
						provinceAdapter.setSelectedItems(i);
						ProvinceEntity pr = provinces.get(i);
						citys.clear();
						citys.addAll(pr.getCityItems());
						cityAdapter = new CityAdapter(context, citys);
						lvCity.setAdapter(cityAdapter);
						for (int c = 0; c < citys.size(); c++) {
							if (TextUtils.equals(currentCity, citys.get(c)
									.getName())) {
								cityAdapter.setSelectedItems(c);
								CityEntity city = citys.get(c);
								districts.clear();
								districts.addAll(city.getDistrictItems());
								districtAdapter = new DistrictAdapter(context,
										districts);
								lvDistrict.setAdapter(districtAdapter);
								for (int d = 0; d < districts.size(); d++) {
									if (TextUtils.equals(currentDistrict,
											districts.get(d).getName())) {
										districtAdapter.setSelectedItems(d);
										break;
									}
								}
								break;
							}
						}
						break;
					}
				}
			} else {
				// Each level must have at least one entry here, because get(0) throws on an empty
				// list.
				provinceAdapter.setSelectedItems(0);
				ProvinceEntity pr = provinces.get(0);
				// The default names are recorded so the getters return them even if the user taps
				// nothing.
				currentProvince = pr.getName();
				citys.clear();
				citys.addAll(pr.getCityItems());
				cityAdapter = new CityAdapter(context, citys);
				lvCity.setAdapter(cityAdapter);
				cityAdapter.setSelectedItems(0);
				CityEntity city = citys.get(0);
				currentCity = city.getName();
				districts.clear();
				districts.addAll(city.getDistrictItems());
				districtAdapter = new DistrictAdapter(context, districts);
				lvDistrict.setAdapter(districtAdapter);
				districtAdapter.setSelectedItems(0);
				currentDistrict = districts.get(0).getName();
			}
			// On a first show the city and district adapters exist only when the chain was built
			// above.
			provinceAdapter.notifyDataSetChanged();
			if (cityAdapter != null)
				cityAdapter.notifyDataSetChanged();
			if (districtAdapter != null)
				districtAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
		if (adapterView == lvProvince) {
			// The item comes from the tapped row's tag, not from the position; a row with a null
			// tag is ignored.
			ProvinceEntity province = (ProvinceEntity) view.getTag();
			if (province != null) {
				currentProvince = province.getName();
				citys.clear();
				citys.addAll(province.getCityItems());
				provinceAdapter.setSelectedItems(i);
				// This adapter wraps the province's own list, while citys holds the same entries
				// copied in by addAll.
				cityAdapter = new CityAdapter(context, province.getCityItems());
				lvCity.setAdapter(cityAdapter);
				lvCity.setSelection(0);
				cityAdapter.setSelectedItems(0);
				// The first city is read through the adapter, and its districts refill the shared
				// list that the new district adapter wraps.
				CityEntity city = (CityEntity) cityAdapter.getItem(0);
				currentCity = city.getName();
				districts.clear();
				districts.addAll(city.getDistrictItems());
				districtAdapter = new DistrictAdapter(context, districts);
				lvDistrict.setAdapter(districtAdapter);
				districtAdapter.setSelectedItems(0);
				currentDistrict = districts.get(0).getName();
				provinceAdapter.notifyDataSetChanged();
				cityAdapter.notifyDataSetChanged();
				districtAdapter.notifyDataSetChanged();
			}
		} else if (adapterView == lvCity) {
			CityEntity city = (CityEntity) view.getTag();
			if (city != null) {
				// A city tap leaves the province selection alone and resets only the district to
				// its first entry.
				currentCity = city.getName();
				districts.clear();
				districts.addAll(city.getDistrictItems());
				districtAdapter = new DistrictAdapter(context, districts);
				lvDistrict.setAdapter(districtAdapter);
				cityAdapter.setSelectedItems(i);
				currentDistrict = districts.get(0).getName();
				districtAdapter.setSelectedItems(0);
				cityAdapter.notifyDataSetChanged();
				districtAdapter.notifyDataSetChanged();
			}
		} else if (adapterView == lvDistrict) {
			// The position indexes districts, the list the current district adapter wraps: tapping
			// the third row (i = 2) sets currentDistrict to districts.get(2).
			districtAdapter.setSelectedItems(i);
			currentDistrict = districts.get(i).getName();
			districtAdapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void dialogOk() {
		super.dialogOk();
		// The address changes only here or through the setter, and show must already have bound
		// etxtAddressInfo.
		addressInfo = etxtAddressInfo.getText().toString();
	}

	public String getAddressInfo() {
		return addressInfo;
	}

	public void setAddressInfo(String addressInfo) {
		this.addressInfo = addressInfo;
	}

	public String getCurrentDistrict() {
		return currentDistrict;
	}

	public void setCurrentDistrict(String currentDistrict) {
		this.currentDistrict = currentDistrict;
	}

	public String getCurrentCity() {
		return currentCity;
	}

	public void setCurrentCity(String currentCity) {
		this.currentCity = currentCity;
	}

	public String getCurrentProvince() {
		return currentProvince;
	}

	/**
	 * A preset name takes effect on the next show; a name with no match leaves that level
	 * unselected.
	 */
	public void setCurrentProvince(String currentProvince) {
		this.currentProvince = currentProvince;
	}

}
