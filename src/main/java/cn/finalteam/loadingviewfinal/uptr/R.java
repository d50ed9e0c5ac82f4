package cn.finalteam.loadingviewfinal.uptr;

public final class R {
    public static final class attr {
        public static final int ptr_content = 2130772297;
        public static final int ptr_duration_to_close = 2130772300;
        public static final int ptr_duration_to_close_header = 2130772301;
        public static final int ptr_header = 2130772296;
        public static final int ptr_keep_header_when_refresh = 2130772303;
        public static final int ptr_pull_to_fresh = 2130772302;
        public static final int ptr_ratio_of_header_height_to_refresh = 2130772299;
        public static final int ptr_resistance = 2130772298;
        public static final int ptr_rotate_ani_time = 2130772295;

        public attr() {
            super();
        }
    }

    public static final class id {
        public static final int ptr_classic_header_rotate_view;
        public static final int ptr_classic_header_rotate_view_header_last_update;
        public static final int ptr_classic_header_rotate_view_header_text = 2131689838;
        public static final int ptr_classic_header_rotate_view_header_title;
        public static final int ptr_classic_header_rotate_view_progressbar;

        static {
            ptr_classic_header_rotate_view_header_title = 2131689839;
            ptr_classic_header_rotate_view_header_last_update = 2131689840;
            ptr_classic_header_rotate_view = 2131689841;
            ptr_classic_header_rotate_view_progressbar = 2131689842;
        }

        public id() {
            super();
        }
    }

    public static final class drawable {
        public static final int ptr_rotate_arrow = 2130837627;

        public drawable() {
            super();
        }
    }

    public static final class layout {
        public static final int cube_ptr_classic_default_header;
        public static final int cube_ptr_simple_loading = 2130968661;

        static {
            cube_ptr_classic_default_header = 2130968660;
        }

        public layout() {
            super();
        }
    }

    public static final class string {
        public static final int cube_ptr_hours_ago;
        public static final int cube_ptr_last_update;
        public static final int cube_ptr_minutes_ago;
        public static final int cube_ptr_pull_down;
        public static final int cube_ptr_pull_down_to_refresh;
        public static final int cube_ptr_refresh_complete;
        public static final int cube_ptr_refreshing;
        public static final int cube_ptr_release_to_refresh;
        public static final int cube_ptr_seconds_ago;

        static {
            cube_ptr_hours_ago = 2131230976;
            cube_ptr_last_update = 2131230977;
            cube_ptr_minutes_ago = 2131230978;
            cube_ptr_pull_down = 2131230979;
            cube_ptr_pull_down_to_refresh = 2131230980;
            cube_ptr_refresh_complete = 2131230981;
            cube_ptr_refreshing = 2131230982;
            cube_ptr_release_to_refresh = 2131230983;
            cube_ptr_seconds_ago = 2131230984;
        }

        public string() {
            super();
        }
    }

    public static final class styleable {
        public static final int[] PtrClassicHeader;
        public static final int PtrClassicHeader_ptr_rotate_ani_time;
        public static final int[] PtrFrameLayout;
        public static final int PtrFrameLayout_ptr_content;
        public static final int PtrFrameLayout_ptr_duration_to_close;
        public static final int PtrFrameLayout_ptr_duration_to_close_header;
        public static final int PtrFrameLayout_ptr_header;
        public static final int PtrFrameLayout_ptr_keep_header_when_refresh;
        public static final int PtrFrameLayout_ptr_pull_to_fresh;
        public static final int PtrFrameLayout_ptr_ratio_of_header_height_to_refresh;
        public static final int PtrFrameLayout_ptr_resistance;

        static {
            PtrClassicHeader_ptr_rotate_ani_time = 0;
            PtrFrameLayout_ptr_content = 1;
            PtrFrameLayout_ptr_duration_to_close = 4;
            PtrFrameLayout_ptr_duration_to_close_header = 5;
            PtrFrameLayout_ptr_header = 0;
            PtrFrameLayout_ptr_keep_header_when_refresh = 7;
            PtrFrameLayout_ptr_pull_to_fresh = 6;
            PtrFrameLayout_ptr_ratio_of_header_height_to_refresh = 3;
            PtrFrameLayout_ptr_resistance = 2;
            PtrClassicHeader = new int[]{2130772295};
            PtrFrameLayout = new int[]{2130772296, 2130772297, 2130772298, 2130772299, 2130772300, 2130772301, 2130772302, 2130772303};
        }

        public styleable() {
            super();
        }
    }
}
