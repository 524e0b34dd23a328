package com.jl.android;

public final class R {
    public static final class layout {
        public static final int activity_main=0x7f040004;
    }
    public static final class mipmap {
        public static final int ic_launcher=0x7f030001;
    }
    public static final class string {
        public static final int app_name=0x7f060000;
        public static final int hello_world=0x7f060001;
    }
}
