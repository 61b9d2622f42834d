/*
 * Constant version metadata. VERSION is MAJOR.MINOR.PATCH followed by RELEASE_ID, which in turn
 * carries BUILD_NR.
 */
package com.uc4;

/**
 * Version information.
 *
 */

public class UCVersion{

  public static final String COMPANY_NAME  = "Automic Software GmbH";
  public static final String PRODUCT_NAME  = "Automation Engine";
  public static final int    MAJOR         = 11;
  public static final int    MINOR         = 1;
  public static final int    PATCH         = 0;
  public static final long   BUILD_NR      = 893;
  public static final long   CHANGE        = 6331397;
  public static final String RELEASE_ID    = "+build.893";
  public static final String VERSION       = "11.1.0+build.893";
  public static final String BUILD_DATE    = "2015-02-04";
  
  public static final String BUILD_TIME    = "13:11:11";       

}
