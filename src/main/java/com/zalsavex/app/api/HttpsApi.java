/*
 * Holds the client's HTTPS endpoint addresses as string constants, nearly all formed by appending
 * a path to the httpsApi base. Each is a static final String built only from constants, so Java
 * inlines its value into calling classes at compile time, and editing one means recompiling its
 * users. Several endpoints with the same purpose exist under both /api/v2/ and /api/, and callers
 * pick the version by constant name.
 */
package com.zalsavex.app.api;

/**
 * HTTPS 接口地址。
 */
public final class HttpsApi {

    public static final HttpsApi INSTANCE = new HttpsApi();

    private HttpsApi() {
    }

    /**
     * The base has no trailing slash, and every path appended to it below starts with a slash, so
     * the two join with exactly one separator.
     */
    public static final String httpsApi = "https://api.example";

    /**
     * Unlike the others, this is a relative path with no leading slash and no base, so whoever
     * uses it must join it to a base and add the separator.
     */
    public static final String wafGatePath = "api/user/security/waf-gate";

    public static final String sendSms = httpsApi + "/passport/sms/send";

    public static final String register = httpsApi + "/passport/sms/appregister";

    public static final String login = httpsApi + "/passport/sms/appverify";

    public static final String passwordLogin = httpsApi + "/passport/sms/applogin";

    public static final String userInfo = httpsApi + "/api/user/info";

    public static final String userProfile = httpsApi + "/api/user/profile";

    /**
     * Built on userProfile rather than on the base, so it follows any change to userProfile and
     * ends in /api/user/profile/nickname.
     */
    public static final String updateNickname = userProfile + "/nickname";

    public static final String gameList = httpsApi + "/api/user/gamelist";

    public static final String gameListPage = httpsApi + "/api/user/gamelist/page";

    public static final String appCheckUpdate = httpsApi + "/app/checkUpdate";

    public static final String gameListSearch = httpsApi + "/api/user/gamelist/search";

    public static final String gameDetail = httpsApi + "/api/user/game/detail";

    public static final String nodeConfig = httpsApi + "/api/user/node/config";

    public static final String reportNodeAccelerate = httpsApi + "/api/user/report/nodeaccelerate";

    /**
     * The general report path is a prefix of reportNodeAccelerate and reportPhoneState, which each
     * add one more segment.
     */
    public static final String report = httpsApi + "/api/user/report";

    public static final String reportPhoneState = httpsApi + "/api/user/report/phone-state";

    public static final String feedback = httpsApi + "/api/user/feedback";

    public static final String gameReportRegions = httpsApi + "/api/game-report/regions";

    /**
     * Submission posts to the bare /api/game-report path, while the region list sits one segment
     * below it.
     */
    public static final String gameReportSubmit = httpsApi + "/api/game-report";

    public static final String nodeList = httpsApi + "/api/user/points/node-lists";

    public static final String deactivate = httpsApi + "/api/user/deactivate";

    public static final String articleList = httpsApi + "/api/article/article_list";

    public static final String featuredList = httpsApi + "/api/article/featured_list";

    public static final String bannerList = httpsApi + "/api/article/banner_list";

    /**
     * Entries ending in V2 live under /api/v2/pintuan/. The private, group and purchase-entry ones
     * repeat in unversioned form further down, under /api/pintuan/.
     */
    public static final String pintuanGamesV2 = httpsApi + "/api/v2/pintuan/games";

    public static final String pintuanQuoteV2 = httpsApi + "/api/v2/pintuan/quote";

    public static final String pintuanOrderPrivateCreateV2 = httpsApi + "/api/v2/pintuan/order/private/create";

    public static final String pintuanOrderGroupCreateV2 = httpsApi + "/api/v2/pintuan/order/group/create";

    public static final String pintuanPurchaseEntryV2 = httpsApi + "/api/v2/pintuan/purchase/entry";

    public static final String pintuanPurchaseEntryPreviewV2 = httpsApi + "/api/v2/pintuan/purchase/entry/preview";

    public static final String pintuanGroupMatchPreviewV2 = httpsApi + "/api/v2/pintuan/group/match/preview";

    public static final String pintuanOrders = httpsApi + "/api/pintuan/orders";

    public static final String pintuanOrderDetail = httpsApi + "/api/pintuan/order/detail";

    public static final String pintuanOrderCancel = httpsApi + "/api/pintuan/order/cancel";

    public static final String pintuanOrderAppPay = httpsApi + "/api/pintuan/order/app-pay";

    public static final String pintuanPurchaseEntry = httpsApi + "/api/pintuan/purchase/entry";

    public static final String pintuanPurchaseEntryPreview = httpsApi + "/api/pintuan/purchase/entry/preview";

    /**
     * Payment status has only an unversioned path, as do orders, order detail, cancel, app-pay and
     * the shared order create.
     */
    public static final String pintuanOrderPayStatus = httpsApi + "/api/pintuan/order/pay/status";

    public static final String pintuanOrderPrivateCreate = httpsApi + "/api/pintuan/order/private/create";

    public static final String pintuanOrderGroupCreate = httpsApi + "/api/pintuan/order/group/create";

    public static final String pintuanOrderSharedCreate = httpsApi + "/api/pintuan/order/shared/create";

    /**
     * The leader create, entry and join-order endpoints likewise come in both v2 and unversioned
     * forms. Group detail and leader teams are unversioned only, and team detail is v2 only.
     */
    public static final String pintuanLeaderCreateV2 = httpsApi + "/api/v2/pintuan/leader/create";

    public static final String pintuanLeaderEntryV2 = httpsApi + "/api/v2/pintuan/leader/entry";

    public static final String pintuanLeaderJoinOrderCreateV2 = httpsApi + "/api/v2/pintuan/leader/join/order/create";

    public static final String pintuanLeaderCreate = httpsApi + "/api/pintuan/leader/create";

    public static final String pintuanLeaderEntry = httpsApi + "/api/pintuan/leader/entry";

    public static final String pintuanLeaderJoinOrderCreate = httpsApi + "/api/pintuan/leader/join/order/create";

    public static final String pintuanGroupDetail = httpsApi + "/api/pintuan/group/detail";

    public static final String pintuanLeaderTeams = httpsApi + "/api/pintuan/leader/teams";

    public static final String pintuanLeaderTeamDetailV2 = httpsApi + "/api/v2/pintuan/leader/team/detail";
}
