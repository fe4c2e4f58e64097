package net.symevio.trackingapp;

public final class R {
    private R() {}

    public static final class anim {
        private anim() {}

        public static final int anim_splash = 2130771980;
        public static final int translate_from_left = 2130772005;
    }

    public static final class array {
        private array() {}

        public static final int com_google_android_gms_fonts_certs = 2130903040;
        public static final int com_google_android_gms_fonts_certs_dev = 2130903041;
        public static final int com_google_android_gms_fonts_certs_prod = 2130903042;
        public static final int filter_options = 2130903043;
        public static final int preloaded_fonts = 2130903044;
    }

    public static final class color {
        private color() {}

        public static final int black = 2131099681;
        public static final int colorAccent = 2131099699;
        public static final int errorColor = 2131099755;
        public static final int grey = 2131099760;
        public static final int ic_launcher_background = 2131099763;
        public static final int ic_logo_background = 2131099764;
        public static final int md_blue_100 = 2131100187;
        public static final int md_blue_200 = 2131100188;
        public static final int md_blue_300 = 2131100189;
        public static final int md_blue_400 = 2131100190;
        public static final int md_blue_50 = 2131100191;
        public static final int md_blue_500 = 2131100192;
        public static final int md_blue_700 = 2131100193;
        public static final int md_blue_800 = 2131100194;
        public static final int md_blue_900 = 2131100195;
        public static final int md_blue_A100 = 2131100196;
        public static final int md_blue_A200 = 2131100197;
        public static final int md_blue_A400 = 2131100198;
        public static final int md_blue_A700 = 2131100199;
        public static final int orange = 2131100253;
        public static final int purple_200 = 2131100263;
        public static final int purple_500 = 2131100264;
        public static final int purple_700 = 2131100265;
        public static final int teal_200 = 2131100279;
        public static final int teal_700 = 2131100280;
        public static final int white = 2131100286;
        public static final int yellow = 2131100287;
    }

    public static final class drawable {
        private drawable() {}

        public static final int fab_icon = 2131230842;
        public static final int ic_add_black = 2131230845;
        public static final int ic_android = 2131230846;
        public static final int ic_apps = 2131230847;
        public static final int ic_back = 2131230849;
        public static final int ic_check = 2131230850;
        public static final int ic_close_white = 2131230852;
        public static final int ic_delete = 2131230853;
        public static final int ic_directions_run_black_24dp = 2131230854;
        public static final int ic_edit = 2131230855;
        public static final int ic_email = 2131230856;
        public static final int ic_empty = 2131230857;
        public static final int ic_graph = 2131230858;
        public static final int ic_home = 2131230859;
        public static final int ic_info = 2131230860;
        public static final int ic_launcher_background = 2131230862;
        public static final int ic_launcher_foreground = 2131230863;
        public static final int ic_location = 2131230864;
        public static final int ic_map = 2131230868;
        public static final int ic_more = 2131230869;
        public static final int ic_pause_black_24dp = 2131230874;
        public static final int ic_policy = 2131230875;
        public static final int ic_profile = 2131230876;
        public static final int ic_rate = 2131230877;
        public static final int ic_run = 2131230878;
        public static final int ic_security = 2131230879;
        public static final int ic_settings = 2131230880;
        public static final int ic_share = 2131230881;
        public static final int ic_start_point = 2131230882;
        public static final int ic_stop_black_24dp = 2131230883;
        public static final int marker_first = 2131230892;
        public static final int marker_second = 2131230893;
        public static final int play_store_512 = 2131230927;
    }

    public static final class font {
        private font() {}

        public static final int faster_one = 2131296256;
    }

    public static final class id {
        private id() {}

        public static final int action_confirm = 2131361850;
        public static final int action_delete_all = 2131361853;
        public static final int action_edit = 2131361855;
        public static final int action_global_trackingFragment = 2131361856;
        public static final int action_runFragment_to_trackingFragment = 2131361863;
        public static final int action_trackingFragment_to_runFragment = 2131361865;
        public static final int barChart = 2131361887;
        public static final int bottomLayout = 2131361895;
        public static final int bottomNavigationView = 2131361896;
        public static final int btnFinishRun = 2131361906;
        public static final int btnToggleRun = 2131361907;
        public static final int button_continue = 2131361909;
        public static final int button_deny = 2131361910;
        public static final int cardView = 2131361914;
        public static final int cardView2 = 2131361915;
        public static final int clInnerLayout = 2131361934;
        public static final int detail_calories_text = 2131361970;
        public static final int detail_calories_tv = 2131361971;
        public static final int detail_date_text = 2131361972;
        public static final int detail_date_tv = 2131361973;
        public static final int detail_distance_text = 2131361974;
        public static final int detail_distance_tv = 2131361975;
        public static final int detail_image = 2131361976;
        public static final int detail_speed_text = 2131361977;
        public static final int detail_speed_tv = 2131361978;
        public static final int detail_time_text = 2131361979;
        public static final int detail_time_tv = 2131361980;
        public static final int edt_name = 2131362007;
        public static final int edt_weight = 2131362008;
        public static final int empty_image = 2131362010;
        public static final int empty_text = 2131362011;
        public static final int etName = 2131362016;
        public static final int etWeight = 2131362017;
        public static final int fab = 2131362021;
        public static final int flFragment = 2131362033;
        public static final int guideline = 2131362049;
        public static final int guideline2 = 2131362050;
        public static final int guideline3 = 2131362051;
        public static final int imageView = 2131362067;
        public static final int ivRunImage = 2131362079;
        public static final int mapView = 2131362093;
        public static final int map_share = 2131362094;
        public static final int markerTvAvgSpeed = 2131362095;
        public static final int markerTvCaloriesBurned = 2131362096;
        public static final int markerTvDate = 2131362097;
        public static final int markerTvDistance = 2131362098;
        public static final int markerTvDuration = 2131362099;
        public static final int miCancelTracking = 2131362124;
        public static final int name_text = 2131362158;
        public static final int navHostFragment = 2131362159;
        public static final int navigation = 2131362162;
        public static final int profileFragment = 2131362201;
        public static final int rootView = 2131362213;
        public static final int runFragment = 2131362216;
        public static final int rvRuns = 2131362217;
        public static final int settingsFragment = 2131362244;
        public static final int spFilter = 2131362260;
        public static final int statisticsFragment = 2131362280;
        public static final int textView = 2131362313;
        public static final int textView2 = 2131362314;
        public static final int textView3 = 2131362315;
        public static final int textView5 = 2131362316;
        public static final int text_title = 2131362320;
        public static final int tilName = 2131362327;
        public static final int tilWeight = 2131362328;
        public static final int til_name = 2131362329;
        public static final int til_weight = 2131362330;
        public static final int topLayout = 2131362337;
        public static final int trackingFragment = 2131362340;
        public static final int tvAverageSpeed = 2131362349;
        public static final int tvAverageSpeedInfo = 2131362350;
        public static final int tvAvgSpeed = 2131362351;
        public static final int tvCalories = 2131362352;
        public static final int tvDate = 2131362353;
        public static final int tvDistance = 2131362354;
        public static final int tvFilterBy = 2131362355;
        public static final int tvTime = 2131362356;
        public static final int tvTimer = 2131362357;
        public static final int tvTotalCalories = 2131362358;
        public static final int tvTotalCaloriesInfo = 2131362359;
        public static final int tvTotalDistance = 2131362360;
        public static final int tvTotalDistanceInfo = 2131362361;
        public static final int tvTotalTime = 2131362362;
        public static final int tvTotalTimeInfo = 2131362363;
        public static final int video = 2131362370;
        public static final int videoView = 2131362371;
        public static final int webView = 2131362379;
        public static final int weight_text = 2131362380;
    }

    public static final class layout {
        private layout() {}

        public static final int activity_detail = 2131558428;
        public static final int activity_main = 2131558429;
        public static final int activity_permission = 2131558430;
        public static final int activity_privacy = 2131558431;
        public static final int activity_profile = 2131558432;
        public static final int activity_splash = 2131558433;
        public static final int fragment_profile = 2131558453;
        public static final int fragment_run = 2131558454;
        public static final int fragment_statistics = 2131558455;
        public static final int fragment_tracking = 2131558456;
        public static final int item_run = 2131558458;
        public static final int marker_view = 2131558463;
        public static final int my_video_background = 2131558508;
    }

    public static final class menu {
        private menu() {}

        public static final int bottom_nav_menu = 2131623936;
        public static final int detail_map_menu = 2131623937;
        public static final int edit_profile_menu = 2131623938;
        public static final int profile_menu = 2131623941;
        public static final int run_menu = 2131623942;
        public static final int toolbar_menu_tracking = 2131623943;
    }

    public static final class mipmap {
        private mipmap() {}

        public static final int ic_launcher = 2131689472;
        public static final int ic_launcher_round = 2131689473;
        public static final int ic_logo = 2131689474;
        public static final int ic_logo_foreground = 2131689475;
        public static final int ic_logo_round = 2131689476;
    }

    public static final class navigation {
        private navigation() {}

        public static final int home_nav_graph = 2131755008;
    }

    public static final class raw {
        private raw() {}

        public static final int run = 2131886081;
    }

    public static final class string {
        private string() {}

        public static final int _00_00_00 = 2131951616;
        public static final int _0kcal = 2131951617;
        public static final int _0km = 2131951618;
        public static final int _0km_h = 2131951619;
        public static final int accept = 2131951647;
        public static final int allow_permission = 2131951648;
        public static final int app_id = 2131951650;
        public static final int app_name = 2131951651;
        public static final int average_speed = 2131951653;
        public static final int avg_speed = 2131951654;
        public static final int background_permission_description = 2131951655;
        public static final int banner_id = 2131951656;
        public static final int calories = 2131951659;
        public static final int calories_burned = 2131951660;
        public static final int cancel = 2131951661;
        public static final int cancel_tracking = 2131951662;
        public static final int click_to_download = 2131951668;
        public static final int click_to_feedback = 2131951669;
        public static final int click_to_rate = 2131951670;
        public static final int click_to_share = 2131951671;
        public static final int com_google_firebase_crashlytics_mapping_file_id = 2131951672;
        public static final int confirm = 2131951691;
        public static final int date = 2131951694;
        public static final int default_web_client_id = 2131951695;
        public static final int delete_all = 2131951696;
        public static final int delete_message = 2131951697;
        public static final int delete_success = 2131951698;
        public static final int deny = 2131951699;
        public static final int details = 2131951700;
        public static final int distance = 2131951701;
        public static final int do_you_really_want_to_delete = 2131951702;
        public static final int do_you_want_to_exit = 2131951703;
        public static final int duration = 2131951704;
        public static final int edit = 2131951705;
        public static final int edit_profile = 2131951706;
        public static final int empty_text = 2131951707;
        public static final int enter_all_fields = 2131951708;
        public static final int feedback = 2131951717;
        public static final int feedback_key = 2131951718;
        public static final int finish_run = 2131951719;
        public static final int gcm_defaultSenderId = 2131951720;
        public static final int go_settings = 2131951721;
        public static final int google_api_key = 2131951722;
        public static final int google_app_id = 2131951723;
        public static final int google_crash_reporting_api_key = 2131951724;
        public static final int google_storage_bucket = 2131951725;
        public static final int gps_desc = 2131951726;
        public static final int info = 2131951729;
        public static final int initial_time = 2131951730;
        public static final int interstitial_id = 2131951731;
        public static final int location_rational = 2131951734;
        public static final int miscellaneous = 2131951770;
        public static final int more_apps = 2131951771;
        public static final int more_url = 2131951772;
        public static final int permission_required = 2131951824;
        public static final int playstore_desc = 2131951825;
        public static final int policy_url = 2131951826;
        public static final int pp_key = 2131951827;
        public static final int privacy_policy = 2131951829;
        public static final int profile = 2131951830;
        public static final int project_id = 2131951831;
        public static final int rate = 2131951832;
        public static final int rate_this_app = 2131951833;
        public static final int rate_url = 2131951834;
        public static final int run = 2131951837;
        public static final int saved_changes = 2131951845;
        public static final int saved_success = 2131951846;
        public static final int settings = 2131951848;
        public static final int setup_main_title = 2131951849;
        public static final int share = 2131951850;
        public static final int share_desc = 2131951851;
        public static final int share_key = 2131951852;
        public static final int share_map = 2131951853;
        public static final int sort_by = 2131951854;
        public static final int start = 2131951855;
        public static final int start_text = 2131951856;
        public static final int statistics = 2131951857;
        public static final int stop = 2131951859;
        public static final int stop_text = 2131951860;
        public static final int summary = 2131951861;
        public static final int time = 2131951863;
        public static final int total_calories_burned = 2131951865;
        public static final int total_distance = 2131951866;
        public static final int total_time = 2131951867;
        public static final int undo = 2131951868;
        public static final int url_more = 2131951869;
        public static final int url_policy = 2131951870;
        public static final int url_rate = 2131951871;
        public static final int yes = 2131951874;
        public static final int your_name = 2131951875;
        public static final int your_weight = 2131951876;
    }

    public static final class style {
        private style() {}

        public static final int FullTheme = 2132017427;
        public static final int SplashTheme = 2132017559;
        public static final int Theme_NoActionBar = 2132017793;
        public static final int Theme_TrackingApp = 2132017794;
    }

    public static final class xml {
        private xml() {}

        public static final int root_preferences = 2132148225;
    }
}
