/*
 * Gives four xml names consecutive int values, 2132082688 through 2132082691, in a
 * non-instantiable class.
 */
package com.zalsavex.app;

public final class R$xml {
  public static int _generated_res_locale_config = 2132082688;
  
  public static int backup_rules = 2132082689;
  
  public static int cache_paths = 2132082690;
  
  public static int data_extraction_rules = 2132082691;
  
  private R$xml() {}
}
