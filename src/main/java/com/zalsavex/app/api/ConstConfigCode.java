package com.zalsavex.app.api;

/** Client config URLs and report intervals. */
public final class ConstConfigCode {

    /** Business success code in JSON { "code": 1, ... }. */
    public static final int SUCCESS = 1;

    /**
     * The customer and official QR images differ only in file extension: png here, jpg below.
     */
    public static final String QR_URL_CUSTOMER = "https://portal.example/index/images/qr258.png";

    public static final String QR_URL_OFFICIAL = "https://portal.example/index/images/qr258.jpg";

    public static final String WEB_URL_ADDRESS = "https://portal.example/";

    public static final String REWARD_LIST_URL = "https://portal.example/user/reward/rewardlist";

    public static final String IP_LOOKUP_URL = "https://ip.example/";

    /**
     * Single shared instance with no state; the private constructor stops any other.
     */
    public static final ConstConfigCode INSTANCE = new ConstConfigCode();

    private ConstConfigCode() {
    }

    /** Phone-state report interval, in minutes. */
    public static final long PHONE_STATE_REPORT_INTERVAL_MINUTES = 5;

    /** Node-accelerate report interval, in minutes. */
    public static final long NODE_ACCELERATE_REPORT_INTERVAL_MINUTES = 5;
}
