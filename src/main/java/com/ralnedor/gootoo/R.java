package com.ralnedor.gootoo;

public final class R {

    public static final class color {
        public static int black = 2131034145;
        public static int purple_200 = 2131034203;
        public static int purple_500 = 2131034204;
        public static int purple_700 = 2131034205;
        public static int teal_200 = 2131034218;
        public static int teal_700 = 2131034219;
        public static int white = 2131034237;

        private color() {
        }
    }

    public static final class drawable {
        public static int blank = 2131165264;
        public static int gootoo_logo_patient_app = 2131165296;
        public static int ic_launcher_background = 2131165304;
        public static int ic_launcher_foreground = 2131165305;
        public static int newapplogo = 2131165311;
        public static int offline = 2131165325;
        public static int online = 2131165326;
        public static int visibilty = 2131165339;
        public static int visibilty_off = 2131165340;

        private drawable() {
        }
    }

    public static final class font {
        public static int poppins_black = 2131230720;
        public static int poppins_bold = 2131230721;
        public static int poppins_bolditalic = 2131230722;
        public static int poppins_extrabold = 2131230723;
        public static int poppins_extrabolditalic = 2131230724;
        public static int poppins_extralight = 2131230725;
        public static int poppins_extralightitalic = 2131230726;
        public static int poppins_italic = 2131230727;
        public static int poppins_regular = 2131230728;
        public static int poppins_semibold = 2131230729;

        private font() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131558400;
        public static int ic_launcher_foreground = 2131558401;
        public static int ic_launcher_round = 2131558402;

        private mipmap() {
        }
    }

    public static final class raw {
        public static int otp_animation = 2131623937;

        private raw() {
        }
    }

    public static final class string {
        public static int app_name = 2131689502;
        public static int default_web_client_id = 2131689534;
        public static int gcm_defaultSenderId = 2131689539;
        public static int google_api_key = 2131689540;
        public static int google_app_id = 2131689541;
        public static int google_crash_reporting_api_key = 2131689542;
        public static int google_storage_bucket = 2131689543;
        public static int project_id = 2131689606;

        private string() {
        }
    }

    public static final class style {
        public static int Theme_Gootoo = 2131755287;

        private style() {
        }
    }

    public static final class xml {
        public static int backup_rules = 2131886080;
        public static int data_extraction_rules = 2131886081;

        private xml() {
        }
    }

    private R() {
    }
}
