package com.android.push.xiaomi;

public final class R {

    private R() {
    }

    public static final class drawable {

        private drawable() {
        }

        public static final int ic_logo = 2131231437;
    }

    public static final class string {

        private string() {
        }

        public static final int app_name = 2131886225;
    }
}
