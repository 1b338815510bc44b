/*
 * Two-column province and city picker. The first show() parses the province and city data once and
 * keeps it. Every show() then binds the province list and highlights the province and city named
 * by currentProvince and currentCity, or picks the first of each when no province is set. Clicking
 * a province reloads the city column and selects its first city; clicking a city only moves the
 * city selection.
 */
package com.bx.hmm.utility.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;

import com.bx.hmm.utility.R;
import com.bx.hmm.utility.adapter.CityAdapter;
import com.bx.hmm.utility.adapter.ProvinceAdapter;
import com.bx.hmm.utility.entity.CityEntity;
import com.bx.hmm.utility.entity.ProvinceEntity;
import com.bx.hmm.utility.parser.CityParser;

import java.util.ArrayList;
import java.util.List;

public class SelectCityDialog extends BaseDialog implements AdapterView.OnItemClickListener {


    private ListView lvProvince;
    private ProvinceAdapter provinceAdapter;
    private ListView lvCity;
    private CityAdapter cityAdapter;
    private String currentProvince;
    private String currentCity;

    /**
     * Guards the one-time parse, so repeated show() calls do not append the provinces again.
     */
    private boolean isParserFinish;
    private List<ProvinceEntity> provinces;
    /**
     * Backing list for the city column, refilled for each chosen province.
     */
    private List<CityEntity> citys;

    public SelectCityDialog(Context context) {
        super(context);
        layoutRid = R.layout.ui_select_city;
        isTitle = false;
        isParserFinish = false;
        provinces = new ArrayList<ProvinceEntity>();
        citys = new ArrayList<CityEntity>();
    }

    @Override
    public void show() {
        super.show();

        if (dialog != null) {
            if (!isParserFinish) {
                CityParser parser = new CityParser(context);
                // District parsing is turned off; only the province and city levels are used here.
                parser.setIsParserDistrict(false);
                parser.parser();
                provinces.addAll(parser.getProvinceItems());
                isParserFinish = true;
            }

            Window window = dialog.getWindow();
            lvProvince = (ListView) window.findViewById(R.id.lvProvince);
            provinceAdapter = new ProvinceAdapter(context, provinces);
            lvProvince.setAdapter(provinceAdapter);
            lvProvince.setOnItemClickListener(this);
            lvProvince.setSelection(0);

            lvCity = (ListView) window.findViewById(R.id.lvCity);
            lvCity.setOnItemClickListener(this);

            // A province name with no match sets no new city adapter, hence the null check below.
            // A city name with no match highlights no city but keeps currentCity as given.
            if (!TextUtils.isEmpty(currentProvince)) {

                for (int i = 0; i < provinces.size(); i++) {
                    if (TextUtils.equals(currentProvince, provinces.get(i).getName())) {
                        provinceAdapter.setSelectedItems(i);
                        ProvinceEntity pr = provinces.get(i);
                        citys.clear();
                        citys.addAll(pr.getCityItems());
                        cityAdapter = new CityAdapter(context, citys);
                        lvCity.setAdapter(cityAdapter);
                        for (int c = 0; c < citys.size(); c++) {
                            if (TextUtils.equals(currentCity, citys.get(c).getName())) {
                                cityAdapter.setSelectedItems(c);
                                break;
                            }
                        }
                        break;
                    }
                }
            } else {
                // No province chosen yet: default to the first province and its first city
                provinceAdapter.setSelectedItems(0);
                // Requires at least one province, and that province needs at least one city, or
                // these get(0) calls throw.
                ProvinceEntity pr = provinces.get(0);
                currentProvince = pr.getName();
                citys.clear();
                citys.addAll(pr.getCityItems());
                cityAdapter = new CityAdapter(context, citys);
                lvCity.setAdapter(cityAdapter);
                cityAdapter.setSelectedItems(0);
                currentCity = citys.get(0).getName();
            }

            provinceAdapter.notifyDataSetChanged();
            if (cityAdapter != null) {
                cityAdapter.notifyDataSetChanged();
            }

        }

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        if (adapterView == lvProvince) {
            // The row view's tag carries the entity; a null tag makes the click do nothing.
            ProvinceEntity province = (ProvinceEntity) view.getTag();
            if (province != null) {
                currentProvince = province.getName();
                citys.clear();
                citys.addAll(province.getCityItems());
                provinceAdapter.setSelectedItems(i);
                cityAdapter = new CityAdapter(context, province.getCityItems());
                lvCity.setAdapter(cityAdapter);
                lvCity.setSelection(0);
                // Choosing a province resets the city to its first entry, so the stored city
                // belongs to the newly chosen province. That province must have at least one city.
                cityAdapter.setSelectedItems(0);
                CityEntity city = (CityEntity) cityAdapter.getItem(0);
                currentCity = city.getName();
                provinceAdapter.notifyDataSetChanged();
                cityAdapter.notifyDataSetChanged();
            }
        } else if (adapterView == lvCity) {
            CityEntity city = (CityEntity) view.getTag();
            if (city != null) {
                currentCity = city.getName();
                cityAdapter.setSelectedItems(i);
                cityAdapter.notifyDataSetChanged();
            }

        }
    }


    public String getCurrentCity() {
        return currentCity;
    }

    /**
     * Read at the next show() to preselect a city within the current province.
     */
    public void setCurrentCity(String currentCity) {
        this.currentCity = currentCity;
    }

    public String getCurrentProvince() {
        return currentProvince;
    }

    /**
     * Read at the next show(); an empty value makes show() fall back to the first province.
     */
    public void setCurrentProvince(String currentProvince) {
        this.currentProvince = currentProvince;
    }


}
