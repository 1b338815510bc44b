/*
 * Shows a plate-prefix picker: a list of provinces, the codes of the selected province, and a
 * field for the rest of the number. The province data is parsed once on the first show. On every
 * show the preset code is searched for in all provinces, or the first province and its first code
 * are selected. Taps update currentCode, and dialogOk stores the typed remainder. getVehicleNum
 * joins the code and the remainder, and setVehicleNum splits a full number back into them.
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
import com.bx.hmm.utility.adapter.VehicleCodeAdapter;
import com.bx.hmm.utility.adapter.VehicleProvinceAdapter;
import com.bx.hmm.utility.entity.VehicleCodeEntity;
import com.bx.hmm.utility.entity.VehicleProvinceEntity;
import com.bx.hmm.utility.parser.VehicleCodeParser;

import java.util.ArrayList;
import java.util.List;

public final class SelectVehicleCodeDialog extends BaseDialog implements
		AdapterView.OnItemClickListener {
	private ListView lvVehicleProvince;
	private ListView lvVehicleCode;
	private EditText etVehicleNum;
	private VehicleProvinceAdapter provinceAdapter;
	private VehicleCodeAdapter codeAdapter;
	private List<VehicleProvinceEntity> provinces;
	private List<VehicleCodeEntity> vcodes;
	/**
	 * Stops a later show from parsing the data again and appending duplicate provinces.
	 */
	private boolean isParserFinish;
	private String vehicleNum;
	private String currentCode;
	private String currentProvince;

	public SelectVehicleCodeDialog(Context context) {
		super(context);
		this.layoutRid = R.layout.ui_select_vehiclecode;
		this.isTitle = false;
		isParserFinish = false;
		provinces = new ArrayList<VehicleProvinceEntity>();
		vcodes = new ArrayList<VehicleCodeEntity>();
		// Starting empty lets show call setText and length on vehicleNum before any number is set.
		vehicleNum = "";
	}

	@Override
	public void show() {
		super.show();
		if (dialog != null) {
			if (!isParserFinish) {
				VehicleCodeParser parser = new VehicleCodeParser(context);
				parser.parser();
				provinces.addAll(parser.getProvinceItems());
				isParserFinish = true;
			}
			Window window = dialog.getWindow();
			lvVehicleProvince = (ListView) window
					.findViewById(R.id.lvVehicleProvince);
			provinceAdapter = new VehicleProvinceAdapter(context, provinces);
			lvVehicleProvince.setAdapter(provinceAdapter);
			lvVehicleProvince.setOnItemClickListener(this);
			lvVehicleProvince.setSelection(0);
			lvVehicleCode = (ListView) window.findViewById(R.id.lvVehicleCode);
			lvVehicleCode.setOnItemClickListener(this);
			etVehicleNum = (EditText) window.findViewById(R.id.etVehicleNum);
			etVehicleNum.setText(vehicleNum);
			// Puts the cursor after the restored text.
			etVehicleNum.setSelection(vehicleNum.length());
			// A preset code is searched for in every province, and the first match selects both
			// the province and the code. The count flag breaks out of the outer loop once a match
			// is found. If nothing matches, no code list is set, and on a first show codeAdapter
			// is still null below.
			if (!TextUtils.isEmpty(currentCode)) {
				int count = 0;
				for (int lp = 0; lp < provinces.size(); lp++) {
					VehicleProvinceEntity pr = provinces.get(lp);
					List<VehicleCodeEntity> items = pr.getVehicleCodes();
					for (int lp2 = 0; lp2 < items.size(); lp2++) {
						if (TextUtils.equals(currentCode, items.get(lp2)
								.getCode())) {
							provinceAdapter.setSelectedItems(lp);
							vcodes.clear();
							vcodes.addAll(pr.getVehicleCodes());
							codeAdapter = new VehicleCodeAdapter(context, vcodes);
							lvVehicleCode.setAdapter(codeAdapter);
							codeAdapter.setSelectedItems(lp2);
							count++;
							break;
						}
					}
					if (count > 0) {
						break;
					}
				}
			} else {
				// This branch needs at least one province with at least one code, because it calls
				// get(0) on both lists.
				provinceAdapter.setSelectedItems(0);
				VehicleProvinceEntity pr = provinces.get(0);
				vcodes.clear();
				vcodes.addAll(pr.getVehicleCodes());
				codeAdapter = new VehicleCodeAdapter(context, vcodes);
				lvVehicleCode.setAdapter(codeAdapter);
				// The first code is the one the adapter marks, so it is the current code.
				currentCode = vcodes.get(0).getCode();
			}
			provinceAdapter.notifyDataSetChanged();
			if (codeAdapter != null)
				codeAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
		if (adapterView == lvVehicleProvince) {
			VehicleProvinceEntity province = (VehicleProvinceEntity) view
					.getTag();
			if (province != null) {
				// currentProvince changes only on a province tap or through the setter; show does
				// not set it.
				currentProvince = province.getName();
				vcodes.clear();
				vcodes.addAll(province.getVehicleCodes());
				provinceAdapter.setSelectedItems(i);
				// The adapter wraps the province's own list, not vcodes. Its first code is marked
				// and becomes the current code.
				codeAdapter = new VehicleCodeAdapter(context,
						province.getVehicleCodes());
				lvVehicleCode.setAdapter(codeAdapter);
				lvVehicleCode.setSelection(0);
				codeAdapter.setSelectedItems(0);
				// Needs at least one code in the province, because get(0) throws on an empty list.
				currentCode = province.getVehicleCodes().get(0).getCode();
				provinceAdapter.notifyDataSetChanged();
				codeAdapter.notifyDataSetChanged();
			}
		} else if (adapterView == lvVehicleCode) {
			// The code comes from the row's tag; a tap on a row with no tag changes nothing.
			VehicleCodeEntity code = (VehicleCodeEntity) view.getTag();
			if (code != null) {
				codeAdapter.setSelectedItems(i);
				currentCode = code.getCode();
				codeAdapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	protected void dialogOk() {
		super.dialogOk();
		// Only the remainder is stored; the two-character prefix lives in currentCode.
		vehicleNum = etVehicleNum.getText().toString();
	}

	public String getVehicleNum() {
		// For example, currentCode "AB" and vehicleNum "12345" give "AB12345".
		return currentCode + vehicleNum;
	}

	public void setVehicleNum(String vehicleNum) {
		if (!TextUtils.isEmpty(vehicleNum)) {
			// A non-empty value needs at least two characters, or substring throws: "AB123" splits
			// into the code "AB" and the number "123". An empty or null value changes nothing.
			currentCode = vehicleNum.substring(0, 2);
			this.vehicleNum = vehicleNum.substring(2, vehicleNum.length());
		}
	}

	public String getCurrentProvince() {
		return currentProvince;
	}

	public void setCurrentProvince(String currentProvince) {
		this.currentProvince = currentProvince;
	}
}
