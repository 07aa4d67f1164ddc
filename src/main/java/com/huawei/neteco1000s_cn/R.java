package com.huawei.neteco1000s_cn;

public final class R {
    public static final class anim {
        public static final int image_pop_in=0x7f040000;
    }
    public static final class attr {
    }
    public static final class color {
        public static final int color_alarm_blue=0x7f060016;
        public static final int color_app_info=0x7f060013;
        public static final int color_black=0x7f060004;
        public static final int color_blue=0x7f060009;
        public static final int color_blue_text=0x7f060002;
        public static final int color_command=0x7f06000f;
        public static final int color_dark_gray=0x7f06000b;
        public static final int color_dark_green=0x7f060006;
        public static final int color_dark_purple=0x7f060007;
        public static final int color_dispatch_item=0x7f060046;
        public static final int color_energy_white=0x7f060028;
        public static final int color_form=0x7f060034;
        public static final int color_function_click=0x7f060025;
        public static final int color_function_grey=0x7f060026;
        public static final int color_function_white=0x7f060027;
        public static final int color_gray=0x7f060003;
        public static final int color_green=0x7f060005;
        public static final int color_info=0x7f060012;
        public static final int color_item_group=0x7f060015;
        public static final int color_item_sel=0x7f060014;
        public static final int color_light_gray=0x7f06000a;
        public static final int color_log=0x7f060011;
        public static final int color_moreselect=0x7f060019;
        public static final int color_performance=0x7f06000e;
        public static final int color_red=0x7f060008;
        public static final int color_setting=0x7f06000d;
        public static final int color_soh_green=0x7f060023;
        public static final int color_soh_yellow=0x7f060024;
        public static final int color_spue_value_five=0x7f06002d;
        public static final int color_spue_value_four=0x7f06002c;
        public static final int color_spue_value_one=0x7f060029;
        public static final int color_spue_value_three=0x7f06002b;
        public static final int color_spue_value_two=0x7f06002a;
        public static final int color_spueseeselect=0x7f06001a;
        public static final int color_status=0x7f06000c;
        public static final int color_subtitle=0x7f060018;
        public static final int color_summary=0x7f06001b;
        public static final int color_summary_cleared=0x7f06001d;
        public static final int color_summary_five=0x7f060022;
        public static final int color_summary_four=0x7f060021;
        public static final int color_summary_one=0x7f06001e;
        public static final int color_summary_three=0x7f060020;
        public static final int color_summary_two=0x7f06001f;
        public static final int color_summary_warning=0x7f06001c;
        public static final int color_transparence=0x7f060017;
        public static final int color_update=0x7f060010;
        public static final int color_white=0x7f060000;
        public static final int contents_text=0x7f06003f;
        public static final int darkorange=0x7f060032;
        public static final int encode_view=0x7f060040;
        public static final int equitment_detail_black=0x7f06003c;
        public static final int equitment_info_black=0x7f06003e;
        public static final int equitment_info_gray=0x7f06003d;
        public static final int item_1=0x7f06002f;
        public static final int item_2=0x7f060030;
        public static final int item_common=0x7f06002e;
        public static final int orange=0x7f060031;
        public static final int possible_result_points=0x7f06003b;
        public static final int query_default=0x7f060035;
        public static final int query_press=0x7f060036;
        public static final int result_minor_text=0x7f060041;
        public static final int result_points=0x7f060042;
        public static final int result_text=0x7f060043;
        public static final int result_view=0x7f060039;
        public static final int status_text=0x7f060044;
        public static final int transparent=0x7f060001;
        public static final int transparent_gray=0x7f060033;
        public static final int unuse_resource=0x7f060038;
        public static final int use_resource=0x7f060037;
        public static final int viewfinder_laser=0x7f060045;
        public static final int viewfinder_mask=0x7f06003a;
    }
    public static final class drawable {
        public static final int back_bt_01=0x7f020000;
        public static final int back_bt_02=0x7f020001;
        public static final int back_selecter=0x7f020002;
        public static final int background=0x7f020003;
        public static final int background1=0x7f020004;
        public static final int background2=0x7f020005;
        public static final int change_cert_selector=0x7f020006;
        public static final int grid_background=0x7f020007;
        public static final int ic_action_discard_dark=0x7f020008;
        public static final int ic_action_discard_light=0x7f020009;
        public static final int ic_action_done_dark=0x7f02000a;
        public static final int ic_action_done_light=0x7f02000b;
        public static final int ic_launcher=0x7f02000c;
        public static final int icon=0x7f02000d;
        public static final int image_bg=0x7f02000e;
        public static final int loading=0x7f02000f;
        public static final int loading_1=0x7f020010;
        public static final int loading_10=0x7f020011;
        public static final int loading_11=0x7f020012;
        public static final int loading_12=0x7f020013;
        public static final int loading_13=0x7f020014;
        public static final int loading_14=0x7f020015;
        public static final int loading_15=0x7f020016;
        public static final int loading_16=0x7f020017;
        public static final int loading_17=0x7f020018;
        public static final int loading_18=0x7f020019;
        public static final int loading_19=0x7f02001a;
        public static final int loading_2=0x7f02001b;
        public static final int loading_20=0x7f02001c;
        public static final int loading_21=0x7f02001d;
        public static final int loading_22=0x7f02001e;
        public static final int loading_23=0x7f02001f;
        public static final int loading_24=0x7f020020;
        public static final int loading_3=0x7f020021;
        public static final int loading_4=0x7f020022;
        public static final int loading_5=0x7f020023;
        public static final int loading_6=0x7f020024;
        public static final int loading_7=0x7f020025;
        public static final int loading_8=0x7f020026;
        public static final int loading_9=0x7f020027;
        public static final int loading_icon=0x7f020028;
        public static final int screen=0x7f020029;
        public static final int sort_bg=0x7f02002a;
    }
    public static final class id {
        public static final int actionbar_discard=0x7f080002;
        public static final int actionbar_discard_textview=0x7f080003;
        public static final int actionbar_done=0x7f080004;
        public static final int actionbar_done_textview=0x7f080005;
        public static final int back_bt=0x7f080014;
        public static final int back_layout=0x7f080013;
        public static final int back_tv=0x7f080015;
        public static final int btnClose=0x7f080007;
        public static final int btnSend=0x7f080009;
        public static final int cert_head_layout=0x7f08000f;
        public static final int cert_item_list=0x7f080010;
        public static final int cert_none_text=0x7f080011;
        public static final int gridview=0x7f08001a;
        public static final int head_layout_bg=0x7f080012;
        public static final int imgShow=0x7f08000a;
        public static final int img_path=0x7f08000b;
        public static final int item_cert_fileName=0x7f08000c;
        public static final int item_cert_filePath=0x7f08000d;
        public static final int loading_text=0x7f080019;
        public static final int loading_view=0x7f080018;
        public static final int main_cert_change=0x7f08000e;
        public static final int mm_layout=0x7f080017;
        public static final int title_view=0x7f080016;
        public static final int notificationImage=0x7f08001b;
        public static final int notificationPercent=0x7f08001d;
        public static final int notificationProgress=0x7f08001e;
        public static final int notificationTitle=0x7f08001c;
        public static final int picture_title=0x7f080008;
        public static final int rlTitle=0x7f080006;
        public static final int switch_webview=0x7f08001f;
        public static final int tag_imageview=0x7f080001;
        public static final int tag_view=0x7f080000;
    }
    public static final class layout {
        public static final int actionbar_custom_view_done_discard=0x7f030000;
        public static final int actionbar_discard_button=0x7f030001;
        public static final int actionbar_done_button=0x7f030002;
        public static final int activity_picture=0x7f030003;
        public static final int cert_list_item=0x7f030004;
        public static final int change_cert=0x7f030005;
        public static final int head_layout=0x7f030006;
        public static final int loading_dialog=0x7f030007;
        public static final int main=0x7f030008;
        public static final int multiselectorgrid=0x7f030009;
        public static final int notification_item=0x7f03000a;
        public static final int switch_layout=0x7f03000b;
    }
    public static final class string {
        public static final int activity_name=0x7f070008;
        public static final int app_name=0x7f070006;
        public static final int cert_change_commit=0x7f070010;
        public static final int cert_change_failed=0x7f070015;
        public static final int cert_change_success=0x7f07000b;
        public static final int cert_over_max_size=0x7f070012;
        public static final int dialog_title=0x7f07000f;
        public static final int discard=0x7f070004;
        public static final int done=0x7f070005;
        public static final int error_database=0x7f070002;
        public static final int free_version_label=0x7f070001;
        public static final int function_cert_change=0x7f07000e;
        public static final int launcher_name=0x7f070007;
        public static final int loading_data=0x7f07000a;
        public static final int loading_msg=0x7f07000d;
        public static final int multi_app_name=0x7f070000;
        public static final int no_msg=0x7f070013;
        public static final int none_text=0x7f070009;
        public static final int nosdcard=0x7f07000c;
        public static final int requesting_thumbnails=0x7f070003;
        public static final int splashImage=0x7f070014;
        public static final int yes_msg=0x7f070011;
    }
    public static final class style {
        public static final int MyTheme=0x7f090004;
        public static final int MyTheme_NoTitleBar_CustomBackground=0x7f090000;
        public static final int NormalGreyText14=0x7f090003;
        public static final int NormalWhiteText16=0x7f090001;
        public static final int loaddialog=0x7f090002;
    }
    public static final class xml {
        public static final int config=0x7f050000;
    }
}
