package com.amplitude.android.engagement;

public final class R {
    private R() {
    }

    public static final class xml {
        public static int amplitude_engagement_file_paths = 2132279296;

        private xml() {
        }
    }

    public static final class layout {
        public static int view_youtube_player = 2131559902;

        private layout() {
        }
    }

    public static final class drawable {
        public static int ic_amplitude_full_logo = 2131231146;
        public static int ic_debug_button = 2131231191;
        public static int icon_book_closed = 2131231327;
        public static int icon_help_circle = 2131231328;
        public static int icon_help_square = 2131231329;
        public static int icon_info_circle = 2131231330;
        public static int icon_lightbulb = 2131231331;
        public static int icon_lightning = 2131231332;
        public static int nudge_arrow_1 = 2131231511;
        public static int placeholder_image = 2131231514;

        private drawable() {
        }
    }
}
