package com.qw.soul;

public final class R {
    public static final class string {
        public static final int permission_jump_failed = 2131820745;
        public static final int permission_calender;
        public static final int permission_camera;
        public static final int permission_storage;
        public static final int permission_microphone;
        public static final int permission_contact;
        public static final int permission_undefined;
        public static final int permission_call;
        public static final int permission_location;
        public static final int permission_phone_status;
        public static final int permission_sensor;
        public static final int permission_sms;
        static {
            permission_calender = 2131820741;
            permission_call = 2131820742;
            permission_camera = 2131820743;
            permission_contact = 2131820744;
            permission_location = 2131820746;
            permission_microphone = 2131820747;
            permission_phone_status = 2131820748;
            permission_sensor = 2131820749;
            permission_sms = 2131820750;
            permission_storage = 2131820751;
            permission_undefined = 2131820752;
        }

    }

}
