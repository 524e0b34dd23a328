package com.privoza.dictatetv;

public final class R {
    public static final class anim {
        public static final int alpha_in=0x7f050000;
        public static final int alpha_out=0x7f050001;
        public static final int define_enlarg=0x7f050002;
        public static final int enlarg=0x7f050003;
        public static final int shrink=0x7f050004;
    }
    public static final class attr {
        public static final int flow=0x7f010000;
        public static final int childSpacing=0x7f010001;
        public static final int childSpacingForLastRow=0x7f010002;
        public static final int rowSpacing=0x7f010003;
        public static final int rtl=0x7f010004;
        public static final int maxRows=0x7f010005;
        public static final int layout_widthPercent=0x7f010006;
        public static final int layout_heightPercent=0x7f010007;
        public static final int layout_marginPercent=0x7f010008;
        public static final int layout_marginLeftPercent=0x7f010009;
        public static final int layout_marginTopPercent=0x7f01000a;
        public static final int layout_marginRightPercent=0x7f01000b;
        public static final int layout_marginBottomPercent=0x7f01000c;
        public static final int layout_marginStartPercent=0x7f01000d;
        public static final int layout_marginEndPercent=0x7f01000e;
        public static final int layout_textSizePercent=0x7f01000f;
        public static final int layout_maxWidthPercent=0x7f010010;
        public static final int layout_maxHeightPercent=0x7f010011;
        public static final int layout_minWidthPercent=0x7f010012;
        public static final int layout_minHeightPercent=0x7f010013;
    }
    public static final class color {
        public static final int c9=0x7f070000;
        public static final int colorAccent=0x7f070001;
        public static final int white=0x7f070002;
        public static final int black=0x7f070003;
        public static final int dividerline=0x7f070004;
        public static final int blue=0x7f070005;
        public static final int gray=0x7f070006;
        public static final int black_bg=0x7f070007;
        public static final int trans=0x7f070008;
        public static final int halftrans=0x7f070009;
        public static final int hint_color=0x7f07000a;
        public static final int bg=0x7f07000b;
        public static final int main_tab_tv_normal=0x7f07000d;
        public static final int main_item_tv_normal=0x7f07000c;
        public static final int main_tab_bg_select=0x7f07000f;
        public static final int main_tab_bg_normal=0x7f07000e;
        public static final int wordlist_normal_bg=0x7f070010;
        public static final int wordlist_start_bg=0x7f070011;
        public static final int dictate_tv_normal=0x7f070012;
        public static final int pbar_pb_color=0x7f070013;
        public static final int dialog_btn_normal=0x7f070014;
        public static final int dialog_btn_focus=0x7f070015;
        public static final int dialog_btn_tv_normal=0x7f070016;
        public static final int booklist_item_tv_normal=0x7f070017;
        public static final int wordlist_tv_color=0x7f070018;
        public static final int booklist_bg_select=0x7f070019;
        public static final int booklist_bg_normal=0x7f07001a;
        public static final int word_num=0x7f07001b;
        public static final int star_bg=0x7f07001c;
    }
    public static final class dimen {
        public static final int indicator_right_padding=0x7f080000;
    }
    public static final class drawable {
        public static final int add_bg=0x7f020000;
        public static final int all_bg=0x7f020001;
        public static final int book_bg=0x7f020002;
        public static final int book_item_tv_bg=0x7f020003;
        public static final int define_nofocus_bg=0x7f020004;
        public static final int define_select_bg=0x7f020005;
        public static final int define_star_bg=0x7f020006;
        public static final int define_stars_bg=0x7f020007;
        public static final int dialog_bg=0x7f020008;
        public static final int dialog_btn_bg=0x7f020009;
        public static final int dialog_btn_focus=0x7f02000a;
        public static final int dialog_btn_normal=0x7f02000b;
        public static final int dialog_btn_tv_color=0x7f02000c;
        public static final int dialog_content_bg=0x7f02000d;
        public static final int dialog_title_bg=0x7f02000e;
        public static final int dictate_content_bg=0x7f02000f;
        public static final int dictate_menu_bg=0x7f020010;
        public static final int exit_bg=0x7f020011;
        public static final int exit_tv_color=0x7f020012;
        public static final int eye_close_focus=0x7f020013;
        public static final int eye_close_normal=0x7f020014;
        public static final int eye_open_focus=0x7f020015;
        public static final int eye_open_normal=0x7f020016;
        public static final int finish_bg=0x7f020017;
        public static final int finish_btn_bg=0x7f020018;
        public static final int finish_btn_focus=0x7f020019;
        public static final int finish_btn_normal=0x7f02001a;
        public static final int forward_btn_bg=0x7f02001b;
        public static final int forward_focus=0x7f02001c;
        public static final int forward_normal=0x7f02001d;
        public static final int ic_empty=0x7f02001e;
        public static final int ic_error=0x7f02001f;
        public static final int icon_hisense=0x7f020020;
        public static final int icon_menu=0x7f020021;
        public static final int icon_next=0x7f020022;
        public static final int icon_refresh=0x7f020023;
        public static final int last_btn_bg=0x7f020024;
        public static final int last_btn_focus=0x7f020025;
        public static final int last_btn_normal=0x7f020026;
        public static final int last_focus=0x7f020027;
        public static final int last_normal=0x7f020028;
        public static final int last_select=0x7f020029;
        public static final int lesson_listactivity_bg=0x7f02002a;
        public static final int lesson_normal_bg=0x7f02002b;
        public static final int lesson_normal_iv=0x7f02002c;
        public static final int lesson_select_iv=0x7f02002d;
        public static final int lesson_stroke_focus=0x7f02002e;
        public static final int lesson_titlebg=0x7f02002f;
        public static final int lessonlist_bg=0x7f020030;
        public static final int lessonlist_gv_bg=0x7f020031;
        public static final int lessonlist_item_bg=0x7f020032;
        public static final int lessonlist_item_focus=0x7f020033;
        public static final int lessonlist_item_normal=0x7f020034;
        public static final int loading=0x7f020035;
        public static final int main_bg=0x7f020036;
        public static final int main_item_bg=0x7f020037;
        public static final int main_item_normal=0x7f020038;
        public static final int main_item_select=0x7f020039;
        public static final int main_item_tv_bg=0x7f02003a;
        public static final int main_single_bg=0x7f02003b;
        public static final int main_tab_bg=0x7f02003c;
        public static final int main_tab_normal=0x7f02003d;
        public static final int main_tab_select_focus=0x7f02003e;
        public static final int main_tab_select_nofocus=0x7f02003f;
        public static final int main_tab_select_nofocus_bg=0x7f020040;
        public static final int main_tab_tv_bg=0x7f020041;
        public static final int menu_btn_bg=0x7f020042;
        public static final int menu_focus=0x7f020043;
        public static final int menu_focus_bg=0x7f020044;
        public static final int menu_normal=0x7f020045;
        public static final int menu_normal_bg=0x7f020046;
        public static final int next_btn_bg=0x7f020047;
        public static final int next_btn_focus=0x7f020048;
        public static final int next_btn_normal=0x7f020049;
        public static final int next_focus=0x7f02004a;
        public static final int next_normal=0x7f02004b;
        public static final int next_select=0x7f02004c;
        public static final int operator1_bottomlogo=0x7f02004d;
        public static final int operator1_logo=0x7f02004e;
        public static final int operator2_logo=0x7f02004f;
        public static final int pause_btn_bg=0x7f020050;
        public static final int pause_focus=0x7f020051;
        public static final int pause_normal=0x7f020052;
        public static final int pay_bg=0x7f020053;
        public static final int pb_bg=0x7f020054;
        public static final int pbar_bg=0x7f020055;
        public static final int personal_btn_normal_bg=0x7f020056;
        public static final int personal_btn_select_focus_bg=0x7f020057;
        public static final int personal_btn_select_nofocus_bg=0x7f020058;
        public static final int personal_tab_focus=0x7f020059;
        public static final int personal_tab_nofocus=0x7f02005a;
        public static final int personal_tab_normal=0x7f02005b;
        public static final int play_bg=0x7f02005c;
        public static final int play_btn_bg=0x7f02005d;
        public static final int play_focus=0x7f02005e;
        public static final int play_normal=0x7f02005f;
        public static final int publish_bg=0x7f020060;
        public static final int read_one_focus=0x7f020061;
        public static final int read_one_normal=0x7f020062;
        public static final int read_two_focus=0x7f020063;
        public static final int read_two_normal=0x7f020064;
        public static final int reload_btn_bg=0x7f020065;
        public static final int reload_focus=0x7f020066;
        public static final int reload_normal=0x7f020067;
        public static final int round_white=0x7f020068;
        public static final int sale=0x7f020069;
        public static final int shape_lesson_titlebg=0x7f02006a;
        public static final int star_empty=0x7f02006b;
        public static final int star_full=0x7f02006c;
        public static final int start=0x7f02006d;
        public static final int start_iv_bg=0x7f02006e;
        public static final int start_iv_focus=0x7f02006f;
        public static final int start_iv_normal=0x7f020070;
        public static final int start_iv_press=0x7f020071;
        public static final int test=0x7f020072;
        public static final int uself_img=0x7f020073;
        public static final int user_logo=0x7f020074;
        public static final int word_tv_bg=0x7f020075;
        public static final int word_tv_bg_focus=0x7f020076;
        public static final int word_tv_bg_normal=0x7f020077;
        public static final int word_tv_color_bg=0x7f020078;
        public static final int wordlist_start_bg=0x7f020079;
        public static final int wordlist_start_focus_bg=0x7f02007a;
        public static final int wordlist_start_nofocus_bg=0x7f02007b;
        public static final int wordlist_start_tv_bg=0x7f02007c;
    }
    public static final class id {
        public static final int auto=0x7f0a0000;
        public static final int align=0x7f0a0001;
        public static final int finish_tv_hint1=0x7f0a0002;
        public static final int finish_tv_num=0x7f0a0003;
        public static final int finish_tv_hint2=0x7f0a0004;
        public static final int finish_ll_time=0x7f0a0005;
        public static final int finish_tv_hint3=0x7f0a0006;
        public static final int finish_tv_time=0x7f0a0007;
        public static final int finish_tv_hint4=0x7f0a0008;
        public static final int finish_menu=0x7f0a0009;
        public static final int finish_refresh=0x7f0a000a;
        public static final int finish_next=0x7f0a000b;
        public static final int lessondictate_fl_pb=0x7f0a000c;
        public static final int lessondictate_pb=0x7f0a000d;
        public static final int lessondictate_tv_pb=0x7f0a000e;
        public static final int lessondictate_ll_content=0x7f0a000f;
        public static final int lessondictate_ll_word=0x7f0a0010;
        public static final int lessondictate_tv_pinyin=0x7f0a0011;
        public static final int lessondictate_tv_name=0x7f0a0012;
        public static final int lessondictate_tv_info=0x7f0a0013;
        public static final int lessondictate_tv_time=0x7f0a0015;
        public static final int lessondictate_ll_time=0x7f0a0014;
        public static final int lessondictate_ll_btn=0x7f0a0016;
        public static final int lessondictate_btn_last=0x7f0a0017;
        public static final int lessondictate_btn_play=0x7f0a0018;
        public static final int lessondictate_btn_next=0x7f0a0019;
        public static final int lessondictate_ll_menu=0x7f0a001a;
        public static final int lessondictate_ll_see=0x7f0a001b;
        public static final int lessondictate_tv_see=0x7f0a001c;
        public static final int lessondictate_iv_see=0x7f0a001d;
        public static final int lessondictate_ll_space=0x7f0a001e;
        public static final int lessondictate_tv_space=0x7f0a001f;
        public static final int lessondictate_iv_read=0x7f0a0022;
        public static final int lessondictate_ll_read=0x7f0a0020;
        public static final int lessondictate_tv_read=0x7f0a0021;
        public static final int resourcelist_tv_title=0x7f0a0023;
        public static final int resourcelist_ll_menu=0x7f0a0024;
        public static final int resourcelist_pager=0x7f0a0025;
        public static final int hint_ll=0x7f0a0026;
        public static final int hint_tv=0x7f0a0027;
        public static final int hint_btn=0x7f0a0028;
        public static final int login_ll_content=0x7f0a0029;
        public static final int login_iv_code=0x7f0a002a;
        public static final int login_ll_info=0x7f0a002b;
        public static final int login_tv_tab11=0x7f0a002c;
        public static final int login_tv_tab12=0x7f0a002d;
        public static final int login_tv_tab21=0x7f0a002e;
        public static final int login_tv_tab22=0x7f0a002f;
        public static final int login_tv_tab31=0x7f0a0030;
        public static final int login_tv_tab32=0x7f0a0031;
        public static final int login_tv_tab41=0x7f0a0032;
        public static final int login_tv_tab42=0x7f0a0033;
        public static final int login_tv_hint=0x7f0a0034;
        public static final int login_tv_wx=0x7f0a0035;
        public static final int main_ll_title=0x7f0a0036;
        public static final int main_iv_logo=0x7f0a0037;
        public static final int main_tv_appname=0x7f0a0038;
        public static final int main_iv_operatorlogo=0x7f0a0039;
        public static final int main_ll_my=0x7f0a003a;
        public static final int main_tv_my=0x7f0a003b;
        public static final int main_iv_operatorbottomlogo=0x7f0a003c;
        public static final int pay_imageview=0x7f0a003d;
        public static final int pay_title=0x7f0a003e;
        public static final int pay_ll_info=0x7f0a003f;
        public static final int pay_tv_pricehint=0x7f0a0040;
        public static final int pay_tv_originelprice=0x7f0a0041;
        public static final int pay_tv_saleprice=0x7f0a0042;
        public static final int pay_tv_info=0x7f0a0043;
        public static final int pay_ll_hint=0x7f0a0044;
        public static final int pay_hint=0x7f0a0045;
        public static final int personal_bg=0x7f0a0046;
        public static final int personal_ll_title=0x7f0a0047;
        public static final int personal_tv_title=0x7f0a0048;
        public static final int personal_btn_shelf=0x7f0a0049;
        public static final int personal_btn_define=0x7f0a004a;
        public static final int personal_iv_logo=0x7f0a004b;
        public static final int personal_btn_exit=0x7f0a004c;
        public static final int personal_viewpager=0x7f0a004d;
        public static final int start_iv=0x7f0a004e;
        public static final int wordlist_flow=0x7f0a004f;
        public static final int wordlist_ll_bottom=0x7f0a0050;
        public static final int wordlist_btn_confirm=0x7f0a0051;
        public static final int wxcodepay_iv=0x7f0a0052;
        public static final int ll_bg=0x7f0a0053;
        public static final int item_fl=0x7f0a0054;
        public static final int item_iv_pic=0x7f0a0055;
        public static final int item_tv_publish=0x7f0a0056;
        public static final int item_tv_add=0x7f0a0057;
        public static final int item_tv_name=0x7f0a0058;
        public static final int item_iv_hint=0x7f0a0059;
        public static final int content=0x7f0a0060;
        public static final int title=0x7f0a005e;
        public static final int dialog_loading=0x7f0a005a;
        public static final int dialog_hint=0x7f0a005b;
        public static final int dialog_ll_total=0x7f0a005c;
        public static final int dialog_fl_title=0x7f0a005d;
        public static final int dialog_logo=0x7f0a005f;
        public static final int message=0x7f0a0061;
        public static final int dialog_ll_bottom=0x7f0a0062;
        public static final int positiveButton=0x7f0a0063;
        public static final int dialog_view=0x7f0a0064;
        public static final int negativeButton=0x7f0a0065;
        public static final int booklist_gridview=0x7f0a0066;
        public static final int definelesson_gridview=0x7f0a0067;
        public static final int sc=0x7f0a0068;
        public static final int ll_sc=0x7f0a0069;
        public static final int gv_flow=0x7f0a0072;
        public static final int item_gridlayout=0x7f0a0080;
        public static final int fl_all=0x7f0a007c;
        public static final int item_ll_content=0x7f0a0070;
        public static final int item_tv_num=0x7f0a007d;
        public static final int tv_title=0x7f0a0071;
        public static final int item_ll_hint=0x7f0a0073;
        public static final int item_ll_star=0x7f0a0074;
        public static final int item_iv_star1=0x7f0a0075;
        public static final int item_iv_star2=0x7f0a0076;
        public static final int item_iv_star3=0x7f0a0077;
        public static final int tv=0x7f0a0078;
        public static final int tv_classify_name=0x7f0a0079;
        public static final int mgv=0x7f0a007a;
        public static final int tv_empty=0x7f0a007b;
        public static final int lessonpager_gridview=0x7f0a007e;
        public static final int tab_name=0x7f0a007f;
        public static final int qrcode_tv_title=0x7f0a006a;
        public static final int qrcode_iv=0x7f0a006b;
        public static final int qrcode_tv_info=0x7f0a006c;
        public static final int shelf_btn_last=0x7f0a006d;
        public static final int shelf_viewpager=0x7f0a006e;
        public static final int shelf_btn_next=0x7f0a006f;
    }
    public static final class layout {
        public static final int activity_dictatefinish=0x7f040000;
        public static final int activity_lessondictate=0x7f040001;
        public static final int activity_lessonlist=0x7f040002;
        public static final int activity_login=0x7f040003;
        public static final int activity_main=0x7f040004;
        public static final int activity_pay=0x7f040005;
        public static final int activity_personal=0x7f040006;
        public static final int activity_start=0x7f040007;
        public static final int activity_wordlist=0x7f040008;
        public static final int activity_wxcodepay=0x7f040009;
        public static final int booklist_gridview_item=0x7f04000a;
        public static final int dialog_loading=0x7f04000b;
        public static final int dialog_normal_layout=0x7f04000c;
        public static final int fragment_booklist=0x7f04000d;
        public static final int fragment_definelesson=0x7f04000e;
        public static final int fragment_lesson_vp=0x7f04000f;
        public static final int fragment_qrcode=0x7f040010;
        public static final int fragment_shelf=0x7f040011;
        public static final int item_gv_lv=0x7f040012;
        public static final int item_mlv=0x7f040013;
        public static final int item_test=0x7f040014;
        public static final int lesson_viewpager_item=0x7f040015;
        public static final int lesson_vp_lv_item=0x7f040016;
        public static final int lessonpager_gridview_item=0x7f040017;
        public static final int main_tab_item=0x7f040018;
        public static final int usershelf_gridview_item=0x7f040019;
        public static final int usershelf_viewpager_item=0x7f04001a;
        public static final int wordlist_gridview_item=0x7f04001b;
    }
    public static final class mipmap {
        public static final int black_logo=0x7f030000;
        public static final int ic_launcher=0x7f030001;
        public static final int logo=0x7f030002;
    }
    public static final class string {
        public static final int app_name=0x7f060000;
        public static final int hello_world=0x7f060001;
        public static final int qrcode_info=0x7f060002;
    }
    public static final class style {
        public static final int MyDialogStyle=0x7f090000;
        public static final int Theme_AppStartLoadTranslucent=0x7f090001;
        public static final int ActivityTheme_Full=0x7f090002;
        public static final int translucent=0x7f090003;
        public static final int Dialog=0x7f090004;
    }
    public static final class styleable {
        /** Attributes that can be used with a FlowLayout.
           @see #FlowLayout_childSpacing
           @see #FlowLayout_childSpacingForLastRow
           @see #FlowLayout_flow
           @see #FlowLayout_maxRows
           @see #FlowLayout_rowSpacing
           @see #FlowLayout_rtl
         */
        public static final int[] FlowLayout = {
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
            0x7f010004, 0x7f010005
        };
        /**
          <p>This symbol is the offset where the {@link com.privoza.dictatetv.R.attr#childSpacing}
          attribute's value can be found in the {@link #FlowLayout} array.
           @attr name com.privoza.dictatetv:childSpacing
         */
        public static final int FlowLayout_childSpacing = 1;
        /**
          <p>This symbol is the offset where the {@link com.privoza.dictatetv.R.attr#childSpacingForLastRow}
          attribute's value can be found in the {@link #FlowLayout} array.
           @attr name com.privoza.dictatetv:childSpacingForLastRow
         */
        public static final int FlowLayout_childSpacingForLastRow = 2;
        /**
          <p>This symbol is the offset where the {@link com.privoza.dictatetv.R.attr#flow}
          attribute's value can be found in the {@link #FlowLayout} array.
           @attr name com.privoza.dictatetv:flow
         */
        public static final int FlowLayout_flow = 0;
        /**
          <p>This symbol is the offset where the {@link com.privoza.dictatetv.R.attr#maxRows}
          attribute's value can be found in the {@link #FlowLayout} array.
           @attr name com.privoza.dictatetv:maxRows
         */
        public static final int FlowLayout_maxRows = 5;
        /**
          <p>This symbol is the offset where the {@link com.privoza.dictatetv.R.attr#rowSpacing}
          attribute's value can be found in the {@link #FlowLayout} array.
           @attr name com.privoza.dictatetv:rowSpacing
         */
        public static final int FlowLayout_rowSpacing = 3;
        /**
          <p>This symbol is the offset where the {@link com.privoza.dictatetv.R.attr#rtl}
          attribute's value can be found in the {@link #FlowLayout} array.
           @attr name com.privoza.dictatetv:rtl
         */
        public static final int FlowLayout_rtl = 4;
        /** Attributes that can be used with a PercentLayout_Layout.
           @see #PercentLayout_Layout_layout_heightPercent
           @see #PercentLayout_Layout_layout_marginBottomPercent
           @see #PercentLayout_Layout_layout_marginEndPercent
           @see #PercentLayout_Layout_layout_marginLeftPercent
           @see #PercentLayout_Layout_layout_marginPercent
           @see #PercentLayout_Layout_layout_marginRightPercent
           @see #PercentLayout_Layout_layout_marginStartPercent
           @see #PercentLayout_Layout_layout_marginTopPercent
           @see #PercentLayout_Layout_layout_maxHeightPercent
           @see #PercentLayout_Layout_layout_maxWidthPercent
           @see #PercentLayout_Layout_layout_minHeightPercent
           @see #PercentLayout_Layout_layout_minWidthPercent
           @see #PercentLayout_Layout_layout_textSizePercent
           @see #PercentLayout_Layout_layout_widthPercent
         */
        public static final int[] PercentLayout_Layout = {
            0x7f010006, 0x7f010007, 0x7f010008, 0x7f010009,
            0x7f01000a, 0x7f01000b, 0x7f01000c, 0x7f01000d,
            0x7f01000e, 0x7f01000f, 0x7f010010, 0x7f010011,
            0x7f010012, 0x7f010013
        };
        /**
          <p>This symbol is the offset where the {@link com.privoza.dictatetv.R.attr#layout_heightPercent}
          attribute's value can be found in the {@link #PercentLayout_Layout} array.
           @attr name com.privoza.dictatetv:layout_heightPercent
         */
        public static final int PercentLayout_Layout_layout_heightPercent = 1;
        /**
          <p>This symbol is the offset where the {@link com.privoza.dictatetv.R.attr#layout_marginBottomPercent}
          attribute's value can be found in the {@link #PercentLayout_Layout} array.
           @attr name com.privoza.dictatetv:layout_marginBottomPercent
         */
        public static final int PercentLayout_Layout_layout_marginBottomPercent = 6;
        /**
          <p>This symbol is the offset where the {@link com.privoza.dictatetv.R.attr#layout_marginEndPercent}
          attribute's value can be found in the {@link #PercentLayout_Layout} array.
           @attr name com.privoza.dictatetv:layout_marginEndPercent
         */
        public static final int PercentLayout_Layout_layout_marginEndPercent = 8;
        /**
          <p>This symbol is the offset where the {@link com.privoza.dictatetv.R.attr#layout_marginLeftPercent}
          attribute's value can be found in the {@link #PercentLayout_Layout} array.
           @attr name com.privoza.dictatetv:layout_marginLeftPercent
         */
        public static final int PercentLayout_Layout_layout_marginLeftPercent = 3;
        /**
          <p>This symbol is the offset where the {@link com.privoza.dictatetv.R.attr#layout_marginPercent}
          attribute's value can be found in the {@link #PercentLayout_Layout} array.
           @attr name com.privoza.dictatetv:layout_marginPercent
         */
        public static final int PercentLayout_Layout_layout_marginPercent = 2;
        /**
          <p>This symbol is the offset where the {@link com.privoza.dictatetv.R.attr#layout_marginRightPercent}
          attribute's value can be found in the {@link #PercentLayout_Layout} array.
           @attr name com.privoza.dictatetv:layout_marginRightPercent
         */
        public static final int PercentLayout_Layout_layout_marginRightPercent = 5;
        /**
          <p>This symbol is the offset where the {@link com.privoza.dictatetv.R.attr#layout_marginStartPercent}
          attribute's value can be found in the {@link #PercentLayout_Layout} array.
           @attr name com.privoza.dictatetv:layout_marginStartPercent
         */
        public static final int PercentLayout_Layout_layout_marginStartPercent = 7;
        /**
          <p>This symbol is the offset where the {@link com.privoza.dictatetv.R.attr#layout_marginTopPercent}
          attribute's value can be found in the {@link #PercentLayout_Layout} array.
           @attr name com.privoza.dictatetv:layout_marginTopPercent
         */
        public static final int PercentLayout_Layout_layout_marginTopPercent = 4;
        /**
          <p>This symbol is the offset where the {@link com.privoza.dictatetv.R.attr#layout_maxHeightPercent}
          attribute's value can be found in the {@link #PercentLayout_Layout} array.
           @attr name com.privoza.dictatetv:layout_maxHeightPercent
         */
        public static final int PercentLayout_Layout_layout_maxHeightPercent = 11;
        /**
          <p>This symbol is the offset where the {@link com.privoza.dictatetv.R.attr#layout_maxWidthPercent}
          attribute's value can be found in the {@link #PercentLayout_Layout} array.
           @attr name com.privoza.dictatetv:layout_maxWidthPercent
         */
        public static final int PercentLayout_Layout_layout_maxWidthPercent = 10;
        /**
          <p>This symbol is the offset where the {@link com.privoza.dictatetv.R.attr#layout_minHeightPercent}
          attribute's value can be found in the {@link #PercentLayout_Layout} array.
           @attr name com.privoza.dictatetv:layout_minHeightPercent
         */
        public static final int PercentLayout_Layout_layout_minHeightPercent = 13;
        /**
          <p>This symbol is the offset where the {@link com.privoza.dictatetv.R.attr#layout_minWidthPercent}
          attribute's value can be found in the {@link #PercentLayout_Layout} array.
           @attr name com.privoza.dictatetv:layout_minWidthPercent
         */
        public static final int PercentLayout_Layout_layout_minWidthPercent = 12;
        /**
          <p>This symbol is the offset where the {@link com.privoza.dictatetv.R.attr#layout_textSizePercent}
          attribute's value can be found in the {@link #PercentLayout_Layout} array.
           @attr name com.privoza.dictatetv:layout_textSizePercent
         */
        public static final int PercentLayout_Layout_layout_textSizePercent = 9;
        /**
          <p>This symbol is the offset where the {@link com.privoza.dictatetv.R.attr#layout_widthPercent}
          attribute's value can be found in the {@link #PercentLayout_Layout} array.
           @attr name com.privoza.dictatetv:layout_widthPercent
         */
        public static final int PercentLayout_Layout_layout_widthPercent = 0;
    };
}
