/*
 * Assigns each style name an int through public static fields that are not final, in a final class
 * with a private constructor and no methods. Names appear in sorted order and their values
 * strictly increase with them, from 2131951616 to 2131953211, so every value is distinct. Related
 * names often take consecutive values, with gaps between groups.
 */
package com.zalsavex.app;

public final class R$style {
  public static int ActivityTransition = 2131951616;
  
  /**
   * AppTheme and the names after it, through BackgroundProtection_StepTitle, take the 17
   * consecutive values 2131951629 to 2131951645.
   */
  public static int AppTheme = 2131951629;
  
  public static int AppTheme_About = 2131951630;
  
  public static int AppTheme_BackgroundProtection = 2131951631;
  
  public static int AppTheme_Base = 2131951632;
  
  public static int AppTheme_ContactUs = 2131951633;
  
  public static int AppTheme_GlassPage = 2131951634;
  
  public static int AppTheme_GlassPanel = 2131951635;
  
  public static int AppTheme_GlassScrim = 2131951636;
  
  public static int AppTheme_GlassSheet = 2131951637;
  
  public static int AppTheme_Launcher = 2131951638;
  
  public static int AppTheme_Launcher_Base = 2131951639;
  
  public static int AppTheme_Profile = 2131951640;
  
  public static int BackgroundProtection = 2131951641;
  
  public static int BackgroundProtection_Description = 2131951642;
  
  public static int BackgroundProtection_StepArrow = 2131951643;
  
  public static int BackgroundProtection_StepNumber = 2131951644;
  
  public static int BackgroundProtection_StepTitle = 2131951645;
  
  /**
   * Values jump here from 2131951645 to 2131951935, and the four Bottom names then run
   * consecutively to 2131951938.
   */
  public static int BottomDialogAnimation = 2131951935;
  
  public static int BottomGlassNavigationDialogTheme = 2131951936;
  
  public static int BottomNavigationView = 2131951937;
  
  public static int BottomSheetDialogTheme = 2131951938;
  
  public static int DividerView = 2131951942;
  
  public static int FadeDialogAnimation = 2131951943;
  
  public static int MenuIcon = 2131951969;
  
  /**
   * The four OrderDetail names hold 2131951982 through 2131951985 in a row.
   */
  public static int OrderDetail_Channel = 2131951982;
  
  public static int OrderDetail_Divider = 2131951983;
  
  public static int OrderDetail_Row = 2131951984;
  
  public static int OrderDetail_Time = 2131951985;
  
  public static int RightArrow = 2131952031;
  
  public static int ShapeAppearance_PurchaseSlot = 2131952127;
  
  /**
   * The TextAppearance names are spread unevenly from 2131952188 to 2131952343;
   * 2131952237–2131952238 and 2131952340–2131952343 are their only consecutive stretches.
   */
  public static int TextAppearance_About_Toolbar = 2131952188;
  
  public static int TextAppearance_BackgroundProtection_Toolbar = 2131952237;
  
  public static int TextAppearance_CardTextView = 2131952238;
  
  public static int TextAppearance_ContactUs_Toolbar = 2131952244;
  
  public static int TextAppearance_Login_CountryCodePrefix = 2131952256;
  
  public static int TextAppearance_PageToolbar_Title = 2131952340;
  
  public static int TextAppearance_Profile_Toolbar = 2131952341;
  
  public static int TextAppearance_PurchaseRecord_Toolbar = 2131952342;
  
  public static int TextAppearance_Toolbar = 2131952343;
  
  /**
   * The four Widget_Auth names run from 2131952772 to 2131952775, and the six remaining Widget
   * names run from 2131953206 to 2131953211.
   */
  public static int Widget_Auth_CodeButton = 2131952772;
  
  public static int Widget_Auth_Field = 2131952773;
  
  public static int Widget_Auth_Input = 2131952774;
  
  public static int Widget_Auth_PrimaryButton = 2131952775;
  
  public static int Widget_Me_AccelerationModeOption = 2131953206;
  
  public static int Widget_Member_TabLayout = 2131953207;
  
  public static int Widget_Node_Attribute = 2131953208;
  
  public static int Widget_Purchase_RegionChoiceBadge = 2131953209;
  
  public static int Widget_Purchase_RegionChoiceDescription = 2131953210;
  
  public static int Widget_Purchase_RegionChoiceTitle = 2131953211;
  
  private R$style() {}
}
