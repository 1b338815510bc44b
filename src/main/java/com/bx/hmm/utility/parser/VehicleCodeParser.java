/*
 * Reads the bundled asset vehiclecode.xml with SAX and VehicleCodeParserHandler into a list of
 * vehicle provinces. Before parser() runs, or when it fails, getProvinceItems returns the empty
 * list made in the constructor; errors are only printed.
 */
package com.bx.hmm.utility.parser;

import android.content.Context;
import android.content.res.AssetManager;

import com.bx.hmm.utility.entity.VehicleProvinceEntity;
import com.bx.hmm.utility.headler.VehicleCodeParserHandler;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

public class VehicleCodeParser {
    private Context context;
    private List<VehicleProvinceEntity> items;

    public VehicleCodeParser(Context context){
        this.context = context;
        this.items = new ArrayList<VehicleProvinceEntity>();
    }

    /**
     * 车辆省份数据集合
     * @return
     */
    public List<VehicleProvinceEntity> getProvinceItems(){
        return this.items;
    }

    /**
     * 解析xml车牌代码
     */
    public void parser(){
        AssetManager asset = this.context.getAssets();
        try {
            InputStream input = asset.open("vehiclecode.xml");
            SAXParserFactory spf = SAXParserFactory.newInstance();
            SAXParser parser = spf.newSAXParser();
            VehicleCodeParserHandler handler = new VehicleCodeParserHandler();
            parser.parse(input, handler);
            input.close();
            // Swaps in the handler's list instead of appending to it, so a repeat call replaces
            // the earlier results.
            this.items = handler.getDataList();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
