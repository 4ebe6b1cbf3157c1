package com.download.library;

public final class R {
    private R() {
    }

    public static final class string {
        private string() {
        }

        public static int download_click_open = 2131820776;
        public static int download_coming_soon_download = 2131820777;
        public static int download_current_downloaded_length = 2131820778;
        public static int download_current_downloading_progress = 2131820779;
        public static int download_download_fail = 2131820780;
        public static int download_file_download = 2131820781;
        public static int download_paused = 2131820782;
        public static int download_tips = 2131820783;
        public static int download_trickter = 2131820784;
    }

    public static final class xml {
        private xml() {
        }

        public static int download_files_public = 2132017156;
    }
}
