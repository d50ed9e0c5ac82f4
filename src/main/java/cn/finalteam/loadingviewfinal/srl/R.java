package cn.finalteam.loadingviewfinal.srl;

public final class R {
    public static final class attr {
        public static final int refreshLoadingColor = 2130772344;

        public attr() {
            super();
        }
    }

    public static final class styleable {
        public static final int[] SwipeRefreshLayoutFinal;
        public static final int SwipeRefreshLayoutFinal_refreshLoadingColor;

        static {
            SwipeRefreshLayoutFinal_refreshLoadingColor = 0;
            SwipeRefreshLayoutFinal = new int[]{2130772344};
        }

        public styleable() {
            super();
        }
    }
}
