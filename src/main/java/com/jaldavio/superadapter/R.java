package com.jaldavio.superadapter;

public final class R {
    private R() {}

    public static final class string {
        private string() {}

        public static final int app_name = 0x7f0f004e;
    }

    public static final class id {
        private id() {}

        public static final int dataBinding = 0x7f0900cf;
        public static final int onAttachStateChangeListener = 0x7f090245;
        public static final int onDateChanged = 0x7f090246;
        public static final int textWatcher = 0x7f09047b;
        public static final int tag_g_view = 0x7f090444;
        public static final int tag_item_type = 0x7f090445;
        public static final int tag_view_holder = 0x7f090449;

    }

}
