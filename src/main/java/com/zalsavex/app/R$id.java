/*
 * Maps each view id name, given in the doc tags as an @+id name, to a fixed int with one public
 * static field per name, so code can refer to an id by field instead of by literal number. The
 * values are set during static initialization when the class first loads; no method here reads or
 * changes them, and no call order applies. Values rise with the field names in case-sensitive
 * ASCII order, where uppercase sorts before underscore and underscore before lowercase:
 * appBarLayout (2131296363) comes just before appbar (2131296364), and iv_Progress sits between
 * ivStatusIcon and iv_avatar. Neighbouring values often have gaps, so adding 1 to one field does
 * not in general give the next field. Because no field is final, none is a compile-time constant:
 * none can be used as a switch case label, and any code can reassign one, which changes what every
 * later read sees.
 */
package com.zalsavex.app;

/**
 * Resource reference to a resource id in your package. Use {@code R.id.<i>name</i>}
 */
public final class R$id {
  /**
   * Private, so no code outside this class can create an instance or call it from a subclass
   * constructor. Every member is static, so an instance would hold nothing, and all access goes
   * through the class name.
   */
  private R$id() {
  }

  /** {@code @+id/aboutHero} */
  public static int aboutHero = 2131296281;

  /** {@code @+id/accelerationPanel} */
  public static int accelerationPanel = 2131296284;

  /** {@code @+id/actionContainer} */
  public static int actionContainer = 2131296318;

  /** {@code @+id/action_clear} */
  public static int action_clear = 2131296329;

  /** {@code @+id/action_copy_all} */
  public static int action_copy_all = 2131296332;

  /** {@code @+id/action_filter} */
  public static int action_filter = 2131296334;

  /** {@code @+id/action_more} */
  public static int action_more = 2131296341;

  /** {@code @+id/action_pause} */
  public static int action_pause = 2131296342;

  /** {@code @+id/action_save} */
  public static int action_save = 2131296343;

  /** {@code @+id/action_save_file} */
  public static int action_save_file = 2131296344;

  /** {@code @+id/action_search} */
  public static int action_search = 2131296345;

  /** {@code @+id/action_share} */
  public static int action_share = 2131296346;

  /** {@code @+id/appBarLayout} */
  public static int appBarLayout = 2131296363;

  /** {@code @+id/appbar} */
  public static int appbar = 2131296364;

  /** {@code @+id/backgroundProtection} */
  public static int backgroundProtection = 2131296377;

  /** {@code @+id/banner} */
  public static int banner = 2131296378;

  /** {@code @+id/bannerEditor} */
  public static int bannerEditor = 2131296379;

  /** {@code @+id/barrierContent} */
  public static int barrierContent = 2131296383;

  /** {@code @+id/bg_view} */
  public static int bg_view = 2131296389;

  /** {@code @+id/btnAction} */
  public static int btnAction = 2131296401;

  /** {@code @+id/btnBack} */
  public static int btnBack = 2131296402;

  /** {@code @+id/btnBackContainer} */
  public static int btnBackContainer = 2131296403;

  /** {@code @+id/btnCancel} */
  public static int btnCancel = 2131296404;

  /** {@code @+id/btnCancelOrder} */
  public static int btnCancelOrder = 2131296405;

  /** {@code @+id/btnClose} */
  public static int btnClose = 2131296406;

  /** {@code @+id/btnConfirm} */
  public static int btnConfirm = 2131296407;

  /** {@code @+id/btnContinue} */
  public static int btnContinue = 2131296408;

  /** {@code @+id/btnCreateGroup} */
  public static int btnCreateGroup = 2131296409;

  /** {@code @+id/btnDeactivate} */
  public static int btnDeactivate = 2131296410;

  /** {@code @+id/btnGetCode} */
  public static int btnGetCode = 2131296411;

  /** {@code @+id/btnLaunchGame} */
  public static int btnLaunchGame = 2131296412;

  /** {@code @+id/btnLeft} */
  public static int btnLeft = 2131296413;

  /** {@code @+id/btnLogin} */
  public static int btnLogin = 2131296414;

  /** {@code @+id/btnLogout} */
  public static int btnLogout = 2131296415;

  /** {@code @+id/btnOrderHistory} */
  public static int btnOrderHistory = 2131296416;

  /** {@code @+id/btnPay} */
  public static int btnPay = 2131296417;

  /** {@code @+id/btnPayAlipay} */
  public static int btnPayAlipay = 2131296418;

  /** {@code @+id/btnPayNow} */
  public static int btnPayNow = 2131296419;

  /** {@code @+id/btnPayOrder} */
  public static int btnPayOrder = 2131296420;

  /** {@code @+id/btnPayWechat} */
  public static int btnPayWechat = 2131296421;

  /** {@code @+id/btnPreviewRetry} */
  public static int btnPreviewRetry = 2131296422;

  /** {@code @+id/btnQuantityDecrease} */
  public static int btnQuantityDecrease = 2131296423;

  /** {@code @+id/btnQuantityIncrease} */
  public static int btnQuantityIncrease = 2131296424;

  /** {@code @+id/btnQueryIp} */
  public static int btnQueryIp = 2131296425;

  /** {@code @+id/btnQueryTeam} */
  public static int btnQueryTeam = 2131296426;

  /** {@code @+id/btnRegister} */
  public static int btnRegister = 2131296427;

  /** {@code @+id/btnRetry} */
  public static int btnRetry = 2131296428;

  /** {@code @+id/btnReturn} */
  public static int btnReturn = 2131296429;

  /** {@code @+id/btnRight} */
  public static int btnRight = 2131296430;

  /** {@code @+id/btnSubmit} */
  public static int btnSubmit = 2131296431;

  /** {@code @+id/btnSubmitFeedback} */
  public static int btnSubmitFeedback = 2131296432;

  /** {@code @+id/btnSwitch} */
  public static int btnSwitch = 2131296433;

  /** {@code @+id/btnTellUs} */
  public static int btnTellUs = 2131296434;

  /** {@code @+id/btnUpdate} */
  public static int btnUpdate = 2131296435;

  /** {@code @+id/btn_search} */
  public static int btn_search = 2131296436;

  /** {@code @+id/card} */
  public static int card = 2131296441;

  /** {@code @+id/cardBackgroundPermission} */
  public static int cardBackgroundPermission = 2131296442;

  /** {@code @+id/cardGeneralOptions} */
  public static int cardGeneralOptions = 2131296443;

  /** {@code @+id/cardGroupPrice} */
  public static int cardGroupPrice = 2131296444;

  /** {@code @+id/cardLeaderSelectGame} */
  public static int cardLeaderSelectGame = 2131296445;

  /** {@code @+id/cardMemberHero} */
  public static int cardMemberHero = 2131296446;

  /** {@code @+id/cardNotificationSettings} */
  public static int cardNotificationSettings = 2131296447;

  /** {@code @+id/cardOffer} */
  public static int cardOffer = 2131296448;

  /** {@code @+id/cardSelectGame} */
  public static int cardSelectGame = 2131296449;

  /** {@code @+id/cardSelectGroupRegion} */
  public static int cardSelectGroupRegion = 2131296450;

  /** {@code @+id/cardSelectRegion} */
  public static int cardSelectRegion = 2131296451;

  /** {@code @+id/cardStepAlwaysOnVpn} */
  public static int cardStepAlwaysOnVpn = 2131296452;

  /** {@code @+id/cardStepBackgroundData} */
  public static int cardStepBackgroundData = 2131296453;

  /** {@code @+id/cardStepBackgroundRun} */
  public static int cardStepBackgroundRun = 2131296454;

  /** {@code @+id/cardUpdateOptions} */
  public static int cardUpdateOptions = 2131296455;

  /** {@code @+id/cardView} */
  public static int cardView = 2131296456;

  /** {@code @+id/cardViewDeactivate} */
  public static int cardViewDeactivate = 2131296457;

  /** {@code @+id/cardViewLogout} */
  public static int cardViewLogout = 2131296458;

  /** {@code @+id/checkbox} */
  public static int checkbox = 2131296468;

  /** {@code @+id/cl_more} */
  public static int cl_more = 2131296472;

  /** {@code @+id/clearFilterButton} */
  public static int clearFilterButton = 2131296473;

  /** {@code @+id/closeSelectionButton} */
  public static int closeSelectionButton = 2131296478;

  /** {@code @+id/cnCardOne} */
  public static int cnCardOne = 2131296480;

  /** {@code @+id/cnCardThree} */
  public static int cnCardThree = 2131296481;

  /** {@code @+id/cnCardTwo} */
  public static int cnCardTwo = 2131296482;

  /** {@code @+id/codeInputContainer} */
  public static int codeInputContainer = 2131296483;

  /** {@code @+id/codeInputRow} */
  public static int codeInputRow = 2131296484;

  /** {@code @+id/confirmPasswordInputContainer} */
  public static int confirmPasswordInputContainer = 2131296488;

  /** {@code @+id/container} */
  public static int container = 2131296491;

  /** {@code @+id/coordinator} */
  public static int coordinator = 2131296496;

  /** {@code @+id/copySelectedButton} */
  public static int copySelectedButton = 2131296497;

  /** {@code @+id/crashBadge} */
  public static int crashBadge = 2131296501;

  /** {@code @+id/crashReportLayout} */
  public static int crashReportLayout = 2131296502;

  /** {@code @+id/detailScroll} */
  public static int detailScroll = 2131296519;

  /** {@code @+id/dividerAmount} */
  public static int dividerAmount = 2131296529;

  /** {@code @+id/dividerMeta} */
  public static int dividerMeta = 2131296530;

  /** {@code @+id/dividerTime} */
  public static int dividerTime = 2131296531;

  /** {@code @+id/dividerView} */
  public static int dividerView = 2131296532;

  /** {@code @+id/duoCards} */
  public static int duoCards = 2131296542;

  /** {@code @+id/emptyTextView} */
  public static int emptyTextView = 2131296552;

  /** {@code @+id/etCode} */
  public static int etCode = 2131296560;

  /** {@code @+id/etConfirmPassword} */
  public static int etConfirmPassword = 2131296561;

  /** {@code @+id/etFeedbackContent} */
  public static int etFeedbackContent = 2131296562;

  /** {@code @+id/etFeedbackTitle} */
  public static int etFeedbackTitle = 2131296563;

  /** {@code @+id/etGameName} */
  public static int etGameName = 2131296564;

  /** {@code @+id/etInviteCode} */
  public static int etInviteCode = 2131296565;

  /** {@code @+id/etNickname} */
  public static int etNickname = 2131296566;

  /** {@code @+id/etPassword} */
  public static int etPassword = 2131296567;

  /** {@code @+id/etPhone} */
  public static int etPhone = 2131296568;

  /** {@code @+id/etSearch} */
  public static int etSearch = 2131296569;

  /** {@code @+id/etSearchGame} */
  public static int etSearchGame = 2131296570;

  /** {@code @+id/etTeamCode} */
  public static int etTeamCode = 2131296571;

  /** {@code @+id/fabScrollBottom} */
  public static int fabScrollBottom = 2131296575;

  /** {@code @+id/featuredIndicator} */
  public static int featuredIndicator = 2131296577;

  /** {@code @+id/featuredTab} */
  public static int featuredTab = 2131296578;

  /** {@code @+id/feedbackScrollView} */
  public static int feedbackScrollView = 2131296579;

  /** {@code @+id/filterLayout} */
  public static int filterLayout = 2131296587;

  /** {@code @+id/filterTextView} */
  public static int filterTextView = 2131296588;

  /** {@code @+id/flAvatarContainer} */
  public static int flAvatarContainer = 2131296595;

  /** {@code @+id/flMessage} */
  public static int flMessage = 2131296596;

  /** {@code @+id/footerLayout} */
  public static int footerLayout = 2131296599;

  /** {@code @+id/formScroll} */
  public static int formScroll = 2131296601;

  /** {@code @+id/gameHeader} */
  public static int gameHeader = 2131296605;

  /** {@code @+id/groupPriceAmount} */
  public static int groupPriceAmount = 2131296612;

  /** {@code @+id/groupPriceHeadingBottom} */
  public static int groupPriceHeadingBottom = 2131296613;

  /** {@code @+id/group_buying_rules} */
  public static int group_buying_rules = 2131296614;

  /** {@code @+id/guidelineContent} */
  public static int guidelineContent = 2131296619;

  /** {@code @+id/homeScrollView} */
  public static int homeScrollView = 2131296627;

  /** {@code @+id/homeTopBar} */
  public static int homeTopBar = 2131296628;

  /** {@code @+id/hotGamesCard} */
  public static int hotGamesCard = 2131296632;

  /** {@code @+id/icon} */
  public static int icon = 2131296633;

  /**
   * Unlike most fields here, this one has no @+id doc tag, but its value stays in the same
   * ascending sequence. It follows icon (2131296633) and comes just before id_tag_height_anim
   * (2131296637). Every value in this class is strictly greater than the one before it, so this
   * int equals no other field's value, and an equality test against it matches only this name. As
   * a non-final field, it is read at each use rather than copied into the calling code.
   */
  public static int id_tag_click = 2131296636;

  /**
   * Exactly one greater than id_tag_click (2131296637 - 2131296636 = 1), and no field falls
   * between them. The sequence then jumps to imageView at 2131296642, so the one-step spacing
   * holds only within this pair. Like id_tag_click, it has no doc tag and differs from every other
   * value in the class.
   */
  public static int id_tag_height_anim = 2131296637;

  /** {@code @+id/imageView} */
  public static int imageView = 2131296642;

  /** {@code @+id/infoScroll} */
  public static int infoScroll = 2131296651;

  /** {@code @+id/inviteCodeInputContainer} */
  public static int inviteCodeInputContainer = 2131296653;

  /** {@code @+id/itemAbout} */
  public static int itemAbout = 2131296657;

  /** {@code @+id/itemAboutXunyou} */
  public static int itemAboutXunyou = 2131296658;

  /** {@code @+id/itemAccelerationMode} */
  public static int itemAccelerationMode = 2131296659;

  /** {@code @+id/itemAppearance} */
  public static int itemAppearance = 2131296660;

  /** {@code @+id/itemAutoCheckUpdate} */
  public static int itemAutoCheckUpdate = 2131296661;

  /** {@code @+id/itemAutoUpdate} */
  public static int itemAutoUpdate = 2131296662;

  /** {@code @+id/itemAvatar} */
  public static int itemAvatar = 2131296663;

  /** {@code @+id/itemBackgroundProtection} */
  public static int itemBackgroundProtection = 2131296664;

  /** {@code @+id/itemCheckUpdate} */
  public static int itemCheckUpdate = 2131296665;

  /** {@code @+id/itemClearCache} */
  public static int itemClearCache = 2131296666;

  /** {@code @+id/itemContactUs} */
  public static int itemContactUs = 2131296667;

  /** {@code @+id/itemCurrentVersion} */
  public static int itemCurrentVersion = 2131296668;

  /** {@code @+id/itemDarkMode} */
  public static int itemDarkMode = 2131296669;

  /** {@code @+id/itemDynamicNotification} */
  public static int itemDynamicNotification = 2131296670;

  /** {@code @+id/itemEnableNotification} */
  public static int itemEnableNotification = 2131296671;

  /** {@code @+id/itemFeedback} */
  public static int itemFeedback = 2131296672;

  /** {@code @+id/itemGeneral} */
  public static int itemGeneral = 2131296673;

  /** {@code @+id/itemInvitingBenefits} */
  public static int itemInvitingBenefits = 2131296674;

  /** {@code @+id/itemLanguage} */
  public static int itemLanguage = 2131296675;

  /** {@code @+id/itemNickname} */
  public static int itemNickname = 2131296676;

  /** {@code @+id/itemPhoneNumber} */
  public static int itemPhoneNumber = 2131296677;

  /** {@code @+id/itemProfileCenter} */
  public static int itemProfileCenter = 2131296678;

  /** {@code @+id/itemPurchaseRecord} */
  public static int itemPurchaseRecord = 2131296679;

  /** {@code @+id/itemSelectRegion} */
  public static int itemSelectRegion = 2131296680;

  /** {@code @+id/itemSettings} */
  public static int itemSettings = 2131296681;

  /** {@code @+id/itemTeamLeader} */
  public static int itemTeamLeader = 2131296682;

  /** {@code @+id/itemTeamList} */
  public static int itemTeamList = 2131296683;

  /** {@code @+id/itemTool} */
  public static int itemTool = 2131296684;

  /** {@code @+id/itemWebsite} */
  public static int itemWebsite = 2131296685;

  /** {@code @+id/itemWechatCustomer} */
  public static int itemWechatCustomer = 2131296686;

  /** {@code @+id/itemWechatOfficial} */
  public static int itemWechatOfficial = 2131296687;

  /** {@code @+id/ivAccelerationGameIcon} */
  public static int ivAccelerationGameIcon = 2131296689;

  /** {@code @+id/ivAvatar} */
  public static int ivAvatar = 2131296690;

  /** {@code @+id/ivBanner} */
  public static int ivBanner = 2131296691;

  /** {@code @+id/ivClear} */
  public static int ivClear = 2131296692;

  /** {@code @+id/ivClearName} */
  public static int ivClearName = 2131296693;

  /** {@code @+id/ivClose} */
  public static int ivClose = 2131296694;

  /** {@code @+id/ivCopyInviteCode} */
  public static int ivCopyInviteCode = 2131296695;

  /** {@code @+id/ivCopyShareLink} */
  public static int ivCopyShareLink = 2131296696;

  /** {@code @+id/ivGameIcon} */
  public static int ivGameIcon = 2131296697;

  /** {@code @+id/ivGroupBuyingStatus} */
  public static int ivGroupBuyingStatus = 2131296698;

  /** {@code @+id/ivHomeLogo} */
  public static int ivHomeLogo = 2131296699;

  /** {@code @+id/ivIcon} */
  public static int ivIcon = 2131296700;

  /** {@code @+id/ivLogo} */
  public static int ivLogo = 2131296701;

  /** {@code @+id/ivNavBadge} */
  public static int ivNavBadge = 2131296702;

  /** {@code @+id/ivNavIcon} */
  public static int ivNavIcon = 2131296703;

  /** {@code @+id/ivPhoneIcon} */
  public static int ivPhoneIcon = 2131296704;

  /** {@code @+id/ivPhoneIconBg} */
  public static int ivPhoneIconBg = 2131296705;

  /** {@code @+id/ivQrCode} */
  public static int ivQrCode = 2131296706;

  /** {@code @+id/ivSelectedCheck} */
  public static int ivSelectedCheck = 2131296707;

  /** {@code @+id/ivSlotIcon} */
  public static int ivSlotIcon = 2131296708;

  /** {@code @+id/ivStatus} */
  public static int ivStatus = 2131296709;

  /** {@code @+id/ivStatusIcon} */
  public static int ivStatusIcon = 2131296710;

  /** {@code @+id/iv_Progress} */
  public static int iv_Progress = 2131296711;

  /** {@code @+id/iv_avatar} */
  public static int iv_avatar = 2131296712;

  /** {@code @+id/iv_icon} */
  public static int iv_icon = 2131296713;

  /** {@code @+id/iv_more} */
  public static int iv_more = 2131296714;

  /** {@code @+id/kvInfo} */
  public static int kvInfo = 2131296717;

  /** {@code @+id/layoutBottom} */
  public static int layoutBottom = 2131296720;

  /** {@code @+id/layoutCountdown} */
  public static int layoutCountdown = 2131296721;

  /** {@code @+id/layoutCreate} */
  public static int layoutCreate = 2131296722;

  /** {@code @+id/layoutExpireTime} */
  public static int layoutExpireTime = 2131296723;

  /** {@code @+id/layoutGame} */
  public static int layoutGame = 2131296724;

  /** {@code @+id/layoutGameInfo} */
  public static int layoutGameInfo = 2131296725;

  /** {@code @+id/layoutGroupContent} */
  public static int layoutGroupContent = 2131296726;

  /** {@code @+id/layoutGroupFooter} */
  public static int layoutGroupFooter = 2131296727;

  /** {@code @+id/layoutGroupHeader} */
  public static int layoutGroupHeader = 2131296728;

  /** {@code @+id/layoutHeaderText} */
  public static int layoutHeaderText = 2131296729;

  /** {@code @+id/layoutIgnoreBatteryRow} */
  public static int layoutIgnoreBatteryRow = 2131296730;

  /** {@code @+id/layoutLoginModeTabs} */
  public static int layoutLoginModeTabs = 2131296731;

  /** {@code @+id/layoutMemberProgress} */
  public static int layoutMemberProgress = 2131296732;

  /** {@code @+id/layoutMemoryLimit} */
  public static int layoutMemoryLimit = 2131296733;

  /** {@code @+id/layoutMetaRows} */
  public static int layoutMetaRows = 2131296734;

  /** {@code @+id/layoutName} */
  public static int layoutName = 2131296735;

  /** {@code @+id/layoutOrderActions} */
  public static int layoutOrderActions = 2131296736;

  /** {@code @+id/layoutPaid} */
  public static int layoutPaid = 2131296737;

  /** {@code @+id/layoutPaidTime} */
  public static int layoutPaidTime = 2131296738;

  /** {@code @+id/layoutRegion} */
  public static int layoutRegion = 2131296739;

  /** {@code @+id/layoutSettingsExpand} */
  public static int layoutSettingsExpand = 2131296740;

  /** {@code @+id/layoutSubmit} */
  public static int layoutSubmit = 2131296741;

  /** {@code @+id/layoutTabRow} */
  public static int layoutTabRow = 2131296742;

  /** {@code @+id/layoutTeamInfo} */
  public static int layoutTeamInfo = 2131296743;

  /** {@code @+id/layoutTimes} */
  public static int layoutTimes = 2131296744;

  /** {@code @+id/layoutTitle} */
  public static int layoutTitle = 2131296745;

  /** {@code @+id/leaderResultContainer} */
  public static int leaderResultContainer = 2131296746;

  /** {@code @+id/leaderTeamCard} */
  public static int leaderTeamCard = 2131296747;

  /** {@code @+id/leftColumn} */
  public static int leftColumn = 2131296749;

  /**
   * First of eight level_ fields whose values are consecutive, from 2131296752 here to 2131296759
   * at level_warn. The block is cut off from its neighbours by gaps: leftColumn is 2131296749 and
   * llGroudNum is 2131296765. The eight are ordered by the spelling of their names, so comparing
   * two of them with < or > ranks the names alphabetically and nothing else. For example,
   * level_trace (2131296758) is greater than level_error (2131296754) only because "trace" sorts
   * after "error".
   */
  public static int level_debug = 2131296752;

  /**
   * Offset 1 from level_debug (2131296753 - 2131296752). It sits between debug and error only
   * because "default" sorts there alphabetically ("deb" before "def" before "e"), not because of
   * any ordering rule coded in this class.
   */
  public static int level_default = 2131296753;

  /**
   * Offset 2 in the level_ block (2131296754 = level_debug + 2). A value read at runtime matches
   * this field only if it equals exactly 2131296754; because the fields are not final, that holds
   * only as long as no code has reassigned either side of the comparison.
   */
  public static int level_error = 2131296754;

  /**
   * Offset 3 in the level_ block (2131296755 = level_debug + 3). Its value is fixed by "fatal"
   * sorting after "error" and before "info". Any code that ranks these fields by their int values
   * therefore gets alphabetical order, with fatal below info and panic.
   */
  public static int level_fatal = 2131296755;

  /**
   * Offset 4, the middle of the eight level_ values (2131296756 = level_debug + 4). It is greater
   * than level_fatal and less than level_panic, following the letters f, i and p.
   */
  public static int level_info = 2131296756;

  /**
   * Offset 5 in the level_ block (2131296757 = level_debug + 5). Its value is one below
   * level_trace and one above level_info, again set only by alphabetical position.
   */
  public static int level_panic = 2131296757;

  /**
   * Offset 6 in the level_ block (2131296758 = level_debug + 6). Because "trace" sorts near the
   * end of the alphabet, it is the second-largest level_ value, above level_error, level_fatal and
   * level_panic. A numeric ranking of these fields therefore does not put it among the lowest.
   */
  public static int level_trace = 2131296758;

  /**
   * Last and largest of the level_ block, at offset 7 (2131296759 = level_debug + 7). The next
   * field, llGroudNum, is 2131296765, six higher, so the run ends here. A range test from
   * level_debug through level_warn, inclusive, therefore matches exactly these eight fields and no
   * other field in the class. That holds only while all eight keep their initial values, since any
   * of them can be reassigned.
   */
  public static int level_warn = 2131296759;

  /** {@code @+id/llGroudNum} */
  public static int llGroudNum = 2131296765;

  /** {@code @+id/llProgress} */
  public static int llProgress = 2131296766;

  /** {@code @+id/llTitle} */
  public static int llTitle = 2131296767;

  /** {@code @+id/llUserInfo} */
  public static int llUserInfo = 2131296768;

  /** {@code @+id/logEntryLayout} */
  public static int logEntryLayout = 2131296776;

  /** {@code @+id/logText} */
  public static int logText = 2131296777;

  /** {@code @+id/loginCard} */
  public static int loginCard = 2131296778;

  /** {@code @+id/logoContainer} */
  public static int logoContainer = 2131296779;

  /** {@code @+id/lottie} */
  public static int lottie = 2131296780;

  /** {@code @+id/memberScrollView} */
  public static int memberScrollView = 2131296811;

  /** {@code @+id/menuCard} */
  public static int menuCard = 2131296813;

  /** {@code @+id/metrics} */
  public static int metrics = 2131296815;

  /** {@code @+id/navHost} */
  public static int navHost = 2131296852;

  /** {@code @+id/nav_game} */
  public static int nav_game = 2131296853;

  /** {@code @+id/nav_home} */
  public static int nav_home = 2131296854;

  /** {@code @+id/nav_me} */
  public static int nav_me = 2131296855;

  /** {@code @+id/nav_member} */
  public static int nav_member = 2131296856;

  /** {@code @+id/nav_view} */
  public static int nav_view = 2131296857;

  /** {@code @+id/nodeListViewport} */
  public static int nodeListViewport = 2131296873;

  /** {@code @+id/oomBadge} */
  public static int oomBadge = 2131296883;

  /** {@code @+id/oomReportLayout} */
  public static int oomReportLayout = 2131296884;

  /** {@code @+id/optionDark} */
  public static int optionDark = 2131296903;

  /** {@code @+id/optionEsports} */
  public static int optionEsports = 2131296904;

  /** {@code @+id/optionFollowSystem} */
  public static int optionFollowSystem = 2131296905;

  /** {@code @+id/optionLight} */
  public static int optionLight = 2131296906;

  /** {@code @+id/optionSmartMatch} */
  public static int optionSmartMatch = 2131296907;

  /** {@code @+id/optionStabilityFirst} */
  public static int optionStabilityFirst = 2131296908;

  /** {@code @+id/panelCheckout} */
  public static int panelCheckout = 2131296914;

  /** {@code @+id/panelGroup} */
  public static int panelGroup = 2131296915;

  /** {@code @+id/panelGroupBuy} */
  public static int panelGroupBuy = 2131296916;

  /** {@code @+id/panelGroupSlots} */
  public static int panelGroupSlots = 2131296917;

  /** {@code @+id/panelLeaderExclusive} */
  public static int panelLeaderExclusive = 2131296918;

  /** {@code @+id/panelPrivate} */
  public static int panelPrivate = 2131296919;

  /** {@code @+id/panelShared} */
  public static int panelShared = 2131296920;

  /** {@code @+id/panelStatus} */
  public static int panelStatus = 2131296921;

  /** {@code @+id/passwordInputContainer} */
  public static int passwordInputContainer = 2131296927;

  /** {@code @+id/passwordInputRow} */
  public static int passwordInputRow = 2131296928;

  /** {@code @+id/phoneInputContainer} */
  public static int phoneInputContainer = 2131296935;

  /** {@code @+id/phoneInputRow} */
  public static int phoneInputRow = 2131296936;

  /** {@code @+id/progressBar} */
  public static int progressBar = 2131296945;

  /** {@code @+id/progressDownload} */
  public static int progressDownload = 2131296946;

  /** {@code @+id/progressGroupPreview} */
  public static int progressGroupPreview = 2131296947;

  /** {@code @+id/progressLoading} */
  public static int progressLoading = 2131296948;

  /** {@code @+id/progressQuery} */
  public static int progressQuery = 2131296949;

  /** {@code @+id/progress_bar} */
  public static int progress_bar = 2131296950;

  /** {@code @+id/pulse} */
  public static int pulse = 2131296954;

  /** {@code @+id/qrCard} */
  public static int qrCard = 2131296955;

  /** {@code @+id/qrContent} */
  public static int qrContent = 2131296956;

  /** {@code @+id/quantityContainer} */
  public static int quantityContainer = 2131296957;

  /** {@code @+id/quantityDivider} */
  public static int quantityDivider = 2131296958;

  /** {@code @+id/quantityStepper} */
  public static int quantityStepper = 2131296959;

  /** {@code @+id/rankCategories} */
  public static int rankCategories = 2131296961;

  /** {@code @+id/rankCategoryBar} */
  public static int rankCategoryBar = 2131296962;

  /** {@code @+id/rankContent} */
  public static int rankContent = 2131296963;

  /** {@code @+id/rankIndicator} */
  public static int rankIndicator = 2131296964;

  /** {@code @+id/rankTab} */
  public static int rankTab = 2131296965;

  /** {@code @+id/rbDark} */
  public static int rbDark = 2131296967;

  /** {@code @+id/rbFollowSystem} */
  public static int rbFollowSystem = 2131296968;

  /** {@code @+id/rbLanguage} */
  public static int rbLanguage = 2131296969;

  /** {@code @+id/rbLight} */
  public static int rbLight = 2131296970;

  /** {@code @+id/rbSelected} */
  public static int rbSelected = 2131296971;

  /** {@code @+id/recentEmptyCard} */
  public static int recentEmptyCard = 2131296972;

  /** {@code @+id/recyclerView} */
  public static int recyclerView = 2131296974;

  /** {@code @+id/recyclerViewMetadata} */
  public static int recyclerViewMetadata = 2131296975;

  /** {@code @+id/redeemCard} */
  public static int redeemCard = 2131296977;

  /** {@code @+id/refreshLayout} */
  public static int refreshLayout = 2131296978;

  /** {@code @+id/refresh_layout} */
  public static int refresh_layout = 2131296979;

  /** {@code @+id/registerCard} */
  public static int registerCard = 2131296980;

  /** {@code @+id/rightColumn} */
  public static int rightColumn = 2131296987;

  /** {@code @+id/root} */
  public static int root = 2131296991;

  /** {@code @+id/rootView} */
  public static int rootView = 2131296992;

  /** {@code @+id/rvAvatarList} */
  public static int rvAvatarList = 2131296996;

  /** {@code @+id/rvCnPages} */
  public static int rvCnPages = 2131296997;

  /** {@code @+id/rvGameLane} */
  public static int rvGameLane = 2131296998;

  /** {@code @+id/rvGameList} */
  public static int rvGameList = 2131296999;

  /** {@code @+id/rvGameScreen} */
  public static int rvGameScreen = 2131297000;

  /** {@code @+id/rvGroupList} */
  public static int rvGroupList = 2131297001;

  /** {@code @+id/rvGroupSize} */
  public static int rvGroupSize = 2131297002;

  /** {@code @+id/rvGroupSlots} */
  public static int rvGroupSlots = 2131297003;

  /** {@code @+id/rvLanguages} */
  public static int rvLanguages = 2131297004;

  /** {@code @+id/rvMembers} */
  public static int rvMembers = 2131297005;

  /** {@code @+id/rvNodeList} */
  public static int rvNodeList = 2131297006;

  /** {@code @+id/rvOptions} */
  public static int rvOptions = 2131297007;

  /** {@code @+id/rvPayChannelList} */
  public static int rvPayChannelList = 2131297008;

  /** {@code @+id/rvPurchaseList} */
  public static int rvPurchaseList = 2131297009;

  /** {@code @+id/rvRankGames} */
  public static int rvRankGames = 2131297010;

  /** {@code @+id/rvRegionList} */
  public static int rvRegionList = 2131297011;

  /** {@code @+id/rv_games} */
  public static int rv_games = 2131297012;

  /** {@code @+id/rv_hot_games} */
  public static int rv_hot_games = 2131297013;

  /** {@code @+id/rv_local_game} */
  public static int rv_local_game = 2131297014;

  /** {@code @+id/rv_price} */
  public static int rv_price = 2131297015;

  /** {@code @+id/scrollContent} */
  public static int scrollContent = 2131297022;

  /** {@code @+id/scrollView} */
  public static int scrollView = 2131297025;

  /** {@code @+id/scrollViewContent} */
  public static int scrollViewContent = 2131297026;

  /** {@code @+id/scroll_host} */
  public static int scroll_host = 2131297027;

  /** {@code @+id/searchBar} */
  public static int searchBar = 2131297029;

  /** {@code @+id/searchEditText} */
  public static int searchEditText = 2131297030;

  /** {@code @+id/searchLayout} */
  public static int searchLayout = 2131297031;

  /** {@code @+id/selectionBar} */
  public static int selectionBar = 2131297046;

  /** {@code @+id/selectionCountText} */
  public static int selectionCountText = 2131297047;

  /** {@code @+id/switchAutoCheckUpdate} */
  public static int switchAutoCheckUpdate = 2131297096;

  /** {@code @+id/switchAutoUpdate} */
  public static int switchAutoUpdate = 2131297097;

  /** {@code @+id/switchDynamicNotification} */
  public static int switchDynamicNotification = 2131297098;

  /** {@code @+id/switchEnableLimit} */
  public static int switchEnableLimit = 2131297099;

  /** {@code @+id/switchEnableNotification} */
  public static int switchEnableNotification = 2131297100;

  /** {@code @+id/switchIgnoreBatteryOptimization} */
  public static int switchIgnoreBatteryOptimization = 2131297101;

  /** {@code @+id/switchKillConnections} */
  public static int switchKillConnections = 2131297102;

  /** {@code @+id/tabCategory} */
  public static int tabCategory = 2131297104;

  /** {@code @+id/tabGroup} */
  public static int tabGroup = 2131297105;

  /** {@code @+id/tabGroupMemberCount} */
  public static int tabGroupMemberCount = 2131297106;

  /** {@code @+id/tabGroupNodeType} */
  public static int tabGroupNodeType = 2131297107;

  /** {@code @+id/tabMain} */
  public static int tabMain = 2131297108;

  /** {@code @+id/tabPrivate} */
  public static int tabPrivate = 2131297110;

  /** {@code @+id/teamLeaderBorder} */
  public static int teamLeaderBorder = 2131297126;

  /** {@code @+id/teamLeaderCard} */
  public static int teamLeaderCard = 2131297127;

  /** {@code @+id/tilConfirmPassword} */
  public static int tilConfirmPassword = 2131297144;

  /** {@code @+id/tilPassword} */
  public static int tilPassword = 2131297145;

  /** {@code @+id/toolDivider} */
  public static int toolDivider = 2131297151;

  /** {@code @+id/toolbar} */
  public static int toolbar = 2131297152;

  /** {@code @+id/tvAccelerate} */
  public static int tvAccelerate = 2131297168;

  /** {@code @+id/tvAccelerationDescription} */
  public static int tvAccelerationDescription = 2131297169;

  /** {@code @+id/tvAccelerationGameName} */
  public static int tvAccelerationGameName = 2131297170;

  /** {@code @+id/tvAccelerationMode} */
  public static int tvAccelerationMode = 2131297171;

  /** {@code @+id/tvAccelerationStatus} */
  public static int tvAccelerationStatus = 2131297172;

  /** {@code @+id/tvAgreementPrivacy} */
  public static int tvAgreementPrivacy = 2131297173;

  /** {@code @+id/tvAlwaysOnVpnStatus} */
  public static int tvAlwaysOnVpnStatus = 2131297174;

  /** {@code @+id/tvAmount} */
  public static int tvAmount = 2131297175;

  /** {@code @+id/tvAppName} */
  public static int tvAppName = 2131297176;

  /** {@code @+id/tvAppVersion} */
  public static int tvAppVersion = 2131297177;

  /** {@code @+id/tvAppearanceMode} */
  public static int tvAppearanceMode = 2131297178;

  /** {@code @+id/tvBackgroundPermissionDescription} */
  public static int tvBackgroundPermissionDescription = 2131297179;

  /** {@code @+id/tvBackgroundPermissionTitle} */
  public static int tvBackgroundPermissionTitle = 2131297180;

  /** {@code @+id/tvBadge} */
  public static int tvBadge = 2131297181;

  /** {@code @+id/tvCacheSize} */
  public static int tvCacheSize = 2131297182;

  /** {@code @+id/tvCancel} */
  public static int tvCancel = 2131297183;

  /** {@code @+id/tvCancelOrder} */
  public static int tvCancelOrder = 2131297184;

  /** {@code @+id/tvChannelHint} */
  public static int tvChannelHint = 2131297185;

  /** {@code @+id/tvChannelName} */
  public static int tvChannelName = 2131297186;

  /** {@code @+id/tvComboUnavailable} */
  public static int tvComboUnavailable = 2131297187;

  /** {@code @+id/tvConfirm} */
  public static int tvConfirm = 2131297188;

  /** {@code @+id/tvConfirmPasswordError} */
  public static int tvConfirmPasswordError = 2131297189;

  /** {@code @+id/tvContactPhone} */
  public static int tvContactPhone = 2131297190;

  /** {@code @+id/tvContent} */
  public static int tvContent = 2131297191;

  /** {@code @+id/tvContentCounter} */
  public static int tvContentCounter = 2131297192;

  /** {@code @+id/tvCopyUrl} */
  public static int tvCopyUrl = 2131297193;

  /** {@code @+id/tvCopyright} */
  public static int tvCopyright = 2131297194;

  /** {@code @+id/tvCount} */
  public static int tvCount = 2131297195;

  /** {@code @+id/tvCountdown} */
  public static int tvCountdown = 2131297196;

  /** {@code @+id/tvCountryCode} */
  public static int tvCountryCode = 2131297197;

  /** {@code @+id/tvCountryTitle} */
  public static int tvCountryTitle = 2131297198;

  /** {@code @+id/tvCreateSuccess} */
  public static int tvCreateSuccess = 2131297199;

  /** {@code @+id/tvCreatedTime} */
  public static int tvCreatedTime = 2131297200;

  /** {@code @+id/tvCurrentHint} */
  public static int tvCurrentHint = 2131297201;

  /** {@code @+id/tvCurrentNote} */
  public static int tvCurrentNote = 2131297202;

  /** {@code @+id/tvDark} */
  public static int tvDark = 2131297203;

  /** {@code @+id/tvDarkMode} */
  public static int tvDarkMode = 2131297204;

  /** {@code @+id/tvDate} */
  public static int tvDate = 2131297205;

  /** {@code @+id/tvDescription} */
  public static int tvDescription = 2131297206;

  /** {@code @+id/tvDiscount} */
  public static int tvDiscount = 2131297207;

  /** {@code @+id/tvDiscountBadge} */
  public static int tvDiscountBadge = 2131297208;

  /** {@code @+id/tvDownload} */
  public static int tvDownload = 2131297209;

  /** {@code @+id/tvElapsed} */
  public static int tvElapsed = 2131297210;

  /** {@code @+id/tvEmpty} */
  public static int tvEmpty = 2131297211;

  /** {@code @+id/tvEmptyGames} */
  public static int tvEmptyGames = 2131297212;

  /** {@code @+id/tvEndTime} */
  public static int tvEndTime = 2131297213;

  /** {@code @+id/tvExpireTime} */
  public static int tvExpireTime = 2131297214;

  /** {@code @+id/tvFeaturedTab} */
  public static int tvFeaturedTab = 2131297215;

  /** {@code @+id/tvFileName} */
  public static int tvFileName = 2131297216;

  /** {@code @+id/tvFollowSystem} */
  public static int tvFollowSystem = 2131297217;

  /** {@code @+id/tvGameName} */
  public static int tvGameName = 2131297218;

  /** {@code @+id/tvGameRegion} */
  public static int tvGameRegion = 2131297219;

  /** {@code @+id/tvGameStatus} */
  public static int tvGameStatus = 2131297220;

  /** {@code @+id/tvGameTag} */
  public static int tvGameTag = 2131297221;

  /** {@code @+id/tvGameTitle} */
  public static int tvGameTitle = 2131297222;

  /** {@code @+id/tvGroupGame} */
  public static int tvGroupGame = 2131297223;

  /** {@code @+id/tvGroupOrigin} */
  public static int tvGroupOrigin = 2131297224;

  /** {@code @+id/tvGroupPrice} */
  public static int tvGroupPrice = 2131297225;

  /** {@code @+id/tvGroupPriceDescription} */
  public static int tvGroupPriceDescription = 2131297226;

  /** {@code @+id/tvGroupPriceTitle} */
  public static int tvGroupPriceTitle = 2131297227;

  /** {@code @+id/tvGroupPriceUnit} */
  public static int tvGroupPriceUnit = 2131297228;

  /** {@code @+id/tvGroupPurchaseTime} */
  public static int tvGroupPurchaseTime = 2131297229;

  /** {@code @+id/tvGroupRegion} */
  public static int tvGroupRegion = 2131297230;

  /** {@code @+id/tvGroupSlotsSummary} */
  public static int tvGroupSlotsSummary = 2131297231;

  /** {@code @+id/tvGroupSubTabHeader} */
  public static int tvGroupSubTabHeader = 2131297232;

  /** {@code @+id/tvIgnoreBatteryLabel} */
  public static int tvIgnoreBatteryLabel = 2131297233;

  /** {@code @+id/tvInviteCodeValue} */
  public static int tvInviteCodeValue = 2131297234;

  /** {@code @+id/tvIpType} */
  public static int tvIpType = 2131297235;

  /** {@code @+id/tvKey} */
  public static int tvKey = 2131297236;

  /** {@code @+id/tvLanguage} */
  public static int tvLanguage = 2131297237;

  /** {@code @+id/tvLanguageName} */
  public static int tvLanguageName = 2131297238;

  /** {@code @+id/tvLatency} */
  public static int tvLatency = 2131297239;

  /** {@code @+id/tvLater} */
  public static int tvLater = 2131297240;

  /** {@code @+id/tvLeaderGame} */
  public static int tvLeaderGame = 2131297241;

  /** {@code @+id/tvLight} */
  public static int tvLight = 2131297242;

  /** {@code @+id/tvLoginModePassword} */
  public static int tvLoginModePassword = 2131297243;

  /** {@code @+id/tvLoginModeSms} */
  public static int tvLoginModeSms = 2131297244;

  /** {@code @+id/tvMemberCount} */
  public static int tvMemberCount = 2131297245;

  /** {@code @+id/tvMemberProgress} */
  public static int tvMemberProgress = 2131297246;

  /** {@code @+id/tvMemoryLimitValue} */
  public static int tvMemoryLimitValue = 2131297247;

  /** {@code @+id/tvMore} */
  public static int tvMore = 2131297248;

  /** {@code @+id/tvMyGroups} */
  public static int tvMyGroups = 2131297249;

  /** {@code @+id/tvName} */
  public static int tvName = 2131297250;

  /** {@code @+id/tvNameLabel} */
  public static int tvNameLabel = 2131297251;

  /** {@code @+id/tvNavTitle} */
  public static int tvNavTitle = 2131297252;

  /** {@code @+id/tvNickname} */
  public static int tvNickname = 2131297253;

  /** {@code @+id/tvNode} */
  public static int tvNode = 2131297254;

  /** {@code @+id/tvNodeLatency} */
  public static int tvNodeLatency = 2131297255;

  /** {@code @+id/tvNodeName} */
  public static int tvNodeName = 2131297256;

  /** {@code @+id/tvNodePrimaryTag} */
  public static int tvNodePrimaryTag = 2131297257;

  /** {@code @+id/tvNodeRegion} */
  public static int tvNodeRegion = 2131297258;

  /** {@code @+id/tvNodeSecondaryTag} */
  public static int tvNodeSecondaryTag = 2131297259;

  /** {@code @+id/tvOrderId} */
  public static int tvOrderId = 2131297260;

  /** {@code @+id/tvOrderNo} */
  public static int tvOrderNo = 2131297261;

  /** {@code @+id/tvOrderStatusBadge} */
  public static int tvOrderStatusBadge = 2131297262;

  /** {@code @+id/tvOrderTitle} */
  public static int tvOrderTitle = 2131297263;

  /** {@code @+id/tvOrderTypeTitle} */
  public static int tvOrderTypeTitle = 2131297264;

  /** {@code @+id/tvOriginPrice} */
  public static int tvOriginPrice = 2131297265;

  /** {@code @+id/tvOriginalPrice} */
  public static int tvOriginalPrice = 2131297266;

  /** {@code @+id/tvOutTradeNo} */
  public static int tvOutTradeNo = 2131297267;

  /** {@code @+id/tvPaidTime} */
  public static int tvPaidTime = 2131297268;

  /** {@code @+id/tvPasswordError} */
  public static int tvPasswordError = 2131297269;

  /** {@code @+id/tvPayAmount} */
  public static int tvPayAmount = 2131297270;

  /** {@code @+id/tvPayPrice} */
  public static int tvPayPrice = 2131297271;

  /** {@code @+id/tvPayStatus} */
  public static int tvPayStatus = 2131297272;

  /** {@code @+id/tvPaymentGateway} */
  public static int tvPaymentGateway = 2131297273;

  /** {@code @+id/tvPaymentStatus} */
  public static int tvPaymentStatus = 2131297274;

  /** {@code @+id/tvPerMonth} */
  public static int tvPerMonth = 2131297275;

  /** {@code @+id/tvPhone} */
  public static int tvPhone = 2131297276;

  /** {@code @+id/tvPhoneError} */
  public static int tvPhoneError = 2131297277;

  /** {@code @+id/tvPopularTitle} */
  public static int tvPopularTitle = 2131297278;

  /** {@code @+id/tvPrice} */
  public static int tvPrice = 2131297279;

  /** {@code @+id/tvPricePlansTitle} */
  public static int tvPricePlansTitle = 2131297280;

  /** {@code @+id/tvPrivacyAgreement} */
  public static int tvPrivacyAgreement = 2131297281;

  /** {@code @+id/tvPrivateNodeTypeHeader} */
  public static int tvPrivateNodeTypeHeader = 2131297282;

  /** {@code @+id/tvPrivateRegion} */
  public static int tvPrivateRegion = 2131297283;

  /** {@code @+id/tvProgress} */
  public static int tvProgress = 2131297284;

  /** {@code @+id/tvPrompt} */
  public static int tvPrompt = 2131297285;

  /** {@code @+id/tvQrLabel} */
  public static int tvQrLabel = 2131297286;

  /** {@code @+id/tvQuantity} */
  public static int tvQuantity = 2131297287;

  /** {@code @+id/tvQuantityUnit} */
  public static int tvQuantityUnit = 2131297288;

  /** {@code @+id/tvRankCategory} */
  public static int tvRankCategory = 2131297289;

  /** {@code @+id/tvRankTab} */
  public static int tvRankTab = 2131297290;

  /** {@code @+id/tvRebate} */
  public static int tvRebate = 2131297291;

  /** {@code @+id/tvRegion} */
  public static int tvRegion = 2131297292;

  /** {@code @+id/tvRegionLabel} */
  public static int tvRegionLabel = 2131297293;

  /** {@code @+id/tvRegionName} */
  public static int tvRegionName = 2131297294;

  /** {@code @+id/tvRegionValue} */
  public static int tvRegionValue = 2131297295;

  /** {@code @+id/tvRemainCount} */
  public static int tvRemainCount = 2131297296;

  /** {@code @+id/tvRetry} */
  public static int tvRetry = 2131297297;

  /** {@code @+id/tvRunningTag} */
  public static int tvRunningTag = 2131297298;

  /** {@code @+id/tvSave} */
  public static int tvSave = 2131297299;

  /** {@code @+id/tvSearchAction} */
  public static int tvSearchAction = 2131297300;

  /** {@code @+id/tvSectionTitle} */
  public static int tvSectionTitle = 2131297301;

  /** {@code @+id/tvServiceAgreement} */
  public static int tvServiceAgreement = 2131297302;

  /** {@code @+id/tvShareLinkValue} */
  public static int tvShareLinkValue = 2131297303;

  /** {@code @+id/tvSlotPosition} */
  public static int tvSlotPosition = 2131297304;

  /** {@code @+id/tvSlotState} */
  public static int tvSlotState = 2131297305;

  /** {@code @+id/tvStartTime} */
  public static int tvStartTime = 2131297306;

  /** {@code @+id/tvStateMessage} */
  public static int tvStateMessage = 2131297307;

  /** {@code @+id/tvStatus} */
  public static int tvStatus = 2131297308;

  /** {@code @+id/tvStatusBadge} */
  public static int tvStatusBadge = 2131297309;

  /** {@code @+id/tvStop} */
  public static int tvStop = 2131297310;

  /** {@code @+id/tvStopHint} */
  public static int tvStopHint = 2131297311;

  /** {@code @+id/tvTab} */
  public static int tvTab = 2131297312;

  /** {@code @+id/tvTag} */
  public static int tvTag = 2131297313;

  /** {@code @+id/tvTargetHint} */
  public static int tvTargetHint = 2131297314;

  /** {@code @+id/tvTeamLeaderTitle} */
  public static int tvTeamLeaderTitle = 2131297315;

  /** {@code @+id/tvTellUsLink} */
  public static int tvTellUsLink = 2131297316;

  /** {@code @+id/tvTitle} */
  public static int tvTitle = 2131297317;

  /** {@code @+id/tvTotal} */
  public static int tvTotal = 2131297318;

  /** {@code @+id/tvUnit} */
  public static int tvUnit = 2131297319;

  /** {@code @+id/tvUnitPrice} */
  public static int tvUnitPrice = 2131297320;

  /** {@code @+id/tvUnpaidBadge} */
  public static int tvUnpaidBadge = 2131297321;

  /** {@code @+id/tvUpdateLog} */
  public static int tvUpdateLog = 2131297322;

  /** {@code @+id/tvUpload} */
  public static int tvUpload = 2131297323;

  /** {@code @+id/tvUserAgreementPrivacy} */
  public static int tvUserAgreementPrivacy = 2131297324;

  /** {@code @+id/tvUserSubtitle} */
  public static int tvUserSubtitle = 2131297325;

  /** {@code @+id/tvValidityDays} */
  public static int tvValidityDays = 2131297326;

  /** {@code @+id/tvValidityNotice} */
  public static int tvValidityNotice = 2131297327;

  /** {@code @+id/tvValidityRules} */
  public static int tvValidityRules = 2131297328;

  /** {@code @+id/tvValue} */
  public static int tvValue = 2131297329;

  /** {@code @+id/tvVersion} */
  public static int tvVersion = 2131297330;

  /** {@code @+id/tvVersionName} */
  public static int tvVersionName = 2131297331;

  /** {@code @+id/tvVipBadge} */
  public static int tvVipBadge = 2131297332;

  /** {@code @+id/tvVipExpiry} */
  public static int tvVipExpiry = 2131297333;

  /** {@code @+id/tvVipLevel} */
  public static int tvVipLevel = 2131297334;

  /** {@code @+id/tvVipRemaining} */
  public static int tvVipRemaining = 2131297335;

  /** {@code @+id/tv_accelerate} */
  public static int tv_accelerate = 2131297336;

  /** {@code @+id/tv_hint} */
  public static int tv_hint = 2131297337;

  /** {@code @+id/tv_hot_title} */
  public static int tv_hot_title = 2131297338;

  /** {@code @+id/tv_more} */
  public static int tv_more = 2131297339;

  /** {@code @+id/tv_price} */
  public static int tv_price = 2131297340;

  /** {@code @+id/tv_progress} */
  public static int tv_progress = 2131297341;

  /** {@code @+id/tv_recent_title} */
  public static int tv_recent_title = 2131297342;

  /** {@code @+id/tv_rich_text} */
  public static int tv_rich_text = 2131297343;

  /** {@code @+id/tv_speed} */
  public static int tv_speed = 2131297344;

  /** {@code @+id/tv_subtitle} */
  public static int tv_subtitle = 2131297345;

  /** {@code @+id/tv_tag} */
  public static int tv_tag = 2131297346;

  /** {@code @+id/tv_text} */
  public static int tv_text = 2131297347;

  /** {@code @+id/tv_title} */
  public static int tv_title = 2131297348;

  /** {@code @+id/unreadBadge} */
  public static int unreadBadge = 2131297352;

  /** {@code @+id/viewDivider} */
  public static int viewDivider = 2131297361;

  /** {@code @+id/viewIndicatorPassword} */
  public static int viewIndicatorPassword = 2131297362;

  /** {@code @+id/viewIndicatorSms} */
  public static int viewIndicatorSms = 2131297363;

  /** {@code @+id/view_read} */
  public static int view_read = 2131297365;

  /** {@code @+id/vipCard} */
  public static int vipCard = 2131297372;
}
