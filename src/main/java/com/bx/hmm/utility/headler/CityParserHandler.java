/*
 * SAX handler that turns province, city and district start tags into a tree of entities collected
 * in dataList. It tracks only the latest province and city: each city attaches to the most recent
 * province and each district to the most recent city. The parser's flags decide how deep the tree
 * goes, and end tags are not handled.
 */
package com.bx.hmm.utility.headler;

import com.bx.hmm.utility.entity.CityEntity;
import com.bx.hmm.utility.entity.DistrictEntity;
import com.bx.hmm.utility.entity.ProvinceEntity;
import com.bx.hmm.utility.parser.CityParser;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 省份城市县区 xml 解析处理,格式:
 * &lt;root&gt;&lt;province name="" code=""&gt;&lt;city name="" code=""&gt;&lt;district name="" code=""/&gt;...
 * 是否解析城市、县区由 CityParser 的标识决定。
 */
public class CityParserHandler extends DefaultHandler {
    private CityParser parser;
    private List<ProvinceEntity> dataList;
    private ProvinceEntity currentProvince;
    private CityEntity currentCity;

    public CityParserHandler(CityParser parser) {
        this.parser = parser;
        this.dataList = new ArrayList<ProvinceEntity>();
    }

    /**
     * 解析得到的省份集合
     */
    public List<ProvinceEntity> getDataList() {
        return this.dataList;
    }

    @Override
    public void startElement(String uri, String localName, String qName,
                             Attributes attributes) throws SAXException {
        // Matches on qName, so the tags must appear without a namespace prefix.
        if ("province".equals(qName)) {
            this.currentProvince = new ProvinceEntity(attributes.getValue("name"),
                    attributes.getValue("code"));
            this.dataList.add(this.currentProvince);
        } else if ("city".equals(qName) && this.parser.isParserCity()) {
            this.currentCity = new CityEntity(attributes.getValue("name"),
                    attributes.getValue("code"));
            this.currentProvince.addCity(this.currentCity);
        } else if ("district".equals(qName) && this.parser.isParserCity()
                && this.parser.isParserDistrict()) {
            this.currentCity.addDistrict(new DistrictEntity(attributes.getValue("name"),
                    attributes.getValue("code")));
        }
    }
}
