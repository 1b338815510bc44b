/*
 * Loads the province, city and district tree from the bundled asset province_data.xml with a SAX
 * parser. CityParserHandler is built with this parser, so the two depth flags should be set before
 * parser() is called. When the parse succeeds, the handler's list replaces items. Any failure is
 * printed and swallowed, and items keeps its earlier value: the empty list from the constructor
 * unless an earlier parse succeeded.
 */
package com.bx.hmm.utility.parser;

import android.content.Context;
import android.content.res.AssetManager;

import com.bx.hmm.utility.entity.ProvinceEntity;
import com.bx.hmm.utility.headler.CityParserHandler;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

/**
 * 省份城市县区解析器
 */
public class CityParser {
    private Context context;
    private List<ProvinceEntity> items;
    private boolean isParserCity;
    private boolean isParserDistrict;

    public CityParser(Context context) {
        this.context = context;
        this.items = new ArrayList<ProvinceEntity>();
        this.isParserCity = true;
        this.isParserDistrict = true;
    }

    /**
     * 标识当前数据解析是否需要解析到城市
     * @return true(默认)/false
     */
    public boolean isParserCity(){
        return this.isParserCity;
    }

    /**
     * 设置当前数据解析是否需要解析到城市
     * @param isParserCity true(默认)/false
     */
    public void setIsParserCity(boolean isParserCity){
        this.isParserCity = isParserCity;
    }

    /**
     * 标识当前数据解析是否需要解析到县区
     * @return true(默认)/false
     */
    public boolean isParserDistrict(){
        return this.isParserDistrict;
    }

    /**
     * 设置数据解析是否需要解析到县区
     * @param isParserDistrict true(默认)/false
     */
    public void setIsParserDistrict(boolean isParserDistrict){
        this.isParserDistrict = isParserDistrict;
    }

    public List<ProvinceEntity> getProvinceItems(){
        return this.items;
    }

    /**
     * 解析xml的省份城市县区数据
     */
    public void parser(){

        AssetManager asset = this.context.getAssets();
        try {
            InputStream input = asset.open("province_data.xml");
            SAXParserFactory spf = SAXParserFactory.newInstance();
            SAXParser parser = spf.newSAXParser();
            CityParserHandler handler = new CityParserHandler(this);
            parser.parse(input, handler);
            input.close();
            // Reached only when parsing and closing both succeed; a thrown exception skips this
            // line, so callers may still see an empty list.
            this.items = handler.getDataList();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
