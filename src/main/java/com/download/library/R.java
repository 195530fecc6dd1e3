package com.download.library;

public final class R {
    private R() {
    }

    public static final class string {
        private string() {
        }

        public static final int download_click_open = 2131886206;
        public static final int download_coming_soon_download = 2131886207;
        public static final int download_current_downloaded_length = 2131886208;
        public static final int download_current_downloading_progress = 2131886209;
        public static final int download_download_fail = 2131886210;
        public static final int download_file_download = 2131886211;
        public static final int download_paused = 2131886212;
        public static final int download_tips = 2131886214;
        public static final int download_trickter = 2131886215;
    }

    public static final class xml {
        private xml() {
        }

        public static final int download_files_public = 2132082689;
    }
}
