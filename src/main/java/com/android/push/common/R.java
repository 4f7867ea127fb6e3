package com.android.push.common;

public final class R {
    private R() {

    }

    public static final class string {
        public static final int app_name = 0x7f120091;

        private string() {
        }
    }

    public static final class drawable {
        public static final int ic_logo = 0x7f0802cd;

        private drawable() {
        }
    }

}
