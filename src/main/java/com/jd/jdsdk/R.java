package com.jd.jdsdk;

public final class R {
    private R() {
    }

    public static final class raw {
        public static final int safe = 2131755012;

        private raw() {
        }
    }
    public static final class style {
        public static final int AppBaseTheme = 2131886091;
        public static final int AppTheme = 2131886092;

        private style() {
        }
    }
    public static final class string {
        public static final int Illegal_info = 2131820545;
        public static final int app_name = 2131820692;
        public static final int kepler_check_net = 2131820903;

        private string() {
        }
    }
}
