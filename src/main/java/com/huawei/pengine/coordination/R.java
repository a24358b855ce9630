package com.huawei.pengine.coordination;

public final class R {
    private R() {
        // Do nothing
    }

    public static final class string {
        private string() {
            // Do nothing
        }

        public static final int app_name = 0x7f070002;
        public static final int remote_free_install_not_support = 0x7f070014;
        public static final int remote_loading_conflict = 0x7f070015;
        public static final int remote_loading_error = 0x7f070016;
        public static final int remote_network_error = 0x7f070017;
        public static final int remote_query_failed = 0x7f070018;
        public static final int remote_system_error = 0x7f070019;
        public static final int service_error = 0x7f07001b;
    }
}
