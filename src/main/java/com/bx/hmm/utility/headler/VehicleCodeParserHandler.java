/*
 * SAX handler that builds a list of vehicle provinces and adds each vehicle tag's code to the most
 * recently started province. Provinces keep document order in dataList, which getDataList()
 * returns after parsing.
 */
package com.bx.hmm.utility.headler;

import com.bx.hmm.utility.entity.VehicleCodeEntity;
import com.bx.hmm.utility.entity.VehicleProvinceEntity;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 车牌代码 xml 解析处理,格式:
 * &lt;root&gt;&lt;province name=""&gt;&lt;vehicle code=""/&gt;...&lt;/province&gt;&lt;/root&gt;
 */
public class VehicleCodeParserHandler extends DefaultHandler {
    private List<VehicleProvinceEntity> dataList;
    private VehicleProvinceEntity currentProvince;

    public VehicleCodeParserHandler() {
        this.dataList = new ArrayList<VehicleProvinceEntity>();
    }

    /**
     * 解析得到的车辆省份集合
     */
    public List<VehicleProvinceEntity> getDataList() {
        return this.dataList;
    }

    @Override
    public void startElement(String uri, String localName, String qName,
                             Attributes attributes) throws SAXException {
        // Element names are compared through qName and are case-sensitive.
        if ("province".equals(qName)) {
            this.currentProvince = new VehicleProvinceEntity(attributes.getValue("name"));
            this.dataList.add(this.currentProvince);
        } else if ("vehicle".equals(qName)) {
            this.currentProvince.addVehicleCode(new VehicleCodeEntity(attributes.getValue("code")));
        }
    }
}
