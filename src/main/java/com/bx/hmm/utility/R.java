package com.bx.hmm.utility;

public final class R {
    public static final class attr {
        public static final int iconPadding=0x7f010003;
    }
    public static final class color {
        public static final int city_item_bg=0x7f080005;
        public static final int city_item_pressed_bg=0x7f080006;
        public static final int district_item_bg=0x7f08000c;
        public static final int district_item_pressed_bg=0x7f08000d;
        public static final int province_item_bg=0x7f080017;
        public static final int province_item_pressed_bg=0x7f080018;
        public static final int select_city_background=0x7f08001c;
        public static final int select_city_list_background=0x7f08001d;
        public static final int select_city_title_background=0x7f08001e;
        public static final int select_city_title_font_color=0x7f08001f;
        public static final int select_district_list_background=0x7f080020;
        public static final int select_province_list_background=0x7f080021;
        public static final int city_noselect_font_color=0x7f080007;
        public static final int city_select_font_color=0x7f080008;
        public static final int color_item=0x7f08002d;
        public static final int hmm_font_color=0x7f080011;
        public static final int hmm_main_color=0x7f080012;
        public static final int hmm_widget_background=0x7f080013;
        public static final int list_item_text_pressed_bg=0x7f080015;
        public static final int tab_text_color=0x7f080023;
        public static final int tab_text_pressed_color=0x7f080025;
        public static final int white=0x7f08002b;
        public static final int child_item_bg=0x7f080002;
        public static final int child_item_diveder=0x7f080003;
    }
    public static final class drawable {
        public static final int city_dialog_background=0x7f020016;
        public static final int city_item_selector=0x7f020017;
        public static final int district_item_selector=0x7f02001d;
        public static final int dialog_button_background=0x7f02001c;
        public static final int download_bar_color=0x7f02001e;
        public static final int edit_input_bg=0x7f02001f;
        public static final int province_item_selector=0x7f020044;
        public static final int radio_background=0x7f020048;
        public static final int certifications_bg=0x7f02000e;
        public static final int certifications_enabled=0x7f02000f;
        public static final int certifications_normal=0x7f020010;
        public static final int sidebar_background=0x7f02004e;
        public static final int vehicle_item_style=0x7f020054;
    }
    public static final class id {
        public static final int btnCancel=0x7f090075;
        public static final int btnOk=0x7f090074;
        public static final int tvCityItem=0x7f09004e;
        public static final int tvDistrictItem=0x7f090072;
        public static final int tvProvinceItem=0x7f0901cb;
        public static final int lvCity=0x7f0901dd;
        public static final int lvDistrict=0x7f0901df;
        public static final int lvProvince=0x7f0901dc;
        public static final int etxtValue=0x7f090086;
        public static final int datePicker=0x7f09006c;
        public static final int tvsuContent=0x7f09006d;
        public static final int txtGoodsDw=0x7f090087;
        public static final int rbtnzh=0x7f090084;
        public static final int rbtnph=0x7f090085;
        public static final int etxtAddressInfo=0x7f0901de;
        public static final int llRadioItems=0x7f0901d0;
        public static final int rbItem1=0x7f0901cc;
        public static final int rbItem2=0x7f0901cd;
        public static final int rbItem3=0x7f0901ce;
        public static final int llCheckedItems=0x7f09004d;
        public static final int cbItem1=0x7f09004a;
        public static final int cbItem2=0x7f09004b;
        public static final int cbItem3=0x7f09004c;
        public static final int rgroupSupply=0x7f0901ed;
        public static final int rbtnNoSupply=0x7f0901f3;
        public static final int rbtnRealTime=0x7f0901f4;
        public static final int rbtnLongTime=0x7f0901f5;
        public static final int rbtnFreight=0x7f0901f6;
        public static final int pbarDownload=0x7f0901f1;
        public static final int title_bar=0x7f09006e;
        public static final int lvVehicleProvince=0x7f0901e4;
        public static final int lvVehicleCode=0x7f0901e5;
        public static final int etVehicleNum=0x7f0901e3;
        public static final int rbtnMan=0x7f0901ef;
        public static final int rbtnWoman=0x7f0901f0;
        public static final int rbtnSecrecy=0x7f0901ee;
        public static final int tvDialogTitle=0x7f0900e3;
        public static final int rbtnAuth=0x7f09001a;
        public static final int rbtnNo=0x7f090019;
        public static final int rgItems=0x7f0901cf;
        public static final int llCityItems=0x7f0901db;
        public static final int include2=0x7f09004f;
        public static final int ivStartSpace=0x7f0900e4;
        public static final int linearLayout=0x7f090015;
        public static final int main_head=0x7f090014;
        public static final int textView=0x7f0900e9;
        public static final int textView2=0x7f090077;
        public static final int textView3=0x7f09007a;
    }
    public static final class layout {
        public static final int ui_dialog=0x7f040011;
        public static final int ui_sex_dialog=0x7f040043;
        public static final int ui_date_dialog=0x7f040010;
        public static final int ui_radio_item=0x7f04003b;
        public static final int ui_checked_item=0x7f040008;
        public static final int ui_radio_item_dialog=0x7f04003c;
        public static final int ui_checked_item_dialog=0x7f040009;
        public static final int ui_auth_dialog=0x7f040005;
        public static final int ui_software_update_dialog=0x7f040045;
        public static final int ui_software_download_dialog=0x7f040044;
        public static final int ui_supply_goods_dialog=0x7f040047;
        public static final int ui_select_city=0x7f04003e;
        public static final int ui_goods_dialog=0x7f040017;
        public static final int ui_select_vehiclecode=0x7f040041;
        public static final int ui_city_item=0x7f04000a;
        public static final int ui_select_district=0x7f04003f;
        public static final int ui_province_item=0x7f04003a;
        public static final int ui_district_item=0x7f040013;
        public static final int ui_foot_dialog=0x7f040015;
        public static final int ui_head_dialog=0x7f040022;
    }
    public static final class mipmap {
        public static final int radio_normal=0x7f030050;
        public static final int radio_select=0x7f030051;
    }
    public static final class string {
        public static final int app_name=0x7f060006;
        public static final int city=0x7f06000b;
        public static final int dialog_cancel=0x7f060012;
        public static final int dialog_ok=0x7f060013;
        public static final int district=0x7f060016;
        public static final int province=0x7f0600dc;
        public static final int goods_weight_ph=0x7f06005c;
        public static final int goods_weight_ph_lable_hint=0x7f06005d;
        public static final int goods_weight_zh=0x7f06005f;
        public static final int goods_weight_zh_lable_hint=0x7f060060;
    }
    public static final class style {
        public static final int address_info_font=0x7f0a0005;
        public static final int certifications_style=0x7f0a000a;
        public static final int checked_title_font=0x7f0a000b;
        public static final int software_updata_content_style1=0x7f0a0045;
        public static final int submit_font1=0x7f0a0047;
        public static final int textview_more1=0x7f0a0049;
        public static final int title_style=0x7f0a004d;
        public static final int vehicle_item_font=0x7f0a004e;
    }
    public static final class styleable {
        /** Attributes that can be used with a IconButton.
           @see #IconButton_iconPadding
         */
        public static final int[] IconButton={
            0x7f010003
        };
        /**
          <p>This symbol is the offset where the {@link com.bx.hmm.utility.R.attr#iconPadding}
          attribute's value can be found in the {@link #IconButton} array.
        */
        public static final int IconButton_iconPadding=0;
    }
}
