/*
 * Holds hard-coded integer resource ids for a view, three drawables and a string, grouped in
 * nested classes with private constructors so none can be instantiated. The literals stay correct
 * only while the app's resource table assigns these same numbers.
 */
package com.umeng.res;

/**
 * Resource ids of the app used by this module.
 */
public final class ResourceIds {
  private ResourceIds() {}

  public static final class Ids {
    private Ids() {}
    
    public static final int root = 0x7f09054b;
  }
  
  public static final class Drawables {
    private Drawables() {}
    public static final int umeng_socialize_fav                      = 0x7f080161;
    public static final int umeng_socialize_wechat                   = 0x7f080162;
    public static final int umeng_socialize_wxcircle                 = 0x7f080163;
  }
  

  public static final class Strings {
    private Strings() {}
    
    public static final int app_name = 0x7f12003b;
  }


}
