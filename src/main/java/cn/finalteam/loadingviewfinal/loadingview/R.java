package cn.finalteam.loadingviewfinal.loadingview;

public final class R {
    public static final class attr {
        public static final int loadMoreMode = 2130772272;
        public static final int loadMoreView = 2130772273;
        public static final int noLoadMoreHideView = 2130772274;

        public attr() {
            super();
        }
    }

    public static final class id {
        public static final int click = 2131689584;
        public static final int pb_loading;
        public static final int scroll = 2131689529;
        public static final int tv_loading_msg;

        static {
            pb_loading = 2131689955;
            tv_loading_msg = 2131689956;
        }

        public id() {
            super();
        }
    }

    public static final class layout {
        public static final int loading_view_final_footer_default;

        static {
            loading_view_final_footer_default = 2130968718;
        }

        public layout() {
            super();
        }
    }

    public static final class string {
        public static final int loading_view_click_loading_more;
        public static final int loading_view_loading;
        public static final int loading_view_net_error;
        public static final int loading_view_no_more;

        static {
            loading_view_click_loading_more = 2131230998;
            loading_view_loading = 2131230999;
            loading_view_net_error = 2131231000;
            loading_view_no_more = 2131231001;
        }

        public string() {
            super();
        }
    }

    public static final class styleable {
        public static final int[] LoadingViewFinal;
        public static final int LoadingViewFinal_loadMoreMode;
        public static final int LoadingViewFinal_loadMoreView;
        public static final int LoadingViewFinal_noLoadMoreHideView;

        static {
            LoadingViewFinal_loadMoreMode = 0;
            LoadingViewFinal_loadMoreView = 1;
            LoadingViewFinal_noLoadMoreHideView = 2;
            LoadingViewFinal = new int[]{2130772272, 2130772273, 2130772274};
        }

        public styleable() {
            super();
        }
    }
}
