package com.cyvobex.meta.resources;

public final class R {

    private R() {
    }

    public static final class drawable {

        private drawable() {
        }

        public static final int btn_bg_blue = 2131165278;
        public static final int btn_bg_creative = 2131165279;
        public static final int btn_bg_red = 2131165280;
        public static final int dislike_icon = 2131165287;
        public static final int ic_launcher_background = 2131165316;
        public static final int radio_button = 2131165664;
        public static final int radio_button_checked = 2131165665;
        public static final int radio_button_normal = 2131165666;
        public static final int tt_ad_cover_btn_begin_bg = 2131165669;
        public static final int tt_mute = 2131165677;
    }

    public static final class color {

        private color() {
        }

        public static final int colorAccent = 2131034155;
        public static final int colorPrimary = 2131034156;
        public static final int colorPrimaryDark = 2131034157;
        public static final int colorTransparentBlack = 2131034158;
        public static final int colorTransparentWhite = 2131034159;
        public static final int colorWhite = 2131034160;
        public static final int ijk_transparent_dark = 2131034185;
        public static final int radio_button_text_color = 2131034258;
        public static final int xad_color_border_yellow = 2131034285;
        public static final int xad_color_gray = 2131034286;
        public static final int xad_color_navy_blue = 2131034287;
        public static final int xad_color_orange = 2131034288;
        public static final int xad_color_transparent_black = 2131034289;
        public static final int xad_color_transparent_yellow = 2131034290;
        public static final int xad_color_yellow = 2131034291;
    }

    public static final class id {

        private id() {
        }

        public static final int ad_contentPanel = 2131230747;
        public static final int ad_title_creative_btn_layout = 2131230748;
        public static final int btn_listitem_creative = 2131230761;
        public static final int btn_listitem_remove = 2131230762;
        public static final int btn_listitem_stop = 2131230763;
        public static final int button = 2131230764;
        public static final int icon_source_layout = 2131230823;
        public static final int iv_listitem_dislike = 2131230832;
        public static final int iv_listitem_dislike_layout = 2131230833;
        public static final int iv_listitem_express = 2131230834;
        public static final int iv_listitem_icon = 2131230835;
        public static final int iv_listitem_image = 2131230836;
        public static final int iv_listitem_image1 = 2131230837;
        public static final int iv_listitem_image2 = 2131230838;
        public static final int iv_listitem_image3 = 2131230839;
        public static final int iv_listitem_video = 2131230840;
        public static final int layout_image_group = 2131231299;
        public static final int notification_bar_image = 2131231326;
        public static final int notification_large_icon1 = 2131231328;
        public static final int notification_large_icon2 = 2131231329;
        public static final int notification_text = 2131231332;
        public static final int notification_title = 2131231333;
        public static final int pb_load_more_progress = 2131231338;
        public static final int text_idle = 2131231409;
        public static final int tt_ad_logo = 2131231429;
        public static final int tv_listitem_ad_desc = 2131231455;
        public static final int tv_listitem_ad_source = 2131231456;
        public static final int tv_listitem_ad_title = 2131231457;
        public static final int tv_load_more_tip = 2131231458;
        public static final int tv_source_desc_layout = 2131231461;
        public static final int upush_notification1 = 2131231466;
        public static final int upush_notification2 = 2131231467;
        public static final int webView = 2131231473;
    }

    public static final class integer {

        private integer() {
        }

        public static final int google_play_services_version = 2131296264;
    }

    public static final class layout {

        private layout() {
        }

        public static final int listitem_ad_download_btn_layout = 2131427496;
        public static final int listitem_ad_group_pic = 2131427497;
        public static final int listitem_ad_icon_source_layout = 2131427498;
        public static final int listitem_ad_large_pic = 2131427499;
        public static final int listitem_ad_large_video = 2131427500;
        public static final int listitem_ad_native_express = 2131427501;
        public static final int listitem_ad_small_pic = 2131427502;
        public static final int listitem_ad_title_creative_btn_layout = 2131427503;
        public static final int listitem_ad_vertical_pic = 2131427504;
        public static final int listitem_normal = 2131427505;
        public static final int load_more_view = 2131427506;
        public static final int main = 2131427507;
        public static final int upush_bar_image_notification = 2131427536;
        public static final int upush_notification = 2131427537;
    }

    public static final class raw {

        private raw() {
        }

        public static final int keep = 2131558400;
    }

    public static final class string {

        private string() {
        }

        public static final int app_name = 2131623986;
    }

    public static final class xml {

        private xml() {
        }

        public static final int apk_paths = 2131820544;
        public static final int bd_file_paths = 2131820545;
        public static final int file_paths = 2131820546;
        public static final int gdt_file_path = 2131820547;
        public static final int mtg_provider_paths = 2131820550;
        public static final int network_config = 2131820551;
        public static final int network_security_config = 2131820552;
        public static final int network_security_config_unity = 2131820553;
        public static final int pangle_file_paths = 2131820554;
        public static final int sigmob_provider_paths = 2131820555;
    }

}
