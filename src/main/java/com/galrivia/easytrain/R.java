package com.galrivia.easytrain;

public final class R {
  private R() {}

  public static final class anim {
    private anim() {}

    public static final int flip = 0x7f01001c;

    public static final int push_left_in = 0x7f010031;

    public static final int push_left_out = 0x7f010032;

    public static final int push_right_in = 0x7f010033;

    public static final int push_right_out = 0x7f010034;

    public static final int rotate = 0x7f010035;

    public static final int slide_down = 0x7f010036;

    public static final int slide_in_bottom = 0x7f010037;

    public static final int slide_in_down = 0x7f010038;

    public static final int slide_in_right = 0x7f010039;

    public static final int slide_in_top = 0x7f01003a;

    public static final int slide_in_up = 0x7f01003b;

    public static final int slide_out_bottom = 0x7f01003c;

    public static final int slide_out_down = 0x7f01003d;

    public static final int slide_out_left = 0x7f01003e;

    public static final int slide_out_top = 0x7f01003f;

    public static final int slide_out_up = 0x7f010040;

    public static final int slide_up = 0x7f010041;

    public static final int translate_top_to_center = 0x7f010042;
  }

  public static final class array {
    private array() {}

    public static final int age = 0x7f030000;

    public static final int com_google_android_gms_fonts_certs = 0x7f030001;

    public static final int com_google_android_gms_fonts_certs_dev = 0x7f030002;

    public static final int com_google_android_gms_fonts_certs_prod = 0x7f030003;

    public static final int preloaded_fonts = 0x7f030004;

    public static final int quota = 0x7f030005;
  }

  public static final class bool {
    private bool() {}

    public static final int cpv_default_anim_autostart = 0x7f050002;

    public static final int cpv_default_is_indeterminate = 0x7f050003;
  }

  public static final class color {
    private color() {}

    public static final int colorAccent = 0x7f060033;

    public static final int colorBlack = 0x7f060034;

    public static final int colorButtons = 0x7f060035;

    public static final int colorDotActive = 0x7f060036;

    public static final int colorDotInactive = 0x7f060037;

    public static final int colorGrey = 0x7f060038;

    public static final int colorItem1 = 0x7f060039;

    public static final int colorItem2 = 0x7f06003a;

    public static final int colorItem3 = 0x7f06003b;

    public static final int colorItem4 = 0x7f06003c;

    public static final int colorLightGrey = 0x7f06003d;

    public static final int colorPrimary = 0x7f06003e;

    public static final int colorPrimaryDark = 0x7f06003f;

    public static final int colorPrimaryDarkTransparent = 0x7f060040;

    public static final int colorPrimaryLight = 0x7f060041;

    public static final int colorRed = 0x7f060042;

    public static final int colorWhite = 0x7f060043;

    public static final int color_1 = 0x7f060044;

    public static final int color_2 = 0x7f060045;

    public static final int color_3 = 0x7f060046;

    public static final int color_4 = 0x7f060047;

    public static final int color_5 = 0x7f060048;

    public static final int color_6 = 0x7f060049;

    public static final int color_oyo = 0x7f06004a;

    public static final int cpb_blue = 0x7f060056;

    public static final int cpb_blue_dark = 0x7f060057;

    public static final int cpb_complete_state_selector = 0x7f060058;

    public static final int cpb_error_state_selector = 0x7f060059;

    public static final int cpb_green = 0x7f06005a;

    public static final int cpb_green_dark = 0x7f06005b;

    public static final int cpb_grey = 0x7f06005c;

    public static final int cpb_idle_state_selector = 0x7f06005d;

    public static final int cpb_red = 0x7f06005e;

    public static final int cpb_red_dark = 0x7f06005f;

    public static final int cpb_white = 0x7f060060;

    public static final int cpv_default_color = 0x7f060061;

    public static final int divider_color = 0x7f06008c;

    public static final int feed_bg = 0x7f06008f;

    public static final int feed_bg_dark = 0x7f060090;

    public static final int feed_item_bg = 0x7f060091;

    public static final int feed_item_bg_a = 0x7f060092;

    public static final int feed_item_bg_b = 0x7f060093;

    public static final int feed_item_border = 0x7f060094;

    public static final int feed_item_border_a = 0x7f060095;

    public static final int feed_item_border_a2 = 0x7f060096;

    public static final int feed_item_border_b = 0x7f060097;

    public static final int ic_launcher_background = 0x7f06009c;

    public static final int link = 0x7f06009d;

    public static final int main_color_100 = 0x7f060251;

    public static final int main_color_200 = 0x7f060252;

    public static final int main_color_300 = 0x7f060253;

    public static final int main_color_400 = 0x7f060254;

    public static final int main_color_50 = 0x7f060255;

    public static final int main_color_500 = 0x7f060256;

    public static final int main_color_500_10_percent = 0x7f060257;

    public static final int main_color_500_20_percent = 0x7f060258;

    public static final int main_color_500_50_percent = 0x7f060259;

    public static final int main_color_600 = 0x7f06025a;

    public static final int main_color_700 = 0x7f06025b;

    public static final int main_color_800 = 0x7f06025c;

    public static final int main_color_900 = 0x7f06025d;

    public static final int main_color_A100 = 0x7f06025e;

    public static final int main_color_A200 = 0x7f06025f;

    public static final int main_color_A400 = 0x7f060260;

    public static final int main_color_grey_100 = 0x7f060261;

    public static final int main_color_grey_200 = 0x7f060262;

    public static final int main_color_grey_300 = 0x7f060263;

    public static final int main_color_grey_400 = 0x7f060264;

    public static final int main_color_grey_50 = 0x7f060265;

    public static final int main_color_grey_500 = 0x7f060266;

    public static final int main_color_grey_600 = 0x7f060267;

    public static final int main_color_grey_700 = 0x7f060268;

    public static final int main_color_grey_800 = 0x7f060269;

    public static final int main_color_grey_900 = 0x7f06026a;

    public static final int material_blue_100 = 0x7f06026b;

    public static final int material_blue_200 = 0x7f06026c;

    public static final int material_blue_300 = 0x7f06026d;

    public static final int material_blue_400 = 0x7f06026e;

    public static final int material_blue_50 = 0x7f06026f;

    public static final int material_blue_500 = 0x7f060270;

    public static final int material_blue_600 = 0x7f060271;

    public static final int material_blue_700 = 0x7f060272;

    public static final int material_blue_800 = 0x7f060273;

    public static final int material_blue_900 = 0x7f060274;

    public static final int material_blue_A100 = 0x7f060275;

    public static final int material_blue_A200 = 0x7f060276;

    public static final int material_blue_A400 = 0x7f060277;

    public static final int material_blue_A700 = 0x7f060278;

    public static final int material_blue_grey_100 = 0x7f060279;

    public static final int material_blue_grey_200 = 0x7f06027a;

    public static final int material_blue_grey_300 = 0x7f06027b;

    public static final int material_blue_grey_400 = 0x7f06027c;

    public static final int material_blue_grey_50 = 0x7f06027d;

    public static final int material_blue_grey_500 = 0x7f06027e;

    public static final int material_blue_grey_600 = 0x7f06027f;

    public static final int material_blue_grey_700 = 0x7f060280;

    public static final int material_blue_grey_800 = 0x7f060281;

    public static final int material_blue_grey_900 = 0x7f060282;

    public static final int material_brown_100 = 0x7f060284;

    public static final int material_brown_200 = 0x7f060285;

    public static final int material_brown_300 = 0x7f060286;

    public static final int material_brown_400 = 0x7f060287;

    public static final int material_brown_50 = 0x7f060288;

    public static final int material_brown_500 = 0x7f060289;

    public static final int material_brown_600 = 0x7f06028a;

    public static final int material_brown_700 = 0x7f06028b;

    public static final int material_brown_800 = 0x7f06028c;

    public static final int material_brown_900 = 0x7f06028d;

    public static final int material_cyan_100 = 0x7f06028f;

    public static final int material_cyan_200 = 0x7f060290;

    public static final int material_cyan_300 = 0x7f060291;

    public static final int material_cyan_400 = 0x7f060292;

    public static final int material_cyan_50 = 0x7f060293;

    public static final int material_cyan_500 = 0x7f060294;

    public static final int material_cyan_600 = 0x7f060295;

    public static final int material_cyan_700 = 0x7f060296;

    public static final int material_cyan_800 = 0x7f060297;

    public static final int material_cyan_900 = 0x7f060298;

    public static final int material_cyan_A100 = 0x7f060299;

    public static final int material_cyan_A200 = 0x7f06029a;

    public static final int material_cyan_A400 = 0x7f06029b;

    public static final int material_cyan_A700 = 0x7f06029c;

    public static final int material_deep_orange_100 = 0x7f06029d;

    public static final int material_deep_orange_200 = 0x7f06029e;

    public static final int material_deep_orange_300 = 0x7f06029f;

    public static final int material_deep_orange_400 = 0x7f0602a0;

    public static final int material_deep_orange_50 = 0x7f0602a1;

    public static final int material_deep_orange_500 = 0x7f0602a2;

    public static final int material_deep_orange_600 = 0x7f0602a3;

    public static final int material_deep_orange_700 = 0x7f0602a4;

    public static final int material_deep_orange_800 = 0x7f0602a5;

    public static final int material_deep_orange_900 = 0x7f0602a6;

    public static final int material_deep_orange_A100 = 0x7f0602a7;

    public static final int material_deep_orange_A200 = 0x7f0602a8;

    public static final int material_deep_orange_A400 = 0x7f0602a9;

    public static final int material_deep_orange_A700 = 0x7f0602aa;

    public static final int material_deep_purple_100 = 0x7f0602ab;

    public static final int material_deep_purple_200 = 0x7f0602ac;

    public static final int material_deep_purple_300 = 0x7f0602ad;

    public static final int material_deep_purple_400 = 0x7f0602ae;

    public static final int material_deep_purple_50 = 0x7f0602af;

    public static final int material_deep_purple_500 = 0x7f0602b0;

    public static final int material_deep_purple_600 = 0x7f0602b1;

    public static final int material_deep_purple_700 = 0x7f0602b2;

    public static final int material_deep_purple_800 = 0x7f0602b3;

    public static final int material_deep_purple_900 = 0x7f0602b4;

    public static final int material_deep_purple_A100 = 0x7f0602b5;

    public static final int material_deep_purple_A200 = 0x7f0602b6;

    public static final int material_deep_purple_A400 = 0x7f0602b7;

    public static final int material_deep_purple_A700 = 0x7f0602b8;

    public static final int material_green_100 = 0x7f060305;

    public static final int material_green_200 = 0x7f060306;

    public static final int material_green_300 = 0x7f060307;

    public static final int material_green_400 = 0x7f060308;

    public static final int material_green_50 = 0x7f060309;

    public static final int material_green_500 = 0x7f06030a;

    public static final int material_green_600 = 0x7f06030b;

    public static final int material_green_700 = 0x7f06030c;

    public static final int material_green_800 = 0x7f06030d;

    public static final int material_green_900 = 0x7f06030e;

    public static final int material_green_A100 = 0x7f06030f;

    public static final int material_green_A200 = 0x7f060310;

    public static final int material_green_A400 = 0x7f060311;

    public static final int material_green_A700 = 0x7f060312;

    public static final int material_grey_100 = 0x7f060313;

    public static final int material_grey_200 = 0x7f060314;

    public static final int material_grey_300 = 0x7f060315;

    public static final int material_grey_400 = 0x7f060316;

    public static final int material_grey_50 = 0x7f060317;

    public static final int material_grey_500 = 0x7f060318;

    public static final int material_grey_600 = 0x7f060319;

    public static final int material_grey_700 = 0x7f06031a;

    public static final int material_grey_800 = 0x7f06031b;

    public static final int material_grey_900 = 0x7f06031d;

    public static final int material_indigo_100 = 0x7f060322;

    public static final int material_indigo_200 = 0x7f060323;

    public static final int material_indigo_300 = 0x7f060324;

    public static final int material_indigo_400 = 0x7f060325;

    public static final int material_indigo_50 = 0x7f060326;

    public static final int material_indigo_500 = 0x7f060327;

    public static final int material_indigo_600 = 0x7f060328;

    public static final int material_indigo_700 = 0x7f060329;

    public static final int material_indigo_800 = 0x7f06032a;

    public static final int material_indigo_900 = 0x7f06032b;

    public static final int material_indigo_A100 = 0x7f06032c;

    public static final int material_indigo_A200 = 0x7f06032d;

    public static final int material_indigo_A400 = 0x7f06032e;

    public static final int material_indigo_A700 = 0x7f06032f;

    public static final int material_light_blue_100 = 0x7f060330;

    public static final int material_light_blue_200 = 0x7f060331;

    public static final int material_light_blue_300 = 0x7f060332;

    public static final int material_light_blue_400 = 0x7f060333;

    public static final int material_light_blue_50 = 0x7f060334;

    public static final int material_light_blue_500 = 0x7f060335;

    public static final int material_light_blue_600 = 0x7f060336;

    public static final int material_light_blue_700 = 0x7f060337;

    public static final int material_light_blue_800 = 0x7f060338;

    public static final int material_light_blue_900 = 0x7f060339;

    public static final int material_light_blue_A100 = 0x7f06033a;

    public static final int material_light_blue_A200 = 0x7f06033b;

    public static final int material_light_blue_A400 = 0x7f06033c;

    public static final int material_light_blue_A700 = 0x7f06033d;

    public static final int material_light_green_100 = 0x7f06033e;

    public static final int material_light_green_200 = 0x7f06033f;

    public static final int material_light_green_300 = 0x7f060340;

    public static final int material_light_green_400 = 0x7f060341;

    public static final int material_light_green_50 = 0x7f060342;

    public static final int material_light_green_500 = 0x7f060343;

    public static final int material_light_green_600 = 0x7f060344;

    public static final int material_light_green_700 = 0x7f060345;

    public static final int material_light_green_800 = 0x7f060346;

    public static final int material_light_green_900 = 0x7f060347;

    public static final int material_light_green_A100 = 0x7f060348;

    public static final int material_light_green_A200 = 0x7f060349;

    public static final int material_light_green_A400 = 0x7f06034a;

    public static final int material_light_green_A700 = 0x7f06034b;

    public static final int material_light_yellow_100 = 0x7f06034c;

    public static final int material_light_yellow_200 = 0x7f06034d;

    public static final int material_light_yellow_300 = 0x7f06034e;

    public static final int material_light_yellow_400 = 0x7f06034f;

    public static final int material_light_yellow_50 = 0x7f060350;

    public static final int material_light_yellow_500 = 0x7f060351;

    public static final int material_light_yellow_600 = 0x7f060352;

    public static final int material_light_yellow_700 = 0x7f060353;

    public static final int material_light_yellow_800 = 0x7f060354;

    public static final int material_light_yellow_900 = 0x7f060355;

    public static final int material_light_yellow_A100 = 0x7f060356;

    public static final int material_light_yellow_A200 = 0x7f060357;

    public static final int material_light_yellow_A400 = 0x7f060358;

    public static final int material_light_yellow_A700 = 0x7f060359;

    public static final int material_lime_100 = 0x7f06035a;

    public static final int material_lime_200 = 0x7f06035b;

    public static final int material_lime_300 = 0x7f06035c;

    public static final int material_lime_400 = 0x7f06035d;

    public static final int material_lime_50 = 0x7f06035e;

    public static final int material_lime_500 = 0x7f06035f;

    public static final int material_lime_600 = 0x7f060360;

    public static final int material_lime_700 = 0x7f060361;

    public static final int material_lime_800 = 0x7f060362;

    public static final int material_lime_900 = 0x7f060363;

    public static final int material_lime_A100 = 0x7f060364;

    public static final int material_lime_A200 = 0x7f060365;

    public static final int material_lime_A400 = 0x7f060366;

    public static final int material_lime_A700 = 0x7f060367;

    public static final int material_orange_100 = 0x7f060372;

    public static final int material_orange_200 = 0x7f060373;

    public static final int material_orange_300 = 0x7f060374;

    public static final int material_orange_400 = 0x7f060375;

    public static final int material_orange_50 = 0x7f060376;

    public static final int material_orange_500 = 0x7f060377;

    public static final int material_orange_600 = 0x7f060378;

    public static final int material_orange_700 = 0x7f060379;

    public static final int material_orange_800 = 0x7f06037a;

    public static final int material_orange_900 = 0x7f06037b;

    public static final int material_orange_A100 = 0x7f06037c;

    public static final int material_orange_A200 = 0x7f06037d;

    public static final int material_orange_A400 = 0x7f06037e;

    public static final int material_orange_A700 = 0x7f06037f;

    public static final int material_pink_100 = 0x7f0603b4;

    public static final int material_pink_200 = 0x7f0603b5;

    public static final int material_pink_300 = 0x7f0603b6;

    public static final int material_pink_400 = 0x7f0603b7;

    public static final int material_pink_50 = 0x7f0603b8;

    public static final int material_pink_500 = 0x7f0603b9;

    public static final int material_pink_600 = 0x7f0603ba;

    public static final int material_pink_700 = 0x7f0603bb;

    public static final int material_pink_800 = 0x7f0603bc;

    public static final int material_pink_900 = 0x7f0603bd;

    public static final int material_pink_A100 = 0x7f0603be;

    public static final int material_pink_A200 = 0x7f0603bf;

    public static final int material_pink_A400 = 0x7f0603c0;

    public static final int material_pink_A700 = 0x7f0603c1;

    public static final int material_purple_100 = 0x7f0603c2;

    public static final int material_purple_200 = 0x7f0603c3;

    public static final int material_purple_300 = 0x7f0603c4;

    public static final int material_purple_400 = 0x7f0603c5;

    public static final int material_purple_50 = 0x7f0603c6;

    public static final int material_purple_500 = 0x7f0603c7;

    public static final int material_purple_600 = 0x7f0603c8;

    public static final int material_purple_700 = 0x7f0603c9;

    public static final int material_purple_800 = 0x7f0603ca;

    public static final int material_purple_900 = 0x7f0603cb;

    public static final int material_purple_A100 = 0x7f0603cc;

    public static final int material_purple_A200 = 0x7f0603cd;

    public static final int material_purple_A400 = 0x7f0603ce;

    public static final int material_purple_A700 = 0x7f0603cf;

    public static final int material_red_100 = 0x7f0603d0;

    public static final int material_red_200 = 0x7f0603d1;

    public static final int material_red_300 = 0x7f0603d2;

    public static final int material_red_400 = 0x7f0603d3;

    public static final int material_red_50 = 0x7f0603d4;

    public static final int material_red_500 = 0x7f0603d5;

    public static final int material_red_600 = 0x7f0603d6;

    public static final int material_red_700 = 0x7f0603d7;

    public static final int material_red_800 = 0x7f0603d8;

    public static final int material_red_900 = 0x7f0603d9;

    public static final int material_red_A100 = 0x7f0603da;

    public static final int material_red_A200 = 0x7f0603db;

    public static final int material_red_A400 = 0x7f0603dc;

    public static final int material_red_A700 = 0x7f0603dd;

    public static final int material_teal_100 = 0x7f0603e4;

    public static final int material_teal_200 = 0x7f0603e5;

    public static final int material_teal_300 = 0x7f0603e6;

    public static final int material_teal_400 = 0x7f0603e7;

    public static final int material_teal_50 = 0x7f0603e8;

    public static final int material_teal_500 = 0x7f0603e9;

    public static final int material_teal_600 = 0x7f0603ea;

    public static final int material_teal_700 = 0x7f0603eb;

    public static final int material_teal_800 = 0x7f0603ec;

    public static final int material_teal_900 = 0x7f0603ed;

    public static final int material_teal_A100 = 0x7f0603ee;

    public static final int material_teal_A200 = 0x7f0603ef;

    public static final int material_teal_A400 = 0x7f0603f0;

    public static final int material_teal_A700 = 0x7f0603f1;

    public static final int material_yellow_100 = 0x7f0603f7;

    public static final int material_yellow_200 = 0x7f0603f8;

    public static final int material_yellow_300 = 0x7f0603f9;

    public static final int material_yellow_400 = 0x7f0603fa;

    public static final int material_yellow_50 = 0x7f0603fb;

    public static final int material_yellow_500 = 0x7f0603fc;

    public static final int material_yellow_600 = 0x7f0603fd;

    public static final int material_yellow_700 = 0x7f0603fe;

    public static final int material_yellow_800 = 0x7f0603ff;

    public static final int material_yellow_900 = 0x7f060400;

    public static final int material_yellow_A100 = 0x7f060401;

    public static final int material_yellow_A200 = 0x7f060402;

    public static final int material_yellow_A400 = 0x7f060403;

    public static final int material_yellow_A700 = 0x7f060404;

    public static final int menu_item_selector = 0x7f06042e;

    public static final int omitra_color = 0x7f060469;

    public static final int red_error = 0x7f060472;

    public static final int timestamp = 0x7f06047f;

    public static final int toolbarTransparent = 0x7f060480;

    public static final int transparent_black = 0x7f060483;

    public static final int transparent_black2 = 0x7f060484;

    public static final int transparent_black_light = 0x7f060485;

    public static final int transparent_title = 0x7f060486;

    public static final int white = 0x7f060487;

    public static final int white_15_percent = 0x7f060488;

    public static final int white_30_percent = 0x7f060489;
  }

  public static final class dimen {
    private dimen() {}

    public static final int activity_horizontal_margin = 0x7f070051;

    public static final int activity_vertical_margin = 0x7f070052;

    public static final int circle_indicator_radius = 0x7f070059;

    public static final int corner_radius = 0x7f070062;

    public static final int cpb_stroke_width = 0x7f070063;

    public static final int cpv_default_thickness = 0x7f070064;

    public static final int drawer_width = 0x7f070098;

    public static final int feed_cta = 0x7f07009c;

    public static final int feed_item_border_width = 0x7f07009d;

    public static final int feed_item_corner_radius = 0x7f07009e;

    public static final int feed_item_corner_radius2 = 0x7f07009f;

    public static final int feed_item_corner_radius3 = 0x7f0700a0;

    public static final int feed_item_margin = 0x7f0700a1;

    public static final int feed_item_padding_left_right = 0x7f0700a2;

    public static final int feed_item_padding_top_bottom = 0x7f0700a3;

    public static final int feed_item_profile_info_padd = 0x7f0700a4;

    public static final int feed_item_profile_name = 0x7f0700a5;

    public static final int feed_item_profile_pic = 0x7f0700a6;

    public static final int feed_item_status_pad_left_right = 0x7f0700a7;

    public static final int feed_item_status_pad_top = 0x7f0700a8;

    public static final int feed_item_timestamp = 0x7f0700a9;

    public static final int home_icon_size = 0x7f0700b1;

    public static final int home_text_size = 0x7f0700b2;

    public static final int ken_burns_header = 0x7f0700b6;

    public static final int layer_padding = 0x7f0700b7;

    public static final int pnr_icon_size = 0x7f07036f;

    public static final int text_size_icons = 0x7f07037c;

    public static final int text_size_large = 0x7f07037d;

    public static final int text_size_medium = 0x7f07037e;

    public static final int text_size_small = 0x7f07037f;

    public static final int text_size_xlarge = 0x7f070380;
  }

  public static final class drawable {
    private drawable() {}

    public static final int background_bottom_curved = 0x7f08007c;

    public static final int background_bottom_left_curved = 0x7f08007d;

    public static final int background_bottom_sheet = 0x7f08007e;

    public static final int background_bottom_top_curved = 0x7f08007f;

    public static final int background_edittext_stationdialog = 0x7f080080;

    public static final int background_native_button = 0x7f080081;

    public static final int background_round_black = 0x7f080082;

    public static final int background_round_blue = 0x7f080083;

    public static final int background_top_curved = 0x7f080084;

    public static final int background_top_curved_primary = 0x7f080085;

    public static final int baseline_airline_seat_recline_normal_24 = 0x7f080086;

    public static final int baseline_event_seat_24 = 0x7f080087;

    public static final int baseline_gamepad_24 = 0x7f080088;

    public static final int bg_color_5 = 0x7f080089;

    public static final int bg_corner_hollow_primary = 0x7f08008a;

    public static final int bg_corner_red = 0x7f08008b;

    public static final int bg_corner_sharp_primary = 0x7f08008c;

    public static final int bg_curved_button = 0x7f08008d;

    public static final int bg_curved_cta = 0x7f08008e;

    public static final int bg_curved_fb = 0x7f08008f;

    public static final int bg_curved_native_fb = 0x7f080090;

    public static final int bg_curved_orange = 0x7f080091;

    public static final int bg_curved_outline_primary = 0x7f080092;

    public static final int bg_curved_primary = 0x7f080093;

    public static final int bg_curved_shimmerx = 0x7f080094;

    public static final int bg_curved_white = 0x7f080095;

    public static final int bg_curved_white_half = 0x7f080096;

    public static final int bg_feedback = 0x7f080097;

    public static final int bg_feedback_edittext = 0x7f080098;

    public static final int bg_language_active = 0x7f080099;

    public static final int bg_language_inactive = 0x7f08009a;

    public static final int bg_round_corner_main = 0x7f08009b;

    public static final int bg_round_corner_red = 0x7f08009c;

    public static final int bg_round_main = 0x7f08009d;

    public static final int bg_round_omitra_hollow = 0x7f08009e;

    public static final int bg_round_red = 0x7f08009f;

    public static final int bg_round_red_hollow = 0x7f0800a0;

    public static final int bg_sequence_empty = 0x7f0800a1;

    public static final int bg_sequence_filled = 0x7f0800a2;

    public static final int bg_striped = 0x7f0800a3;

    public static final int bgcurved = 0x7f0800a4;

    public static final int bgcurved_ad = 0x7f0800a5;

    public static final int bgcurved_ad_attribution = 0x7f0800a6;

    public static final int bgcurved_featuredad_attribution = 0x7f0800a7;

    public static final int bgcurved_primary = 0x7f0800a8;

    public static final int bgcurvedgrey = 0x7f0800a9;

    public static final int bgcurvedsmall = 0x7f0800aa;

    public static final int bgcurvedtrans = 0x7f0800ab;

    public static final int bgedge = 0x7f0800ac;

    public static final int bgedgemain = 0x7f0800ad;

    public static final int bground = 0x7f0800ae;

    public static final int bgwhiteleftborder = 0x7f0800af;

    public static final int boarding_step_1 = 0x7f0800b0;

    public static final int boarding_step_10 = 0x7f0800b1;

    public static final int boarding_step_11 = 0x7f0800b2;

    public static final int boarding_step_12 = 0x7f0800b3;

    public static final int boarding_step_13 = 0x7f0800b4;

    public static final int boarding_step_14 = 0x7f0800b5;

    public static final int boarding_step_15 = 0x7f0800b6;

    public static final int boarding_step_2 = 0x7f0800b7;

    public static final int boarding_step_3 = 0x7f0800b8;

    public static final int boarding_step_4 = 0x7f0800b9;

    public static final int boarding_step_5 = 0x7f0800ba;

    public static final int boarding_step_6 = 0x7f0800bb;

    public static final int boarding_step_7 = 0x7f0800bc;

    public static final int boarding_step_8 = 0x7f0800bd;

    public static final int boarding_step_9 = 0x7f0800be;

    public static final int cancel_step_1 = 0x7f0800c7;

    public static final int cancel_step_10 = 0x7f0800c8;

    public static final int cancel_step_11 = 0x7f0800c9;

    public static final int cancel_step_2 = 0x7f0800ca;

    public static final int cancel_step_3 = 0x7f0800cb;

    public static final int cancel_step_4 = 0x7f0800cc;

    public static final int cancel_step_5 = 0x7f0800cd;

    public static final int cancel_step_6 = 0x7f0800ce;

    public static final int cancel_step_7 = 0x7f0800cf;

    public static final int cancel_step_8 = 0x7f0800d0;

    public static final int cancel_step_9 = 0x7f0800d1;

    public static final int check_off_dark = 0x7f0800d2;

    public static final int check_off_light = 0x7f0800d3;

    public static final int check_on_dark = 0x7f0800d4;

    public static final int check_on_light = 0x7f0800d5;

    public static final int checkbox_selector_dark = 0x7f0800d6;

    public static final int checkbox_selector_light = 0x7f0800d7;

    public static final int cpb_background = 0x7f0800ed;

    public static final int cpb_idle_state_selector_empty = 0x7f0800ee;

    public static final int cpb_idle_state_selector_full = 0x7f0800ef;

    public static final int cpb_idle_state_selector_full_complete = 0x7f0800f0;

    public static final int cpb_idle_state_selector_full_error = 0x7f0800f1;

    public static final int curved_color_1 = 0x7f0800f2;

    public static final int curved_color_2 = 0x7f0800f3;

    public static final int curved_color_3 = 0x7f0800f4;

    public static final int curved_color_4 = 0x7f0800f5;

    public static final int curved_color_5 = 0x7f0800f6;

    public static final int cus_divider = 0x7f0800f7;

    public static final int drawer_shadow = 0x7f0800fd;

    public static final int edit_text_background_accent = 0x7f0800fe;

    public static final int edit_text_background_main = 0x7f0800ff;

    public static final int edit_text_cursor_drawable_accent = 0x7f080100;

    public static final int edit_text_cursor_drawable_main = 0x7f080101;

    public static final int graphic_offline_route = 0x7f080104;

    public static final int help_register = 0x7f080105;

    public static final int history_step_1 = 0x7f080106;

    public static final int history_step_10 = 0x7f080107;

    public static final int history_step_11 = 0x7f080108;

    public static final int history_step_12 = 0x7f080109;

    public static final int history_step_2 = 0x7f08010a;

    public static final int history_step_3 = 0x7f08010b;

    public static final int history_step_4 = 0x7f08010c;

    public static final int history_step_5 = 0x7f08010d;

    public static final int history_step_6 = 0x7f08010e;

    public static final int history_step_7 = 0x7f08010f;

    public static final int history_step_8 = 0x7f080110;

    public static final int history_step_9 = 0x7f080111;

    public static final int ic_action_ascending = 0x7f080112;

    public static final int ic_action_delete = 0x7f080113;

    public static final int ic_action_descending = 0x7f080114;

    public static final int ic_action_help_browser = 0x7f080115;

    public static final int ic_action_help_outline = 0x7f080116;

    public static final int ic_action_language = 0x7f080117;

    public static final int ic_action_navigation_more_vert = 0x7f080118;

    public static final int ic_action_offline_pin = 0x7f080119;

    public static final int ic_action_privacy = 0x7f08011a;

    public static final int ic_action_refresh = 0x7f08011b;

    public static final int ic_action_save_alt = 0x7f08011c;

    public static final int ic_action_share = 0x7f08011d;

    public static final int ic_action_star_rate = 0x7f08011e;

    public static final int ic_action_three = 0x7f08011f;

    public static final int ic_dashboard_black_24dp = 0x7f080129;

    public static final int ic_home_black_24dp = 0x7f08012a;

    public static final int ic_notifications_black_24dp = 0x7f080133;

    public static final int ic_search = 0x7f080134;

    public static final int ic_stat_ic_notification = 0x7f080136;

    public static final int icf_1a_2a = 0x7f080137;

    public static final int icf_2a = 0x7f080138;

    public static final int icf_2s = 0x7f080139;

    public static final int icf_3a = 0x7f08013a;

    public static final int icf_3e = 0x7f08013b;

    public static final int icf_cc = 0x7f08013c;

    public static final int icf_sl = 0x7f08013d;

    public static final int icon_ad_choice = 0x7f08013e;

    public static final int icon_arrow_circle_down_24 = 0x7f08013f;

    public static final int icon_arrow_down = 0x7f080140;

    public static final int icon_arrow_left = 0x7f080141;

    public static final int icon_arrow_right = 0x7f080142;

    public static final int icon_arrow_right_24 = 0x7f080143;

    public static final int icon_arrow_right_search = 0x7f080144;

    public static final int icon_atm = 0x7f080145;

    public static final int icon_bluetooth = 0x7f080147;

    public static final int icon_bluetooth_24 = 0x7f080148;

    public static final int icon_bus = 0x7f080149;

    public static final int icon_cab = 0x7f08014a;

    public static final int icon_calendar = 0x7f08014b;

    public static final int icon_cancelled = 0x7f08014c;

    public static final int icon_change_boarding = 0x7f08014d;

    public static final int icon_chemist = 0x7f08014e;

    public static final int icon_circle_zigzag = 0x7f08014f;

    public static final int icon_clean = 0x7f080150;

    public static final int icon_clean_24 = 0x7f080151;

    public static final int icon_clear = 0x7f080152;

    public static final int icon_close = 0x7f080153;

    public static final int icon_coach_24 = 0x7f080154;

    public static final int icon_confirmtkt = 0x7f080155;

    public static final int icon_copy = 0x7f080156;

    public static final int icon_crafted = 0x7f080157;

    public static final int icon_default_placeholder = 0x7f080158;

    public static final int icon_dial = 0x7f080159;

    public static final int icon_diverted = 0x7f08015a;

    public static final int icon_email = 0x7f08015b;

    public static final int icon_exit = 0x7f08015c;

    public static final int icon_fare_24 = 0x7f08015d;

    public static final int icon_favorite_24 = 0x7f08015e;

    public static final int icon_flight = 0x7f08015f;

    public static final int icon_food_24 = 0x7f080160;

    public static final int icon_grocery = 0x7f080161;

    public static final int icon_help_24 = 0x7f080162;

    public static final int icon_home_24 = 0x7f080163;

    public static final int icon_hospital = 0x7f080164;

    public static final int icon_hotel = 0x7f080165;

    public static final int icon_info = 0x7f080166;

    public static final int icon_internet = 0x7f080167;

    public static final int icon_lens = 0x7f080168;

    public static final int icon_live_train_24 = 0x7f080169;

    public static final int icon_local_train = 0x7f08016a;

    public static final int icon_logo = 0x7f08016b;

    public static final int icon_menu = 0x7f08016c;

    public static final int icon_near_me_24 = 0x7f08016d;

    public static final int icon_news_24 = 0x7f08016e;

    public static final int icon_offline = 0x7f08016f;

    public static final int icon_online = 0x7f080170;

    public static final int icon_open_link = 0x7f080171;

    public static final int icon_park = 0x7f080172;

    public static final int icon_parking = 0x7f080173;

    public static final int icon_pause = 0x7f080174;

    public static final int icon_play = 0x7f080175;

    public static final int icon_pnr = 0x7f080176;

    public static final int icon_pnr_24 = 0x7f080177;

    public static final int icon_pop_menu = 0x7f080178;

    public static final int icon_print = 0x7f080179;

    public static final int icon_radio_24 = 0x7f08017a;

    public static final int icon_rail_madad = 0x7f08017b;

    public static final int icon_railofy_new = 0x7f08017c;

    public static final int icon_railofy_train = 0x7f08017d;

    public static final int icon_refresh = 0x7f08017e;

    public static final int icon_rescheduled = 0x7f08017f;

    public static final int icon_route = 0x7f080180;

    public static final int icon_running_train = 0x7f080181;

    public static final int icon_search = 0x7f080182;

    public static final int icon_search_24 = 0x7f080183;

    public static final int icon_seat_24 = 0x7f080184;

    public static final int icon_seats = 0x7f080185;

    public static final int icon_settings_24 = 0x7f080186;

    public static final int icon_share_24 = 0x7f080187;

    public static final int icon_shopping_cart_24 = 0x7f080188;

    public static final int icon_signup = 0x7f080189;

    public static final int icon_station_24 = 0x7f08018a;

    public static final int icon_stop = 0x7f08018b;

    public static final int icon_switch = 0x7f08018c;

    public static final int icon_thumb_up_24 = 0x7f08018d;

    public static final int icon_tick = 0x7f08018e;

    public static final int icon_ticket = 0x7f08018f;

    public static final int icon_ticket_new = 0x7f080190;

    public static final int icon_toilet = 0x7f080191;

    public static final int icon_videogame_asset_24 = 0x7f080192;

    public static final int irctc_logo = 0x7f080194;

    public static final int itembg_color_0 = 0x7f080195;

    public static final int itembg_color_1 = 0x7f080196;

    public static final int itembg_color_2 = 0x7f080197;

    public static final int itembg_color_3 = 0x7f080198;

    public static final int itembg_color_4 = 0x7f080199;

    public static final int itembg_color_5 = 0x7f08019a;

    public static final int itembg_color_6 = 0x7f08019b;

    public static final int itembg_color_7 = 0x7f08019c;

    public static final int itembg_color_grey = 0x7f08019d;

    public static final int itembg_color_railofy = 0x7f08019e;

    public static final int lhb_1a = 0x7f08019f;

    public static final int lhb_2a = 0x7f0801a0;

    public static final int lhb_3a = 0x7f0801a1;

    public static final int lhb_cc = 0x7f0801a2;

    public static final int lhb_sl = 0x7f0801a3;

    public static final int logo_bg_color_primary_dark = 0x7f0801a4;

    public static final int logo_gamezop = 0x7f0801a5;

    public static final int logo_mmt = 0x7f0801a6;

    public static final int logo_railofy = 0x7f0801a7;

    public static final int menu_icon_about = 0x7f0801c5;

    public static final int menu_icon_bluetooth = 0x7f0801c6;

    public static final int menu_icon_bus_24 = 0x7f0801c7;

    public static final int menu_icon_facebook = 0x7f0801c8;

    public static final int menu_icon_feedback = 0x7f0801c9;

    public static final int menu_icon_flight_24 = 0x7f0801ca;

    public static final int menu_icon_game = 0x7f0801cb;

    public static final int menu_icon_help = 0x7f0801cc;

    public static final int menu_icon_home = 0x7f0801cd;

    public static final int menu_icon_hotel_24 = 0x7f0801ce;

    public static final int menu_icon_invite = 0x7f0801cf;

    public static final int menu_icon_news = 0x7f0801d0;

    public static final int menu_icon_privacy = 0x7f0801d1;

    public static final int menu_icon_rate = 0x7f0801d2;

    public static final int menu_icon_settings = 0x7f0801d3;

    public static final int menu_icon_share = 0x7f0801d4;

    public static final int menu_icon_train_24 = 0x7f0801d5;

    public static final int nav_item_color_state = 0x7f0801fb;

    public static final int ola_logomark = 0x7f08020c;

    public static final int placeholder_messages = 0x7f08020d;

    public static final int placeholder_music = 0x7f08020e;

    public static final int placeholder_shop = 0x7f08020f;

    public static final int railofy_step2 = 0x7f080210;

    public static final int railofy_step3 = 0x7f080211;

    public static final int railofy_step4 = 0x7f080212;

    public static final int railofy_step5 = 0x7f080213;

    public static final int railofy_step_0 = 0x7f080214;

    public static final int railofy_step_1 = 0x7f080215;

    public static final int search_bar_background_travel = 0x7f080216;

    public static final int selector_background_empty = 0x7f080217;

    public static final int selector_background_full = 0x7f080218;

    public static final int selector_text_empty = 0x7f080219;

    public static final int selector_text_full = 0x7f08021a;

    public static final int shadow = 0x7f08021b;

    public static final int shadow2 = 0x7f08021c;

    public static final int shape_circle = 0x7f08021d;

    public static final int shape_circle_2 = 0x7f08021e;

    public static final int shape_circle_outline = 0x7f08021f;

    public static final int splash_logo = 0x7f080220;

    public static final int stars = 0x7f080221;

    public static final int text_logo = 0x7f080223;

    public static final int update_available = 0x7f080226;

    public static final int web_progress_bar_states = 0x7f080227;
  }

  public static final class font {
    private font() {}

    public static final int fredoka_one = 0x7f090000;

    public static final int maven_pro_medium = 0x7f090001;

    public static final int ubuntu = 0x7f090003;

    public static final int ubuntu_light = 0x7f090004;
  }

  public static final class id {
    private id() {}

    public static final int LinearLayout1 = 0x7f0a0005;

    public static final int RelativeLayout1 = 0x7f0a0008;

    public static final int ScrollView1 = 0x7f0a000e;

    public static final int actArrival = 0x7f0a0033;

    public static final int actDeparture = 0x7f0a0034;

    public static final int action_chrome = 0x7f0a0040;

    public static final int action_clear = 0x7f0a0041;

    public static final int action_delete = 0x7f0a0044;

    public static final int action_disclaimer = 0x7f0a0045;

    public static final int action_fragmentHome_to_fragmentBooking = 0x7f0a0047;

    public static final int action_fragmentHome_to_fragmentHotelBooking = 0x7f0a0048;

    public static final int action_help = 0x7f0a0049;

    public static final int action_info = 0x7f0a004b;

    public static final int action_language = 0x7f0a004c;

    public static final int action_privacy = 0x7f0a0052;

    public static final int action_rateapp = 0x7f0a0053;

    public static final int action_read_sms = 0x7f0a0054;

    public static final int action_reload = 0x7f0a0055;

    public static final int action_save = 0x7f0a0056;

    public static final int action_search = 0x7f0a0057;

    public static final int action_settings = 0x7f0a0058;

    public static final int action_share = 0x7f0a0059;

    public static final int action_share_pnr = 0x7f0a005a;

    public static final int activity_webview = 0x7f0a005e;

    public static final int adContainer = 0x7f0a005f;

    public static final int adLayout = 0x7f0a0060;

    public static final int ad_advertiser = 0x7f0a0061;

    public static final int ad_app_icon = 0x7f0a0062;

    public static final int ad_body = 0x7f0a0063;

    public static final int ad_call_to_action = 0x7f0a0064;

    public static final int ad_headline = 0x7f0a0065;

    public static final int ad_holder = 0x7f0a0066;

    public static final int ad_icon = 0x7f0a0067;

    public static final int ad_layout = 0x7f0a0068;

    public static final int ad_media = 0x7f0a0069;

    public static final int ad_price = 0x7f0a006a;

    public static final int ad_stars = 0x7f0a006b;

    public static final int ad_store = 0x7f0a006c;

    public static final int ad_title = 0x7f0a006d;

    public static final int addGeneral = 0x7f0a006f;

    public static final int addTatkal = 0x7f0a0070;

    public static final int admob_native_container = 0x7f0a0073;

    public static final int admob_native_container_bottom = 0x7f0a0074;

    public static final int admob_native_small = 0x7f0a0075;

    public static final int allow = 0x7f0a007a;

    public static final int appbar = 0x7f0a0081;

    public static final int arrival = 0x7f0a0083;

    public static final int arrivalCode = 0x7f0a0084;

    public static final int arrivalName = 0x7f0a0085;

    public static final int auto_station = 0x7f0a008c;

    public static final int bannerSlider = 0x7f0a008e;

    public static final int banner_container = 0x7f0a008f;

    public static final int base_fare = 0x7f0a0091;

    public static final int baseweb_webview = 0x7f0a0093;

    public static final int bookNow = 0x7f0a0098;

    public static final int booking_status = 0x7f0a0099;

    public static final int bottomBar = 0x7f0a009b;

    public static final int btnGeneral = 0x7f0a00a6;

    public static final int btnLiveStatus = 0x7f0a00a7;

    public static final int btnRoute = 0x7f0a00a8;

    public static final int btnTatkal = 0x7f0a00a9;

    public static final int btn_next = 0x7f0a00aa;

    public static final int btn_source = 0x7f0a00ab;

    public static final int button_agree = 0x7f0a00ad;

    public static final int button_all_games = 0x7f0a00ae;

    public static final int button_back = 0x7f0a00af;

    public static final int button_cancel_ticket_counter = 0x7f0a00b0;

    public static final int button_cancel_ticket_irctc = 0x7f0a00b1;

    public static final int button_check_fare = 0x7f0a00b2;

    public static final int button_clear = 0x7f0a00b3;

    public static final int button_close = 0x7f0a00b4;

    public static final int button_confirmtkt = 0x7f0a00b5;

    public static final int button_done = 0x7f0a00b6;

    public static final int button_expand = 0x7f0a00b7;

    public static final int button_find_seats = 0x7f0a00b8;

    public static final int button_help_confirmtkt = 0x7f0a00b9;

    public static final int button_help_uts = 0x7f0a00ba;

    public static final int button_irctc = 0x7f0a00bb;

    public static final int button_more = 0x7f0a00bc;

    public static final int button_play = 0x7f0a00bd;

    public static final int button_stop = 0x7f0a00be;

    public static final int cancel = 0x7f0a00c1;

    public static final int cateringCharge = 0x7f0a00c5;

    public static final int chartingtxt = 0x7f0a00ce;

    public static final int checkPNR = 0x7f0a00cf;

    public static final int checkbox = 0x7f0a00d0;

    public static final int city = 0x7f0a00d4;

    public static final int city_name = 0x7f0a00d5;

    public static final int classSeats = 0x7f0a00d6;

    public static final int class_name = 0x7f0a00d7;

    public static final int classtxt = 0x7f0a00d8;

    public static final int clear_icon = 0x7f0a00d9;

    public static final int coach_card = 0x7f0a00df;

    public static final int coach_name = 0x7f0a00e0;

    public static final int code = 0x7f0a00e1;

    public static final int contact_type = 0x7f0a00e6;

    public static final int contentLoading = 0x7f0a00e9;

    public static final int contentMain = 0x7f0a00ea;

    public static final int cta = 0x7f0a00f2;

    public static final int current_status = 0x7f0a00f4;

    public static final int date = 0x7f0a00fa;

    public static final int date_spinner = 0x7f0a00fc;

    public static final int datelayout = 0x7f0a00fd;

    public static final int day = 0x7f0a00fe;

    public static final int day0 = 0x7f0a00ff;

    public static final int day1 = 0x7f0a0100;

    public static final int day2 = 0x7f0a0101;

    public static final int day3 = 0x7f0a0102;

    public static final int day4 = 0x7f0a0103;

    public static final int day5 = 0x7f0a0104;

    public static final int day6 = 0x7f0a0105;

    public static final int delay = 0x7f0a010a;

    public static final int delay_string = 0x7f0a010b;

    public static final int delete = 0x7f0a010c;

    public static final int departure = 0x7f0a010e;

    public static final int departureCode = 0x7f0a010f;

    public static final int departureName = 0x7f0a0110;

    public static final int description = 0x7f0a0112;

    public static final int destinationName = 0x7f0a0118;

    public static final int dismiss = 0x7f0a0122;

    public static final int distance = 0x7f0a0123;

    public static final int drawable_coach = 0x7f0a012c;

    public static final int drawer_about = 0x7f0a012d;

    public static final int drawer_games = 0x7f0a012e;

    public static final int drawer_help = 0x7f0a012f;

    public static final int drawer_home = 0x7f0a0130;

    public static final int drawer_radio = 0x7f0a0131;

    public static final int drawer_share = 0x7f0a0132;

    public static final int drawer_share_offline = 0x7f0a0133;

    public static final int drawer_shop = 0x7f0a0134;

    public static final int drawer_switch = 0x7f0a0135;

    public static final int drawer_switch_1 = 0x7f0a0136;

    public static final int drawer_switch_2 = 0x7f0a0137;

    public static final int drawer_toolbar = 0x7f0a0138;

    public static final int dynamic_listview_allgames = 0x7f0a013a;

    public static final int dynamic_listview_coach = 0x7f0a013b;

    public static final int dynamic_listview_dates = 0x7f0a013c;

    public static final int dynamic_listview_games = 0x7f0a013d;

    public static final int dynamic_listview_intrain = 0x7f0a013e;

    public static final int dynamic_listview_livetrain = 0x7f0a013f;

    public static final int dynamic_listview_radio = 0x7f0a0140;

    public static final int dynamic_listview_route = 0x7f0a0141;

    public static final int dynamic_listview_seats = 0x7f0a0142;

    public static final int dynamic_listview_station = 0x7f0a0143;

    public static final int dynamic_listview_stores = 0x7f0a0144;

    public static final int dynamic_listview_trains = 0x7f0a0145;

    public static final int dynamic_listview_tutorials = 0x7f0a0146;

    public static final int edit = 0x7f0a014c;

    public static final int edit_text_trains = 0x7f0a014f;

    public static final int email = 0x7f0a0151;

    public static final int empty_message = 0x7f0a0153;

    public static final int errorView = 0x7f0a015a;

    public static final int error_layout = 0x7f0a015b;

    public static final int error_layout_tutorial = 0x7f0a015c;

    public static final int error_layout_tutorial_help = 0x7f0a015d;

    public static final int error_view = 0x7f0a015e;

    public static final int errormsg = 0x7f0a015f;

    public static final int exparr = 0x7f0a0164;

    public static final int expdep = 0x7f0a0165;

    public static final int fare = 0x7f0a0167;

    public static final int featured_container = 0x7f0a0168;

    public static final int feedback = 0x7f0a0169;

    public static final int find_flights = 0x7f0a016e;

    public static final int findtrains = 0x7f0a016f;

    public static final int footer_item_1 = 0x7f0a0178;

    public static final int fragmentAbout = 0x7f0a017a;

    public static final int fragmentAllGames = 0x7f0a017b;

    public static final int fragmentBooking = 0x7f0a017c;

    public static final int fragmentFeedback = 0x7f0a017d;

    public static final int fragmentFlights = 0x7f0a017e;

    public static final int fragmentGames = 0x7f0a017f;

    public static final int fragmentHome = 0x7f0a0180;

    public static final int fragmentHotelBooking = 0x7f0a0181;

    public static final int fragmentRadio = 0x7f0a0182;

    public static final int fragmentShopping = 0x7f0a0183;

    public static final int fragmentSupport = 0x7f0a0184;

    public static final int fragmentWeb = 0x7f0a0185;

    public static final int fromCity = 0x7f0a0187;

    public static final int fromcode = 0x7f0a0188;

    public static final int fromlayout = 0x7f0a0189;

    public static final int fromstation = 0x7f0a018a;

    public static final int fuelAmount = 0x7f0a018c;

    public static final int game_image = 0x7f0a018e;

    public static final int game_title = 0x7f0a018f;

    public static final int general = 0x7f0a0190;

    public static final int halt = 0x7f0a0199;

    public static final int header = 0x7f0a019b;

    public static final int holder = 0x7f0a019f;

    public static final int icon = 0x7f0a01a5;

    public static final int icon_action = 0x7f0a01a6;

    public static final int icon_copy = 0x7f0a01a7;

    public static final int icon_menu = 0x7f0a01a9;

    public static final int icon_online = 0x7f0a01aa;

    public static final int icon_settings = 0x7f0a01ac;

    public static final int icon_tick_en = 0x7f0a01ad;

    public static final int icon_tick_hi = 0x7f0a01ae;

    public static final int icon_tick_kn = 0x7f0a01af;

    public static final int icon_tick_pb = 0x7f0a01b0;

    public static final int icon_tick_tg = 0x7f0a01b1;

    public static final int icon_tick_tm = 0x7f0a01b2;

    public static final int image = 0x7f0a01b6;

    public static final int imageButton2 = 0x7f0a01b7;

    public static final int imageButton3 = 0x7f0a01b8;

    public static final int imageSlide = 0x7f0a01b9;

    public static final int imageView1 = 0x7f0a01ba;

    public static final int image_help = 0x7f0a01bb;

    public static final int item_1 = 0x7f0a01c4;

    public static final int item_2 = 0x7f0a01c5;

    public static final int item_3 = 0x7f0a01c6;

    public static final int item_4 = 0x7f0a01c7;

    public static final int lang_en = 0x7f0a01cc;

    public static final int lang_hi = 0x7f0a01cd;

    public static final int lang_kn = 0x7f0a01ce;

    public static final int lang_pb = 0x7f0a01cf;

    public static final int lang_tg = 0x7f0a01d0;

    public static final int lang_tm = 0x7f0a01d1;

    public static final int layoutArrival = 0x7f0a01d3;

    public static final int layoutDeparture = 0x7f0a01d4;

    public static final int layoutDots = 0x7f0a01d5;

    public static final int layoutRealtime = 0x7f0a01d6;

    public static final int layout_action = 0x7f0a01d7;

    public static final int layout_airport = 0x7f0a01d8;

    public static final int layout_atm = 0x7f0a01d9;

    public static final int layout_book = 0x7f0a01da;

    public static final int layout_book_ticket = 0x7f0a0402;

    public static final int layout_cancel_ticket = 0x7f0a01db;

    public static final int layout_cancelled = 0x7f0a01dc;

    public static final int layout_change_boarding = 0x7f0a01dd;

    public static final int layout_chart = 0x7f0a01de;

    public static final int layout_checkin_date = 0x7f0a01df;

    public static final int layout_checkout_date = 0x7f0a01e0;

    public static final int layout_chemist = 0x7f0a01e1;

    public static final int layout_class = 0x7f0a01e2;

    public static final int layout_clean = 0x7f0a01e3;

    public static final int layout_coach = 0x7f0a01e4;

    public static final int layout_complaint_register = 0x7f0a01e5;

    public static final int layout_complaint_track = 0x7f0a01e6;

    public static final int layout_confirm_tkt = 0x7f0a01e7;

    public static final int layout_contact = 0x7f0a01e8;

    public static final int layout_copy = 0x7f0a01e9;

    public static final int layout_date = 0x7f0a01ea;

    public static final int layout_diverted = 0x7f0a01eb;

    public static final int layout_dots_featured = 0x7f0a01ec;

    public static final int layout_dots_news = 0x7f0a01ed;

    public static final int layout_dots_offers = 0x7f0a01ee;

    public static final int layout_enquiry = 0x7f0a01ef;

    public static final int layout_exceptional = 0x7f0a01f0;

    public static final int layout_facebook = 0x7f0a01f1;

    public static final int layout_fare = 0x7f0a01f2;

    public static final int layout_food = 0x7f0a01f3;

    public static final int layout_from = 0x7f0a01f4;

    public static final int layout_games_container = 0x7f0a01f5;

    public static final int layout_grocery = 0x7f0a01f6;

    public static final int layout_help = 0x7f0a01f7;

    public static final int layout_help_0 = 0x7f0a01f8;

    public static final int layout_help_1 = 0x7f0a01f9;

    public static final int layout_help_2 = 0x7f0a01fa;

    public static final int layout_help_signup = 0x7f0a0403;

    public static final int layout_hospital = 0x7f0a01fb;

    public static final int layout_irctc = 0x7f0a01fc;

    public static final int layout_line_0 = 0x7f0a01fd;

    public static final int layout_line_1 = 0x7f0a01fe;

    public static final int layout_line_2 = 0x7f0a01ff;

    public static final int layout_livestation = 0x7f0a0200;

    public static final int layout_livetrain = 0x7f0a0201;

    public static final int layout_main = 0x7f0a0202;

    public static final int layout_near_hotels = 0x7f0a0203;

    public static final int layout_near_me = 0x7f0a0204;

    public static final int layout_near_shopping = 0x7f0a0205;

    public static final int layout_online = 0x7f0a0206;

    public static final int layout_parking = 0x7f0a0207;

    public static final int layout_parks = 0x7f0a0208;

    public static final int layout_pnr = 0x7f0a0209;

    public static final int layout_print = 0x7f0a020a;

    public static final int layout_privacy = 0x7f0a020b;

    public static final int layout_quota = 0x7f0a020c;

    public static final int layout_radio = 0x7f0a020d;

    public static final int layout_rate = 0x7f0a020e;

    public static final int layout_rate_app = 0x7f0a020f;

    public static final int layout_regsiter = 0x7f0a0210;

    public static final int layout_rescheduled = 0x7f0a0211;

    public static final int layout_restraunts = 0x7f0a0212;

    public static final int layout_route = 0x7f0a0213;

    public static final int layout_search = 0x7f0a0214;

    public static final int layout_seat_map = 0x7f0a0215;

    public static final int layout_seats = 0x7f0a0216;

    public static final int layout_share_offline = 0x7f0a0217;

    public static final int layout_shopping = 0x7f0a0218;

    public static final int layout_stations = 0x7f0a0219;

    public static final int layout_tatkal = 0x7f0a021a;

    public static final int layout_terms = 0x7f0a021b;

    public static final int layout_ticket = 0x7f0a021c;

    public static final int layout_to = 0x7f0a021d;

    public static final int layout_toilet = 0x7f0a021e;

    public static final int layout_uts = 0x7f0a021f;

    public static final int listHeader = 0x7f0a0228;

    public static final int listView_quota = 0x7f0a022a;

    public static final int listView_station = 0x7f0a022b;

    public static final int listView_stations = 0x7f0a022c;

    public static final int list_row_draganddrop_textview = 0x7f0a022e;

    public static final int list_view = 0x7f0a022f;

    public static final int listview_a = 0x7f0a0230;

    public static final int listview_games_home = 0x7f0a0231;

    public static final int listview_main = 0x7f0a0232;

    public static final int ll_header = 0x7f0a0233;

    public static final int main = 0x7f0a0238;

    public static final int main_container = 0x7f0a0239;

    public static final int main_layout = 0x7f0a023a;

    public static final int member_name = 0x7f0a0273;

    public static final int menu_item_bus = 0x7f0a0274;

    public static final int menu_item_flights = 0x7f0a0275;

    public static final int menu_item_home = 0x7f0a0276;

    public static final int menu_item_hotels = 0x7f0a0277;

    public static final int menu_item_settings = 0x7f0a0278;

    public static final int message_container = 0x7f0a027a;

    public static final int more_news = 0x7f0a0283;

    public static final int more_tutorials = 0x7f0a0284;

    public static final int name = 0x7f0a029e;

    public static final int native_ad_sponsored_label = 0x7f0a029f;

    public static final int nav_host_fragment = 0x7f0a02a1;

    public static final int nested_scroll_view = 0x7f0a02aa;

    public static final int newsSlider = 0x7f0a02ae;

    public static final int news_container = 0x7f0a02af;

    public static final int no = 0x7f0a02b0;

    public static final int notification_status = 0x7f0a02b9;

    public static final int notification_status_1 = 0x7f0a02ba;

    public static final int notification_status_2 = 0x7f0a02bb;

    public static final int number = 0x7f0a02bc;

    public static final int offerSlider = 0x7f0a02be;

    public static final int offers_container = 0x7f0a02bf;

    public static final int ok = 0x7f0a02c3;

    public static final int online_status = 0x7f0a02c6;

    public static final int otherCharge = 0x7f0a02d5;

    public static final int passenger_list = 0x7f0a02df;

    public static final int player_layout = 0x7f0a02e6;

    public static final int pnrList = 0x7f0a02e7;

    public static final int profile_pic = 0x7f0a02ec;

    public static final int progress_loading = 0x7f0a02ef;

    public static final int progress_view = 0x7f0a02f0;

    public static final int quota = 0x7f0a02f1;

    public static final int radio_image = 0x7f0a02f4;

    public static final int ratingBar = 0x7f0a02f5;

    public static final int recent_searches = 0x7f0a02f7;

    public static final int refresh_status = 0x7f0a02f9;

    public static final int reservationCharge = 0x7f0a02fb;

    public static final int retry = 0x7f0a02fd;

    public static final int rl1 = 0x7f0a0305;

    public static final int rootLayout = 0x7f0a0306;

    public static final int schArrival = 0x7f0a030e;

    public static final int schDeparture = 0x7f0a030f;

    public static final int scharr = 0x7f0a0310;

    public static final int schdep = 0x7f0a0311;

    public static final int search_bar = 0x7f0a0319;

    public static final int seatsList = 0x7f0a0322;

    public static final int send_feedback = 0x7f0a0326;

    public static final int serialNumber = 0x7f0a0327;

    public static final int serviceTax = 0x7f0a0328;

    public static final int shimmer_ad_media = 0x7f0a032b;

    public static final int shimmer_view_container = 0x7f0a032c;

    public static final int shimmer_view_container_banner = 0x7f0a032d;

    public static final int snack_view = 0x7f0a0338;

    public static final int song_artist = 0x7f0a033e;

    public static final int song_title = 0x7f0a033f;

    public static final int sort1down = 0x7f0a0340;

    public static final int sort1up = 0x7f0a0341;

    public static final int sort2down = 0x7f0a0342;

    public static final int sort2up = 0x7f0a0343;

    public static final int sort3down = 0x7f0a0344;

    public static final int sort3up = 0x7f0a0345;

    public static final int spinners = 0x7f0a0349;

    public static final int srcStation = 0x7f0a0351;

    public static final int station = 0x7f0a035c;

    public static final int station_code = 0x7f0a035d;

    public static final int station_name = 0x7f0a035e;

    public static final int status = 0x7f0a035f;

    public static final int status_station = 0x7f0a0361;

    public static final int step = 0x7f0a0362;

    public static final int subTitle = 0x7f0a0365;

    public static final int submit = 0x7f0a0367;

    public static final int superfastCharge = 0x7f0a0369;

    public static final int switch_trains = 0x7f0a036b;

    public static final int tatkal = 0x7f0a037a;

    public static final int tatkalFare = 0x7f0a037b;

    public static final int text = 0x7f0a037c;

    public static final int textView6 = 0x7f0a0383;

    public static final int textView7 = 0x7f0a0384;

    public static final int textView8 = 0x7f0a0385;

    public static final int text_action = 0x7f0a0386;

    public static final int text_build_code = 0x7f0a0387;

    public static final int text_build_version = 0x7f0a0388;

    public static final int text_button_next = 0x7f0a0389;

    public static final int text_copy = 0x7f0a038a;

    public static final int text_dashboard = 0x7f0a038b;

    public static final int tickets = 0x7f0a0395;

    public static final int time_marker = 0x7f0a0397;

    public static final int title = 0x7f0a0398;

    public static final int titleIcon = 0x7f0a039a;

    public static final int title_articles = 0x7f0a039b;

    public static final int title_featured = 0x7f0a039c;

    public static final int title_help = 0x7f0a039d;

    public static final int title_news = 0x7f0a039e;

    public static final int title_offers = 0x7f0a039f;

    public static final int title_search = 0x7f0a03a0;

    public static final int title_section_2 = 0x7f0a03a1;

    public static final int titlebar = 0x7f0a03a3;

    public static final int tocCity = 0x7f0a03a4;

    public static final int tocode = 0x7f0a03a5;

    public static final int tolayout = 0x7f0a03a7;

    public static final int toolbar = 0x7f0a03a8;

    public static final int top = 0x7f0a03a9;

    public static final int tostation = 0x7f0a03ac;

    public static final int total_fare = 0x7f0a03ad;

    public static final int train_class = 0x7f0a03af;

    public static final int train_details = 0x7f0a03b0;

    public static final int train_header = 0x7f0a03b1;

    public static final int train_holder = 0x7f0a03b2;

    public static final int train_name = 0x7f0a03b3;

    public static final int train_number = 0x7f0a03b4;

    public static final int trainnam = 0x7f0a03b5;

    public static final int trainno = 0x7f0a03b6;

    public static final int trainsList = 0x7f0a03b7;

    public static final int travelTime = 0x7f0a03c2;

    public static final int travel_class = 0x7f0a03c3;

    public static final int tutorial_container = 0x7f0a03c5;

    public static final int txtArrival = 0x7f0a03c6;

    public static final int txtClass = 0x7f0a03c7;

    public static final int txtContent = 0x7f0a03c8;

    public static final int txtDate = 0x7f0a03c9;

    public static final int txtDays = 0x7f0a03ca;

    public static final int txtDepart = 0x7f0a03cb;

    public static final int txtDescription = 0x7f0a03cc;

    public static final int txtDuration = 0x7f0a03cd;

    public static final int txtTitle = 0x7f0a03ce;

    public static final int txt_checkin_date = 0x7f0a03cf;

    public static final int txt_checkout_date = 0x7f0a03d0;

    public static final int txt_date = 0x7f0a03d1;

    public static final int txt_destination = 0x7f0a03d2;

    public static final int txt_origin = 0x7f0a03d3;

    public static final int txtpnr = 0x7f0a03d4;

    public static final int type_spinner = 0x7f0a03d5;

    public static final int value = 0x7f0a03db;

    public static final int value_arrival_time = 0x7f0a03dc;

    public static final int value_board_code = 0x7f0a03dd;

    public static final int value_board_name = 0x7f0a03de;

    public static final int value_charting = 0x7f0a03df;

    public static final int value_class = 0x7f0a03e0;

    public static final int value_date = 0x7f0a03e1;

    public static final int value_departure_time = 0x7f0a03e2;

    public static final int value_fare = 0x7f0a03e3;

    public static final int value_last_loc = 0x7f0a03e4;

    public static final int value_pnr = 0x7f0a03e5;

    public static final int value_resv_code = 0x7f0a03e6;

    public static final int value_resv_name = 0x7f0a03e7;

    public static final int value_train_details = 0x7f0a03e8;

    public static final int value_trip = 0x7f0a03e9;

    public static final int view_pager = 0x7f0a03ed;

    public static final int webview = 0x7f0a03f5;

    public static final int webview_content = 0x7f0a03f6;

    public static final int yes = 0x7f0a0401;
  }

  public static final class integer {
    private integer() {}

    public static final int cpv_default_anim_duration = 0x7f0b0007;

    public static final int cpv_default_anim_steps = 0x7f0b0008;

    public static final int cpv_default_anim_swoop_duration = 0x7f0b0009;

    public static final int cpv_default_anim_sync_duration = 0x7f0b000a;

    public static final int cpv_default_max_progress = 0x7f0b000b;

    public static final int cpv_default_progress = 0x7f0b000c;

    public static final int cpv_default_start_angle = 0x7f0b000d;
  }

  public static final class layout {
    private layout() {}

    public static final int activity_coach_details = 0x7f0d001c;

    public static final int activity_exit = 0x7f0d001d;

    public static final int activity_route_details = 0x7f0d001e;

    public static final int activity_seat_map = 0x7f0d001f;

    public static final int activity_splash = 0x7f0d0020;

    public static final int ad_unified_layout = 0x7f0d0021;

    public static final int ad_unified_small = 0x7f0d0022;

    public static final int ad_unified_with_media = 0x7f0d0023;

    public static final int adapter_buses_history = 0x7f0d0024;

    public static final int adapter_dates = 0x7f0d0025;

    public static final int adapter_featured_full = 0x7f0d0026;

    public static final int adapter_featured_icon = 0x7f0d0027;

    public static final int adapter_fls = 0x7f0d0028;

    public static final int adapter_games_home = 0x7f0d0029;

    public static final int adapter_livetrain = 0x7f0d002a;

    public static final int adapter_ls = 0x7f0d002b;

    public static final int adapter_messages_home = 0x7f0d002c;

    public static final int adapter_newseats2 = 0x7f0d002d;

    public static final int adapter_pnr_history = 0x7f0d002e;

    public static final int adapter_saved_pnr = 0x7f0d002f;

    public static final int adapter_search_seats = 0x7f0d0030;

    public static final int adapter_sequence = 0x7f0d0031;

    public static final int adapter_sequence_in_train = 0x7f0d0032;

    public static final int adapter_stations_history = 0x7f0d0033;

    public static final int adapter_trains_history = 0x7f0d0034;

    public static final int adapter_trains_history_1 = 0x7f0d0035;

    public static final int adapter_ts = 0x7f0d0036;

    public static final int adapter_tutorials = 0x7f0d0037;

    public static final int adapter_videos_home = 0x7f0d0038;

    public static final int adaptertrains = 0x7f0d0039;

    public static final int adfree_layout = 0x7f0d003a;

    public static final int airport_suggest = 0x7f0d003c;

    public static final int app_bar_main = 0x7f0d003d;

    public static final int browser_layout = 0x7f0d0040;

    public static final int content_main = 0x7f0d0041;

    public static final int custom_toolbar = 0x7f0d0043;

    public static final int dates_dialog = 0x7f0d0044;

    public static final int day_view = 0x7f0d0045;

    public static final int dialog_cancel_ticket = 0x7f0d0055;

    public static final int dialog_coach_layout = 0x7f0d0056;

    public static final int dialog_delete = 0x7f0d0057;

    public static final int dialog_disclaimer = 0x7f0d0058;

    public static final int dialog_exceptional = 0x7f0d0059;

    public static final int dialog_exit = 0x7f0d005a;

    public static final int dialog_exit_irctc = 0x7f0d005b;

    public static final int dialog_language = 0x7f0d005c;

    public static final int dialog_near_me = 0x7f0d005d;

    public static final int dialog_need_help = 0x7f0d005e;

    public static final int dialog_notification = 0x7f0d005f;

    public static final int dialog_offline_routes = 0x7f0d0060;

    public static final int dialog_rating = 0x7f0d0061;

    public static final int dialog_suggestion = 0x7f0d0062;

    public static final int dialog_support = 0x7f0d0063;

    public static final int dialog_thankyou = 0x7f0d0064;

    public static final int dialog_ticket = 0x7f0d0065;

    public static final int dialog_tutorial = 0x7f0d0066;

    public static final int dialog_tutorial_railofy = 0x7f0d0067;

    public static final int dialog_update = 0x7f0d0068;

    public static final int drawer_header = 0x7f0d0069;

    public static final int error = 0x7f0d006a;

    public static final int exitdialogfragment = 0x7f0d006b;

    public static final int fallback_webview = 0x7f0d006c;

    public static final int featured_item_container = 0x7f0d006d;

    public static final int fragment_about = 0x7f0d006e;

    public static final int fragment_all_games = 0x7f0d006f;

    public static final int fragment_booking = 0x7f0d0070;

    public static final int fragment_browser = 0x7f0d0071;

    public static final int fragment_dashboard = 0x7f0d0072;

    public static final int fragment_feedback = 0x7f0d0073;

    public static final int fragment_flights = 0x7f0d0074;

    public static final int fragment_games = 0x7f0d0075;

    public static final int fragment_home = 0x7f0d0076;

    public static final int fragment_hotels = 0x7f0d0077;

    public static final int fragment_radios = 0x7f0d0078;

    public static final int fragment_railofy = 0x7f0d011b;

    public static final int fragment_stores = 0x7f0d0079;

    public static final int fragment_support = 0x7f0d007a;

    public static final int horizontal_layout_view = 0x7f0d007b;

    public static final int item = 0x7f0d007e;

    public static final int item_apps_grid = 0x7f0d007f;

    public static final int item_coach_position = 0x7f0d0080;

    public static final int item_games = 0x7f0d0081;

    public static final int item_games_home = 0x7f0d0082;

    public static final int item_messages = 0x7f0d0083;

    public static final int item_native_ads = 0x7f0d0084;

    public static final int item_radios = 0x7f0d0085;

    public static final int item_radios_expanded = 0x7f0d0086;

    public static final int item_seat_map = 0x7f0d0087;

    public static final int item_slider = 0x7f0d0088;

    public static final int item_stores_grid = 0x7f0d0089;

    public static final int item_tutorial = 0x7f0d008a;

    public static final int item_veve_ads = 0x7f0d008b;

    public static final int item_videos = 0x7f0d008c;

    public static final int layout_fare = 0x7f0d008d;

    public static final int layout_header = 0x7f0d008e;

    public static final int layout_help = 0x7f0d008f;

    public static final int layout_switch = 0x7f0d0090;

    public static final int layout_tutorial = 0x7f0d0091;

    public static final int list_cities = 0x7f0d0092;

    public static final int list_header = 0x7f0d0093;

    public static final int list_item_default = 0x7f0d0094;

    public static final int list_row = 0x7f0d0095;

    public static final int list_view = 0x7f0d0096;

    public static final int listactivity_push = 0x7f0d0097;

    public static final int listitem_points = 0x7f0d0098;

    public static final int listview_main = 0x7f0d0099;

    public static final int live_activity = 0x7f0d009a;

    public static final int live_activity_in_train = 0x7f0d009b;

    public static final int lsactivity_list_views = 0x7f0d009c;

    public static final int message_details = 0x7f0d00c0;

    public static final int messages = 0x7f0d00c1;

    public static final int messages_item_container = 0x7f0d00c2;

    public static final int nav_drawer_header = 0x7f0d00e3;

    public static final int navigation_activity = 0x7f0d00e4;

    public static final int newtrain = 0x7f0d00e5;

    public static final int offer_item_container = 0x7f0d00f5;

    public static final int pax_dialog = 0x7f0d00f7;

    public static final int pnr = 0x7f0d00f8;

    public static final int pnrdetail = 0x7f0d00f9;

    public static final int pnrdetail2 = 0x7f0d00fa;

    public static final int quota_dialog = 0x7f0d00fb;

    public static final int radio_client = 0x7f0d00fc;

    public static final int search_toolbar = 0x7f0d00fd;

    public static final int seat_new = 0x7f0d00fe;

    public static final int sliding_list_item = 0x7f0d0102;

    public static final int spinner_view = 0x7f0d0103;

    public static final int spinner_view_centered = 0x7f0d0104;

    public static final int spinner_view_exp = 0x7f0d0105;

    public static final int spinner_view_exp_wide = 0x7f0d0106;

    public static final int spinner_view_light = 0x7f0d0107;

    public static final int spinner_view_seats_center = 0x7f0d0108;

    public static final int spinner_view_seats_from = 0x7f0d0109;

    public static final int spinner_view_seats_to = 0x7f0d010a;

    public static final int spinner_view_white = 0x7f0d010b;

    public static final int spinner_view_white_background = 0x7f0d010c;

    public static final int spinner_view_wide = 0x7f0d010d;

    public static final int station_dialog = 0x7f0d010f;

    public static final int station_suggest = 0x7f0d0110;

    public static final int stations_header = 0x7f0d0111;

    public static final int timing_view = 0x7f0d0113;

    public static final int toolbar = 0x7f0d0114;

    public static final int train_header = 0x7f0d0115;

    public static final int train_suggest = 0x7f0d0116;

    public static final int trains = 0x7f0d0117;

    public static final int trains_toolbar_main = 0x7f0d0118;

    public static final int trainsactivity_list_views = 0x7f0d0119;

    public static final int tutorial_layout = 0x7f0d011a;
  }

  public static final class menu {
    private menu() {}

    public static final int food = 0x7f0f0000;

    public static final int history = 0x7f0f0001;

    public static final int home = 0x7f0f0002;

    public static final int irctc = 0x7f0f0003;

    public static final int main = 0x7f0f0004;

    public static final int menu_bottom = 0x7f0f0005;

    public static final int menu_drawer = 0x7f0f0006;

    public static final int menu_home = 0x7f0f0007;

    public static final int message = 0x7f0f0008;

    public static final int modules = 0x7f0f0009;

    public static final int pax = 0x7f0f000a;

    public static final int pnr = 0x7f0f000b;

    public static final int pnr_detail = 0x7f0f000c;

    public static final int popup_menu = 0x7f0f000d;

    public static final int popup_menu_station = 0x7f0f000e;

    public static final int route = 0x7f0f000f;

    public static final int trains = 0x7f0f0010;

    public static final int web = 0x7f0f0011;
  }

  public static final class mipmap {
    private mipmap() {}

    public static final int ic_launcher = 0x7f100000;

    public static final int ic_launcher_foreground = 0x7f100001;

    public static final int ic_launcher_round = 0x7f100002;
  }

  public static final class navigation {
    private navigation() {}

    public static final int mobile_navigation = 0x7f110000;
  }

  public static final class raw {
    private raw() {}

    public static final int heart = 0x7f130001;

    public static final int no_internet = 0x7f130002;

    public static final int thumb = 0x7f130003;
  }

  public static final class string {
    private string() {}

    public static final int action_clear_history = 0x7f14001b;

    public static final int action_clearlist = 0x7f14001c;

    public static final int action_delete_all = 0x7f14001d;

    public static final int action_disable_alert = 0x7f14001e;

    public static final int action_disable_sms = 0x7f14001f;

    public static final int action_disclaimer = 0x7f140020;

    public static final int action_enable_alert = 0x7f140021;

    public static final int action_enable_sms = 0x7f140022;

    public static final int action_help = 0x7f140023;

    public static final int action_info = 0x7f140024;

    public static final int action_language = 0x7f140025;

    public static final int action_pnr = 0x7f140026;

    public static final int action_privacy = 0x7f140027;

    public static final int action_rateapp = 0x7f140028;

    public static final int action_read_all = 0x7f140029;

    public static final int action_reload = 0x7f14002a;

    public static final int action_search = 0x7f14002b;

    public static final int action_search_trains = 0x7f14002c;

    public static final int action_settings = 0x7f14002d;

    public static final int action_share = 0x7f14002e;

    public static final int action_share_pnr = 0x7f14002f;

    public static final int ad_attribution = 0x7f140030;

    public static final int all_games = 0x7f140031;

    public static final int app_name = 0x7f140033;

    public static final int around_me = 0x7f140035;

    public static final int book_tickets = 0x7f140036;

    public static final int bookfood = 0x7f140037;

    public static final int booknow = 0x7f140038;

    public static final int buses_between = 0x7f14003f;

    public static final int cancelled = 0x7f140047;

    public static final int cancelled_trains = 0x7f140048;

    public static final int channel_description = 0x7f140049;

    public static final int channel_description_2 = 0x7f14004a;

    public static final int channel_description_3 = 0x7f14004b;

    public static final int channel_id_2 = 0x7f14004c;

    public static final int channel_id_3 = 0x7f14004d;

    public static final int channel_name = 0x7f14004e;

    public static final int channel_name_2 = 0x7f14004f;

    public static final int channel_name_3 = 0x7f140050;

    public static final int chart_not_prepared = 0x7f140054;

    public static final int chart_prepared = 0x7f140055;

    public static final int clean_my_coach = 0x7f140056;

    public static final int cleancoach = 0x7f140057;

    public static final int cleanmycoach = 0x7f140058;

    public static final int coach_position = 0x7f14005a;

    public static final int com_google_firebase_crashlytics_mapping_file_id = 0x7f14005b;

    public static final int complaint = 0x7f14006e;

    public static final int credit_cards_for_you = 0x7f140070;

    public static final int default_fire_url = 0x7f140071;

    public static final int default_notification_channel_id = 0x7f140072;

    public static final int default_web_client_id = 0x7f140073;

    public static final int desktop = 0x7f140074;

    public static final int disclaimer_details = 0x7f140076;

    public static final int disclaimer_details_irctc = 0x7f140077;

    public static final int diverted = 0x7f140078;

    public static final int do_you_want_to_delete = 0x7f140079;

    public static final int drawer_close = 0x7f14007a;

    public static final int drawer_open = 0x7f14007b;

    public static final int easytrain = 0x7f14007c;

    public static final int enter_pnr_number = 0x7f14007d;

    public static final int expected = 0x7f140089;

    public static final int facebook_app_id = 0x7f14008d;

    public static final int failed_load = 0x7f14008e;

    public static final int fare = 0x7f140092;

    public static final int fare_enquiry = 0x7f140093;

    public static final int fbhashtag = 0x7f140094;

    public static final int fbpage = 0x7f140095;

    public static final int feedback = 0x7f140097;

    public static final int fetching_data = 0x7f140098;

    public static final int firebase_database_url = 0x7f140099;

    public static final int food_in_train = 0x7f14009a;

    public static final int foodorder = 0x7f14009b;

    public static final int from_to_code = 0x7f14009c;

    public static final int front_message = 0x7f14009d;

    public static final int gamezop_brick_url = 0x7f14009e;

    public static final int gcm_defaultSenderId = 0x7f14009f;

    public static final int google_api_key = 0x7f1400a0;

    public static final int google_app_id = 0x7f1400a1;

    public static final int google_crash_reporting_api_key = 0x7f1400a2;

    public static final int google_storage_bucket = 0x7f1400a3;

    public static final int help = 0x7f1400a4;

    public static final int home = 0x7f1400a6;

    public static final int invalid_pnr = 0x7f1400a8;

    public static final int invite = 0x7f1400a9;

    public static final int irctcmobile = 0x7f1400aa;

    public static final int latest_news = 0x7f1400ac;

    public static final int latest_offers_for_you = 0x7f1400ad;

    public static final int live = 0x7f1400ae;

    public static final int live_station = 0x7f1400af;

    public static final int live_train = 0x7f1400b0;

    public static final int livestation = 0x7f1400b1;

    public static final int livestationtxt = 0x7f1400b2;

    public static final int livetrain = 0x7f1400b3;

    public static final int livetraintxt = 0x7f1400b4;

    public static final int login = 0x7f1400b5;

    public static final int love_using_easytrain = 0x7f1400b6;

    public static final int more = 0x7f140105;

    public static final int msg_subscribe_failed = 0x7f140106;

    public static final int msg_subscribed = 0x7f140107;

    public static final int msg_unsubscribed = 0x7f140108;

    public static final int newsbox = 0x7f14014c;

    public static final int no_app_to_handle_request = 0x7f14014d;

    public static final int no_games = 0x7f14014e;

    public static final int no_radios_available = 0x7f14014f;

    public static final int no_shops_available = 0x7f140150;

    public static final int no_trains = 0x7f140151;

    public static final int no_videos = 0x7f140152;

    public static final int now_save_routes_offline = 0x7f140156;

    public static final int origin_station_or_city = 0x7f14015e;

    public static final int passlist = 0x7f14015f;

    public static final int play_games = 0x7f140165;

    public static final int play_music = 0x7f140166;

    public static final int play_url = 0x7f140167;

    public static final int pnr = 0x7f140168;

    public static final int pnr_error = 0x7f140169;

    public static final int pnr_number = 0x7f14016a;

    public static final int pnr_status = 0x7f14016b;

    public static final int pnrstatus = 0x7f14016c;

    public static final int privacy = 0x7f14016d;

    public static final int project_id = 0x7f14016e;

    public static final int rail_madad = 0x7f14016f;

    public static final int rate_app = 0x7f140170;

    public static final int rate_us_on_playstore = 0x7f140171;

    public static final int recently_searched = 0x7f140172;

    public static final int register = 0x7f140173;

    public static final int resched = 0x7f140174;

    public static final int restart = 0x7f140175;

    public static final int scheduled = 0x7f14017d;

    public static final int search = 0x7f14017e;

    public static final int search_flights = 0x7f14017f;

    public static final int search_hotels = 0x7f140180;

    public static final int search_trains = 0x7f140182;

    public static final int seat_availability = 0x7f140186;

    public static final int seat_layout = 0x7f140187;

    public static final int seat_map = 0x7f140188;

    public static final int seats = 0x7f140189;

    public static final int seats_availbility = 0x7f14018a;

    public static final int select_destination_station = 0x7f14018b;

    public static final int select_origin_station = 0x7f14018c;

    public static final int settings = 0x7f14018d;

    public static final int share_news_body = 0x7f14018e;

    public static final int share_offline = 0x7f14018f;

    public static final int shareapp = 0x7f140190;

    public static final int shop_online = 0x7f140191;

    public static final int signup = 0x7f140194;

    public static final int skip = 0x7f140195;

    public static final int source_and_destination_not_same = 0x7f140196;

    public static final int support = 0x7f140198;

    public static final int text_action_button = 0x7f140199;

    public static final int ticketbook = 0x7f14019a;

    public static final int title_activity_main2 = 0x7f14019b;

    public static final int title_dashboard = 0x7f14019c;

    public static final int title_home = 0x7f14019d;

    public static final int title_notifications = 0x7f14019e;

    public static final int toast_menu_1 = 0x7f14019f;

    public static final int toast_menu_2 = 0x7f1401a0;

    public static final int today_string = 0x7f1401a1;

    public static final int tommorow_string = 0x7f1401a2;

    public static final int track_complaint = 0x7f1401a3;

    public static final int train_timings = 0x7f1401a4;

    public static final int trains_between = 0x7f1401a5;

    public static final int trainsbw = 0x7f1401a6;

    public static final int trainschdltxt = 0x7f1401a7;

    public static final int trainschedule = 0x7f1401a8;

    public static final int try_these_games = 0x7f1401a9;

    public static final int tutorial_string = 0x7f1401aa;

    public static final int unknown_action = 0x7f1401ab;

    public static final int update_downloaded = 0x7f1401ac;

    public static final int update_installed = 0x7f1401ad;

    public static final int update_value_1 = 0x7f1401ae;

    public static final int update_value_2 = 0x7f1401af;

    public static final int vacant_chart = 0x7f1401b0;

    public static final int video_title = 0x7f1401b1;

    public static final int watch_movies = 0x7f1401b2;

    public static final int yesterday_string = 0x7f1401b4;
  }

  public static final class style {
    private style() {}

    public static final int ActionBarOverlay_Transparent = 0x7f150000;

    public static final int ActionBarOverlay_Transparent_TitleTextStyle = 0x7f150001;

    public static final int ActionBarStyle = 0x7f150002;

    public static final int ActionBarStyle_NoShadow = 0x7f150003;

    public static final int ActionBarStyle_TitleTextStyle = 0x7f150004;

    public static final int AppBaseTheme = 0x7f150010;

    public static final int AppBottomSheetDialogTheme = 0x7f150011;

    public static final int AppModalStyle = 0x7f150012;

    public static final int AppTheme = 0x7f150013;

    public static final int AppTheme_ActionButton_Overflow = 0x7f150014;

    public static final int AppTheme_AdAttribution = 0x7f150015;

    public static final int AppTheme_AdAttributionFeatured = 0x7f150016;

    public static final int AppTheme_AppBarOverlay = 0x7f150017;

    public static final int AppTheme_NoActionBar = 0x7f150018;

    public static final int AppTheme_NoActionBar_Fullscreen = 0x7f150019;

    public static final int AppTheme_NoShadow = 0x7f15001a;

    public static final int AppTheme_Overlay = 0x7f15001b;

    public static final int AppTheme_PopupOverlay = 0x7f15001c;

    public static final int AppTheme_Title = 0x7f15001d;

    public static final int AppTheme_Widget_Toolbar = 0x7f15001e;

    public static final int AppTheme_Widget_Toolbar_Title = 0x7f15001f;

    public static final int BottomNavigationStyle = 0x7f15013b;

    public static final int ButtonStyle = 0x7f15013c;

    public static final int ButtonStyle_RaisedEmpty = 0x7f15013d;

    public static final int ButtonStyle_RaisedFull = 0x7f15013e;

    public static final int CheckBoxStyleDark = 0x7f150144;

    public static final int CheckBoxStyle_Dark = 0x7f150142;

    public static final int CheckBoxStyle_Light = 0x7f150143;

    public static final int DarkSpinnerTheme = 0x7f150145;

    public static final int DialogAnimation = 0x7f150146;

    public static final int DividerStyle = 0x7f150147;

    public static final int DrawerArrowStyle = 0x7f150148;

    public static final int ImageViewStyle = 0x7f150149;

    public static final int ListViewStyle = 0x7f15014a;

    public static final int MyActionBarWidgetTheme = 0x7f15015f;

    public static final int NavigationDrawerStyle = 0x7f150160;

    public static final int NewDialog = 0x7f150161;

    public static final int RatingBar = 0x7f150170;

    public static final int RatingBar2 = 0x7f150171;

    public static final int Spinner = 0x7f1501c1;

    public static final int TextStyleActive = 0x7f15023f;

    public static final int TextStyleIActive = 0x7f150240;

    public static final int Theme_Splash = 0x7f1502ac;

    public static final int Widget_MyTheme_HeaderBar_Spinner = 0x7f1504a1;

    public static final int navTextActive = 0x7f1504ab;

    public static final int navTextInactive = 0x7f1504ac;
  }

  public static final class xml {
    private xml() {}

    public static final int backup_descriptor = 0x7f170000;

    public static final int provider_paths = 0x7f170004;
  }
}
