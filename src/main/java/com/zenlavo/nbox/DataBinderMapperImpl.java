/*
 * Turns the root view of an inflated layout into its typed binding object. The static block fills
 * a table that maps each layout resource id to a private number from 1 to 74. getDataBinder reads
 * that number and requires the root view to carry a tag. It then splits the numbers into two
 * ranges of 50 and hands off to one of two factory methods, which compare the tag with an expected
 * string and build the matching binding. getLayoutId works the other way, from a tag string back
 * to a resource id, and convertBrIdToString names the two binding variable ids. Each lookup table
 * is filled once in a static initializer and only read afterwards.
 */
package com.zenlavo.nbox;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenlavo.nbox.binding.AddTypeDeviceBindingImpl;
import com.zenlavo.nbox.binding.AppCameraControlBindingImpl;
import com.zenlavo.nbox.binding.Box2CreatePlacementBindingImpl;
import com.zenlavo.nbox.binding.Box2CreateProjectPlacementBindingImpl;
import com.zenlavo.nbox.binding.Box2SettingBindingImpl;
import com.zenlavo.nbox.binding.Box2UploadHistoryBindingImpl;
import com.zenlavo.nbox.binding.BoxRecLiveBindingImpl;
import com.zenlavo.nbox.binding.BuyBoxBindingImpl;
import com.zenlavo.nbox.binding.CancelAccountBindingImpl;
import com.zenlavo.nbox.binding.CancelSuccessBindingImpl;
import com.zenlavo.nbox.binding.CompanyAccBindingImpl;
import com.zenlavo.nbox.binding.CreateBox2DeviceBindingImpl;
import com.zenlavo.nbox.binding.CreateDeviceBindingImpl;
import com.zenlavo.nbox.binding.CreatePlacementBindingImpl;
import com.zenlavo.nbox.binding.CreateShareBindingImpl;
import com.zenlavo.nbox.binding.ConstraintLayoutBindingImpl;
import com.zenlavo.nbox.binding.DeviceConnectBindingImpl;
import com.zenlavo.nbox.binding.DeviceDetailBindingImpl;
import com.zenlavo.nbox.binding.DeviceSettingBindingImpl;
import com.zenlavo.nbox.binding.SettingEditBindingImpl;
import com.zenlavo.nbox.binding.InviteMemberBindingImpl;
import com.zenlavo.nbox.binding.LandVideoBindingImpl;
import com.zenlavo.nbox.binding.LiveRecBindingImpl;
import com.zenlavo.nbox.binding.LocalVideoBindingImpl;
import com.zenlavo.nbox.binding.LoginBindingImpl;
import com.zenlavo.nbox.binding.LookBackBindingImpl;
import com.zenlavo.nbox.binding.MainBindingImpl;
import com.zenlavo.nbox.binding.MemberManageBindingImpl;
import com.zenlavo.nbox.binding.MemberShowBindingImpl;
import com.zenlavo.nbox.binding.NoticeBindingImpl;
import com.zenlavo.nbox.binding.PermissionIntroduceBindingImpl;
import com.zenlavo.nbox.binding.PhoneDeviceBindingImpl;
import com.zenlavo.nbox.binding.PhoneDeviceDetailBindingImpl;
import com.zenlavo.nbox.binding.PhoneDeviceSettingBindingImpl;
import com.zenlavo.nbox.binding.PhoneUploadHistoryBindingImpl;
import com.zenlavo.nbox.binding.PlacementSettingBindingImpl;
import com.zenlavo.nbox.binding.PlacementUploadBindingImpl;
import com.zenlavo.nbox.binding.ProjectDetailBindingImpl;
import com.zenlavo.nbox.binding.ProjectSettingBindingImpl;
import com.zenlavo.nbox.binding.ProtocolBindingImpl;
import com.zenlavo.nbox.binding.ScanDeviceBindingImpl;
import com.zenlavo.nbox.binding.SearchProjectBindingImpl;
import com.zenlavo.nbox.binding.SearchSnBindingImpl;
import com.zenlavo.nbox.binding.SearchTagDetailBindingImpl;
import com.zenlavo.nbox.binding.SetWifiBindingImpl;
import com.zenlavo.nbox.binding.ShareManageBindingImpl;
import com.zenlavo.nbox.binding.SharePlacementBindingImpl;
import com.zenlavo.nbox.binding.ShareSettingBindingImpl;
import com.zenlavo.nbox.binding.UpdateIdentityBindingImpl;
import com.zenlavo.nbox.binding.UploadHistoryBindingImpl;
import com.zenlavo.nbox.binding.VideoPlayBindingImpl;
import com.zenlavo.nbox.binding.VideoPlayerBindingImpl;
import com.zenlavo.nbox.binding.ActivityWelcomeBindingImpl;
import com.zenlavo.nbox.binding.FragmentDeviceBindingImpl;
import com.zenlavo.nbox.binding.FragmentDeviceDetailBindingImpl;
import com.zenlavo.nbox.binding.FragmentHomeBindingImpl;
import com.zenlavo.nbox.binding.FragmentLoginAccountBindingImpl;
import com.zenlavo.nbox.binding.FragmentLoginBindPhoneBindingImpl;
import com.zenlavo.nbox.binding.FragmentLoginCodeBindingImpl;
import com.zenlavo.nbox.binding.FragmentLoginInputCodeBindingImpl;
import com.zenlavo.nbox.binding.FragmentLoginPerfectInfoBindingImpl;
import com.zenlavo.nbox.binding.FragmentLoginResetPasswordBindingImpl;
import com.zenlavo.nbox.binding.FragmentLookBackPlayBindingImpl;
import com.zenlavo.nbox.binding.MemberDetailBindingImpl;
import com.zenlavo.nbox.binding.PersonBindingImpl;
import com.zenlavo.nbox.binding.PlacementListBindingImpl;
import com.zenlavo.nbox.binding.ProjectBindingImpl;
import com.zenlavo.nbox.binding.ProjectJoinBindingImpl;
import com.zenlavo.nbox.binding.ProjectMyBindingImpl;
import com.zenlavo.nbox.binding.ProjectRecentBindingImpl;
import com.zenlavo.nbox.binding.SetPasswordBindingImpl;
import com.zenlavo.nbox.binding.ShareManageFragmentBindingImpl;
import com.zenlavo.nbox.binding.UploadHistoryAlreadyBindingImpl;
import com.zenlavo.nbox.binding.UploadHistoryNoBindingImpl;
import com.zenlavo.nbox.databinding.ActivityCreateProjectBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements the androidx data binding mapper for this module's layouts. All of its state is
 * static and is written only during class initialization, so instances have no fields of their own
 * and any two instances give the same answers. The layout numbers below are the values stored in
 * layoutIdsByResource. They run from 1 to 74 with no gaps, and that unbroken range is what lets
 * getDataBinder route by (number - 1) / 50.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Layout numbers start at 1, not 0, because SparseIntArray.get returns 0 for a key it does not
   * hold, and getDataBinder treats 0 as an unknown layout. A constant set to 0 would make its
   * layout look unregistered, and getDataBinder would return null for it without ever checking the
   * tag.
   */
  private static final int LAYOUT_ACTIVITYADDTYPEDEVICE = 1;

  private static final int LAYOUT_ACTIVITYAPPCAMERA = 2;

  private static final int LAYOUT_ACTIVITYBOX2CREATEPLACEMENT = 3;

  private static final int LAYOUT_ACTIVITYBOX2CREATEPROJECTPLACEMENT = 4;

  private static final int LAYOUT_ACTIVITYBOX2SETTING = 5;

  private static final int LAYOUT_ACTIVITYBOX2UPLOADHISTORY = 6;

  /**
   * This layout is registered only under its landscape tag. The matching case in
   * createActivityBinding accepts no tag in the plain layout folder form.
   */
  private static final int LAYOUT_ACTIVITYBOXRECLIVE = 7;

  private static final int LAYOUT_ACTIVITYBUYBOX = 8;

  private static final int LAYOUT_ACTIVITYCANCELACCOUNT = 9;

  private static final int LAYOUT_ACTIVITYCANCELSUCCESS = 10;

  private static final int LAYOUT_ACTIVITYCOMPANYACC = 11;

  private static final int LAYOUT_ACTIVITYCREATEBOX2DEVICE = 12;

  private static final int LAYOUT_ACTIVITYCREATEDEVICE = 13;

  private static final int LAYOUT_ACTIVITYCREATEPLACEMENT = 14;

  private static final int LAYOUT_ACTIVITYCREATEPROJECT = 15;

  private static final int LAYOUT_ACTIVITYCREATESHARE = 16;

  private static final int LAYOUT_ACTIVITYDEMO = 17;

  private static final int LAYOUT_ACTIVITYDEVICECONNECT = 18;

  private static final int LAYOUT_ACTIVITYDEVICEDETAIL = 19;

  private static final int LAYOUT_ACTIVITYDEVICESETTING = 20;

  private static final int LAYOUT_ACTIVITYDEVICESETTINGEDIT = 21;

  private static final int LAYOUT_ACTIVITYINVITEMENBER = 22;

  /**
   * Like number 7, this layout is matched only by its landscape tag, both in createActivityBinding
   * and in LayoutTagMap.
   */
  private static final int LAYOUT_ACTIVITYLANDVIDEO = 23;

  private static final int LAYOUT_ACTIVITYLIVEREC = 24;

  private static final int LAYOUT_ACTIVITYLOCALVIDEO = 25;

  private static final int LAYOUT_ACTIVITYLOGIN = 26;

  private static final int LAYOUT_ACTIVITYLOOKBACK = 27;

  private static final int LAYOUT_ACTIVITYMAIN = 28;

  private static final int LAYOUT_ACTIVITYMEMBERMANAGE = 29;

  private static final int LAYOUT_ACTIVITYMEMBERSHOW = 30;

  private static final int LAYOUT_ACTIVITYNOTICE = 31;

  private static final int LAYOUT_ACTIVITYPERMISSIONINTRODUCE = 32;

  private static final int LAYOUT_ACTIVITYPHONEDEVICE = 33;

  private static final int LAYOUT_ACTIVITYPHONEDEVICEDETAIL = 34;

  private static final int LAYOUT_ACTIVITYPHONEDEVICESETTING = 35;

  private static final int LAYOUT_ACTIVITYPHONEUPLOADHISTORY = 36;

  private static final int LAYOUT_ACTIVITYPLACEMENTSETTING = 37;

  private static final int LAYOUT_ACTIVITYPLACEMENTUPLOAD = 38;

  private static final int LAYOUT_ACTIVITYPROJECTDETAIL = 39;

  private static final int LAYOUT_ACTIVITYPROJECTSETTING = 40;

  private static final int LAYOUT_ACTIVITYPROTOCOL = 41;

  private static final int LAYOUT_ACTIVITYSCANDEVICE = 42;

  private static final int LAYOUT_ACTIVITYSEARCHPROJECT = 43;

  private static final int LAYOUT_ACTIVITYSEARCHSN = 44;

  private static final int LAYOUT_ACTIVITYSEARCHTAGDETAIL = 45;

  private static final int LAYOUT_ACTIVITYSETWIFI = 46;

  private static final int LAYOUT_ACTIVITYSHAREMANAGE = 47;

  private static final int LAYOUT_ACTIVITYSHAREPLACEMENT = 48;

  private static final int LAYOUT_ACTIVITYSHARESETTING = 49;

  /**
   * Number 50 is the last one routed to createActivityBinding, because (50 - 1) / 50 is 0. A
   * layout numbered 51 or higher lands in the second factory method instead.
   */
  private static final int LAYOUT_ACTIVITYUPDATEIDENTITY = 50;

  /**
   * Number 51 opens the second group, because (51 - 1) / 50 is 1. Its case therefore sits in
   * createActivityOrFragmentBinding even though its name begins with ACTIVITY, and the same holds
   * for numbers 52 and 53.
   */
  private static final int LAYOUT_ACTIVITYUPLOADHISTORY = 51;

  /**
   * This is the only layout number with two accepted tags, one portrait and one landscape, and
   * each builds a different binding class. LayoutTagMap holds two keys for it for the same reason.
   */
  private static final int LAYOUT_ACTIVITYVIDEOPLAY = 52;

  private static final int LAYOUT_ACTIVITYWELCOME = 53;

  private static final int LAYOUT_FRAGMENTDEVICE = 54;

  private static final int LAYOUT_FRAGMENTDEVICEDETAIL = 55;

  private static final int LAYOUT_FRAGMENTHOME = 56;

  private static final int LAYOUT_FRAGMENTLOGINACCOUNT = 57;

  private static final int LAYOUT_FRAGMENTLOGINBINDPHONE = 58;

  private static final int LAYOUT_FRAGMENTLOGINCODE = 59;

  private static final int LAYOUT_FRAGMENTLOGININPUTCODE = 60;

  private static final int LAYOUT_FRAGMENTLOGINPERFECTINFO = 61;

  private static final int LAYOUT_FRAGMENTLOGINRESETPASSWORD = 62;

  private static final int LAYOUT_FRAGMENTLOOKBACKPLAY = 63;

  private static final int LAYOUT_FRAGMENTMEMBERDETAIL = 64;

  private static final int LAYOUT_FRAGMENTPERSON = 65;

  private static final int LAYOUT_FRAGMENTPLACEMENTLIST = 66;

  private static final int LAYOUT_FRAGMENTPROJECT = 67;

  private static final int LAYOUT_FRAGMENTPROJECTJOIN = 68;

  private static final int LAYOUT_FRAGMENTPROJECTMY = 69;

  private static final int LAYOUT_FRAGMENTPROJECTRECENT = 70;

  private static final int LAYOUT_FRAGMENTSETPASSWORD = 71;

  private static final int LAYOUT_FRAGMENTSHAREMANAGE = 72;

  private static final int LAYOUT_FRAGMENTUPLOADHISTORYALREADY = 73;

  /**
   * The highest number, 74, equals the count of registered layouts and the initial capacity of
   * layoutIdsByResource. A new layout would take 75, and (75 - 1) / 50 still places it in group 1.
   * Only numbers from 101 upward would need a third case in getDataBinder's switch.
   */
  private static final int LAYOUT_FRAGMENTUPLOADHISTORYNO = 74;

  /**
   * Maps each R.layout resource id to one of the layout numbers above. Its capacity of 74 matches
   * the 74 put calls below. A lookup of any resource id that is not put here yields 0.
   */
  private static final SparseIntArray layoutIdsByResource = new SparseIntArray(74);

  static {
    // Each layout resource appears exactly once as a key, since a second put for the same key
    // would keep only the later value. Each value must match a case label in one of the two
    // factory methods, or a known layout falls through its switch and comes back as null.
    layoutIdsByResource.put(R.layout.activity_add_type_device, LAYOUT_ACTIVITYADDTYPEDEVICE);
    layoutIdsByResource.put(R.layout.activity_app_camera, LAYOUT_ACTIVITYAPPCAMERA);
    layoutIdsByResource.put(R.layout.activity_box2_create_placement, LAYOUT_ACTIVITYBOX2CREATEPLACEMENT);
    layoutIdsByResource.put(R.layout.activity_box2_create_project_placement, LAYOUT_ACTIVITYBOX2CREATEPROJECTPLACEMENT);
    layoutIdsByResource.put(R.layout.activity_box2_setting, LAYOUT_ACTIVITYBOX2SETTING);
    layoutIdsByResource.put(R.layout.activity_box2_upload_history, LAYOUT_ACTIVITYBOX2UPLOADHISTORY);
    layoutIdsByResource.put(R.layout.activity_box_rec_live, LAYOUT_ACTIVITYBOXRECLIVE);
    layoutIdsByResource.put(R.layout.activity_buy_box, LAYOUT_ACTIVITYBUYBOX);
    layoutIdsByResource.put(R.layout.activity_cancel_account, LAYOUT_ACTIVITYCANCELACCOUNT);
    layoutIdsByResource.put(R.layout.activity_cancel_success, LAYOUT_ACTIVITYCANCELSUCCESS);
    layoutIdsByResource.put(R.layout.activity_company_acc, LAYOUT_ACTIVITYCOMPANYACC);
    layoutIdsByResource.put(R.layout.activity_create_box2_device, LAYOUT_ACTIVITYCREATEBOX2DEVICE);
    layoutIdsByResource.put(R.layout.activity_create_device, LAYOUT_ACTIVITYCREATEDEVICE);
    layoutIdsByResource.put(R.layout.activity_create_placement, LAYOUT_ACTIVITYCREATEPLACEMENT);
    layoutIdsByResource.put(R.layout.activity_create_project, LAYOUT_ACTIVITYCREATEPROJECT);
    layoutIdsByResource.put(R.layout.activity_create_share, LAYOUT_ACTIVITYCREATESHARE);
    layoutIdsByResource.put(R.layout.activity_demo, LAYOUT_ACTIVITYDEMO);
    layoutIdsByResource.put(R.layout.activity_device_connect, LAYOUT_ACTIVITYDEVICECONNECT);
    layoutIdsByResource.put(R.layout.activity_device_detail, LAYOUT_ACTIVITYDEVICEDETAIL);
    layoutIdsByResource.put(R.layout.activity_device_setting, LAYOUT_ACTIVITYDEVICESETTING);
    layoutIdsByResource.put(R.layout.activity_device_setting_edit, LAYOUT_ACTIVITYDEVICESETTINGEDIT);
    layoutIdsByResource.put(R.layout.activity_invite_menber, LAYOUT_ACTIVITYINVITEMENBER);
    layoutIdsByResource.put(R.layout.activity_land_video, LAYOUT_ACTIVITYLANDVIDEO);
    layoutIdsByResource.put(R.layout.activity_live_rec, LAYOUT_ACTIVITYLIVEREC);
    layoutIdsByResource.put(R.layout.activity_local_video, LAYOUT_ACTIVITYLOCALVIDEO);
    layoutIdsByResource.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    layoutIdsByResource.put(R.layout.activity_look_back, LAYOUT_ACTIVITYLOOKBACK);
    layoutIdsByResource.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    layoutIdsByResource.put(R.layout.activity_member_manage, LAYOUT_ACTIVITYMEMBERMANAGE);
    layoutIdsByResource.put(R.layout.activity_member_show, LAYOUT_ACTIVITYMEMBERSHOW);
    layoutIdsByResource.put(R.layout.activity_notice, LAYOUT_ACTIVITYNOTICE);
    layoutIdsByResource.put(R.layout.activity_permission_introduce, LAYOUT_ACTIVITYPERMISSIONINTRODUCE);
    layoutIdsByResource.put(R.layout.activity_phone_device, LAYOUT_ACTIVITYPHONEDEVICE);
    layoutIdsByResource.put(R.layout.activity_phone_device_detail, LAYOUT_ACTIVITYPHONEDEVICEDETAIL);
    layoutIdsByResource.put(R.layout.activity_phone_device_setting, LAYOUT_ACTIVITYPHONEDEVICESETTING);
    layoutIdsByResource.put(R.layout.activity_phone_upload_history, LAYOUT_ACTIVITYPHONEUPLOADHISTORY);
    layoutIdsByResource.put(R.layout.activity_placement_setting, LAYOUT_ACTIVITYPLACEMENTSETTING);
    layoutIdsByResource.put(R.layout.activity_placement_upload, LAYOUT_ACTIVITYPLACEMENTUPLOAD);
    layoutIdsByResource.put(R.layout.activity_project_detail, LAYOUT_ACTIVITYPROJECTDETAIL);
    layoutIdsByResource.put(R.layout.activity_project_setting, LAYOUT_ACTIVITYPROJECTSETTING);
    layoutIdsByResource.put(R.layout.activity_protocol, LAYOUT_ACTIVITYPROTOCOL);
    layoutIdsByResource.put(R.layout.activity_scan_device, LAYOUT_ACTIVITYSCANDEVICE);
    layoutIdsByResource.put(R.layout.activity_search_project, LAYOUT_ACTIVITYSEARCHPROJECT);
    layoutIdsByResource.put(R.layout.activity_search_sn, LAYOUT_ACTIVITYSEARCHSN);
    layoutIdsByResource.put(R.layout.activity_search_tag_detail, LAYOUT_ACTIVITYSEARCHTAGDETAIL);
    layoutIdsByResource.put(R.layout.activity_set_wifi, LAYOUT_ACTIVITYSETWIFI);
    layoutIdsByResource.put(R.layout.activity_share_manage, LAYOUT_ACTIVITYSHAREMANAGE);
    layoutIdsByResource.put(R.layout.activity_share_placement, LAYOUT_ACTIVITYSHAREPLACEMENT);
    layoutIdsByResource.put(R.layout.activity_share_setting, LAYOUT_ACTIVITYSHARESETTING);
    layoutIdsByResource.put(R.layout.activity_update_identity, LAYOUT_ACTIVITYUPDATEIDENTITY);
    layoutIdsByResource.put(R.layout.activity_upload_history, LAYOUT_ACTIVITYUPLOADHISTORY);
    layoutIdsByResource.put(R.layout.activity_video_play, LAYOUT_ACTIVITYVIDEOPLAY);
    layoutIdsByResource.put(R.layout.activity_welcome, LAYOUT_ACTIVITYWELCOME);
    // From here on the keys are fragment layouts, numbers 54 to 74.
    // createActivityOrFragmentBinding handles all of them.
    layoutIdsByResource.put(R.layout.fragment_device, LAYOUT_FRAGMENTDEVICE);
    layoutIdsByResource.put(R.layout.fragment_device_detail, LAYOUT_FRAGMENTDEVICEDETAIL);
    layoutIdsByResource.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    layoutIdsByResource.put(R.layout.fragment_login_account, LAYOUT_FRAGMENTLOGINACCOUNT);
    layoutIdsByResource.put(R.layout.fragment_login_bind_phone, LAYOUT_FRAGMENTLOGINBINDPHONE);
    layoutIdsByResource.put(R.layout.fragment_login_code, LAYOUT_FRAGMENTLOGINCODE);
    layoutIdsByResource.put(R.layout.fragment_login_input_code, LAYOUT_FRAGMENTLOGININPUTCODE);
    layoutIdsByResource.put(R.layout.fragment_login_perfect_info, LAYOUT_FRAGMENTLOGINPERFECTINFO);
    layoutIdsByResource.put(R.layout.fragment_login_reset_password, LAYOUT_FRAGMENTLOGINRESETPASSWORD);
    layoutIdsByResource.put(R.layout.fragment_look_back_play, LAYOUT_FRAGMENTLOOKBACKPLAY);
    layoutIdsByResource.put(R.layout.fragment_member_detail, LAYOUT_FRAGMENTMEMBERDETAIL);
    layoutIdsByResource.put(R.layout.fragment_person, LAYOUT_FRAGMENTPERSON);
    layoutIdsByResource.put(R.layout.fragment_placement_list, LAYOUT_FRAGMENTPLACEMENTLIST);
    layoutIdsByResource.put(R.layout.fragment_project, LAYOUT_FRAGMENTPROJECT);
    layoutIdsByResource.put(R.layout.fragment_project_join, LAYOUT_FRAGMENTPROJECTJOIN);
    layoutIdsByResource.put(R.layout.fragment_project_my, LAYOUT_FRAGMENTPROJECTMY);
    layoutIdsByResource.put(R.layout.fragment_project_recent, LAYOUT_FRAGMENTPROJECTRECENT);
    layoutIdsByResource.put(R.layout.fragment_set_password, LAYOUT_FRAGMENTSETPASSWORD);
    layoutIdsByResource.put(R.layout.fragment_share_manage, LAYOUT_FRAGMENTSHAREMANAGE);
    layoutIdsByResource.put(R.layout.fragment_upload_history_already, LAYOUT_FRAGMENTUPLOADHISTORYALREADY);
    // The order of these puts does not affect lookups, because SparseIntArray keeps its keys
    // sorted and finds them by binary search. Listing them in number order only keeps the table
    // easy to check against the constants.
    layoutIdsByResource.put(R.layout.fragment_upload_history_no, LAYOUT_FRAGMENTUPLOADHISTORYNO);
  }

  /**
   * Builds the binding for one root view. For example, a view inflated from R.layout.activity_main
   * looks up number 28 and passes the tag check. Since (28 - 1) / 50 is 0, createActivityBinding
   * compares the tag with "layout/activity_main_0" and returns a new MainBindingImpl. A resource
   * id that is not in the table returns null without reading the view at all.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an unregistered id, so localizedLayoutId is either 0 or one
    // of 1 to 74. No negative value is ever stored.
    int localizedLayoutId = layoutIdsByResource.get(layoutId);
    // A positive number means the layout is registered here. A layout unknown to this mapper takes
    // the null return at the end instead of throwing.
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts. The view must be non-null on this path, because
      // getTag is called on it directly.
      Object tag = view.getTag();
      // A missing tag fails with RuntimeException before any routing, so both factory methods
      // receive a non-null tag. The tag is typed Object, and only a String equal to an expected
      // literal gets a binding; anything else reaches the IllegalArgumentException in the factory.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are handled in groups of 50 by separate factory methods
      switch((localizedLayoutId - 1) / 50) {
        // With numbers 1 to 74 the quotient is only ever 0 or 1: numbers 1 to 50 give 0 and
        // numbers 51 to 74 give 1. Subtracting 1 first keeps number 50 in group 0. Without it, 50
        // / 50 would send number 50 to group 1, where no case matches it and the result would be
        // null.
        case 0:  {
          return createActivityBinding(bindingComponent, view, localizedLayoutId, tag);
        }
        // Covers numbers 51 to 74. For example, 74 gives 73 / 50 = 1.
        case 1:  {
          return createActivityOrFragmentBinding(bindingComponent, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached only when the resource id is unknown. Every registered number lands in case 0 or
    // case 1, and each factory either returns a binding for its numbers or throws.
    return null;
  }

  /**
   * Handles a layout inflated into several root views. It returns null for a null or empty array.
   * For a registered layout it checks that the first view has a tag and throws if not; otherwise
   * it returns null as well, so no layout here gets a binding through this overload.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // These checks come first so that views[0] below never reads past an empty array or
    // dereferences a null array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdsByResource.get(layoutId);
    // Uses the same registration test as the single-view overload: 0 means unknown and skips the
    // tag check.
    if (localizedLayoutId > 0) {
      // Only the first element's tag is inspected; the other views in the array are not read.
      Object tag = views[0].getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that does not throw ends here, including a registered layout whose first view has
    // a tag.
    return null;
  }

  /**
   * Performs the reverse lookup from a root-view tag string to its R.layout id, returning 0 when
   * the tag is null or unknown. For example, "layout-land/activity_video_play_0" and
   * "layout/activity_video_play_0" both return R.layout.activity_video_play. The orientation is
   * dropped here, and only the factory method, which reads the tag again, tells the two binding
   * classes apart.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning before LayoutTagMap is referenced means a null tag does not cause that nested
    // class to be initialized.
    if (tag == null) {
      return 0;
    }
    // The nested LayoutTagMap is initialized on its first reference, which is this line. Its 75
    // entries are therefore built on the first non-null lookup rather than when the outer class
    // loads.
    Integer tmpVal = LayoutTagMap.layoutIdsByTag.get(tag);
    // HashMap.get yields null for a missing key, and unboxing that directly would throw
    // NullPointerException. The explicit test maps it to 0, the same unknown value that
    // layoutIdsByResource gives.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Names a binding variable id: 0 gives "_all", 1 gives "viewModel", and any other id gives null,
   * because SparseArray.get returns null for an absent key. The first call here also initializes
   * BrNameMap.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return BrNameMap.brNamesById.get(localId);
  }

  /**
   * Builds a new list on each call holding two mappers in this order: the androidx base adapters
   * mapper, then a fresh instance of this class. Both are constructed anew every time. Because
   * this class keeps only static state, the fresh instance answers exactly as the receiver does.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two entries added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.zenlavo.nbox.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds bindings for numbers 1 to 50, and each case accepts exactly one tag string. A
   * registered number with any other tag throws IllegalArgumentException naming the layout and the
   * tag received. Because the literal is the receiver of equals, a tag that is not a String simply
   * fails the comparison and reaches that exception.
   */
  private final ViewDataBinding createActivityBinding(DataBindingComponent bindingComponent, View view, int localizedLayoutId, Object tag) {
      switch(localizedLayoutId) {
        // The expected string is the layout folder, a slash, the layout name and "_0". The root's
        // tag must match it exactly, so renaming a layout file means changing this literal, the
        // resource key in the static block and the LayoutTagMap entry together.
        case  LAYOUT_ACTIVITYADDTYPEDEVICE: {
          if ("layout/activity_add_type_device_0".equals(tag)) {
            return new AddTypeDeviceBindingImpl(bindingComponent, view);
          }
          // For example, a root tagged "layout-land/activity_add_type_device_0" throws here,
          // because only the plain layout folder form is listed for this layout.
          throw new IllegalArgumentException("The tag for activity_add_type_device is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAPPCAMERA: {
          if ("layout/activity_app_camera_0".equals(tag)) {
            // activity_app_camera builds AppCameraControlBindingImpl, so binding class names do
            // not always mirror the layout name. When tracing a layout, follow its constant rather
            // than guessing the class.
            return new AppCameraControlBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_app_camera is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBOX2CREATEPLACEMENT: {
          if ("layout/activity_box2_create_placement_0".equals(tag)) {
            return new Box2CreatePlacementBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_box2_create_placement is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBOX2CREATEPROJECTPLACEMENT: {
          if ("layout/activity_box2_create_project_placement_0".equals(tag)) {
            return new Box2CreateProjectPlacementBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_box2_create_project_placement is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBOX2SETTING: {
          if ("layout/activity_box2_setting_0".equals(tag)) {
            return new Box2SettingBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_box2_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBOX2UPLOADHISTORY: {
          if ("layout/activity_box2_upload_history_0".equals(tag)) {
            return new Box2UploadHistoryBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_box2_upload_history is invalid. Received: " + tag);
        }
        // Only the landscape tag is accepted for this layout. A root tagged with the "layout/"
        // form of the name throws below.
        case  LAYOUT_ACTIVITYBOXRECLIVE: {
          if ("layout-land/activity_box_rec_live_0".equals(tag)) {
            return new BoxRecLiveBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_box_rec_live is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBUYBOX: {
          if ("layout/activity_buy_box_0".equals(tag)) {
            return new BuyBoxBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_buy_box is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCANCELACCOUNT: {
          if ("layout/activity_cancel_account_0".equals(tag)) {
            return new CancelAccountBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_cancel_account is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCANCELSUCCESS: {
          if ("layout/activity_cancel_success_0".equals(tag)) {
            return new CancelSuccessBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_cancel_success is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOMPANYACC: {
          if ("layout/activity_company_acc_0".equals(tag)) {
            return new CompanyAccBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_company_acc is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCREATEBOX2DEVICE: {
          if ("layout/activity_create_box2_device_0".equals(tag)) {
            return new CreateBox2DeviceBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_create_box2_device is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCREATEDEVICE: {
          if ("layout/activity_create_device_0".equals(tag)) {
            return new CreateDeviceBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_create_device is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCREATEPLACEMENT: {
          if ("layout/activity_create_placement_0".equals(tag)) {
            return new CreatePlacementBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_create_placement is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCREATEPROJECT: {
          if ("layout/activity_create_project_0".equals(tag)) {
            // This constructor comes from the databinding package import. Every other binding
            // built in this file is imported from the binding package.
            return new ActivityCreateProjectBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_create_project is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCREATESHARE: {
          if ("layout/activity_create_share_0".equals(tag)) {
            return new CreateShareBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_create_share is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEMO: {
          if ("layout/activity_demo_0".equals(tag)) {
            // Number 17, activity_demo, builds ConstraintLayoutBindingImpl. Here too the class
            // name shares nothing with the layout name.
            return new ConstraintLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_demo is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEVICECONNECT: {
          if ("layout/activity_device_connect_0".equals(tag)) {
            return new DeviceConnectBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_device_connect is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEVICEDETAIL: {
          if ("layout/activity_device_detail_0".equals(tag)) {
            return new DeviceDetailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_device_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEVICESETTING: {
          if ("layout/activity_device_setting_0".equals(tag)) {
            return new DeviceSettingBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_device_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEVICESETTINGEDIT: {
          if ("layout/activity_device_setting_edit_0".equals(tag)) {
            // activity_device_setting_edit builds SettingEditBindingImpl, while
            // activity_device_setting at number 20 builds DeviceSettingBindingImpl. They are
            // separate layouts with separate numbers and tags.
            return new SettingEditBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_device_setting_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINVITEMENBER: {
          // The literal spells the layout name exactly as the resource is named,
          // activity_invite_menber, while the class is InviteMemberBindingImpl. The tag must
          // follow the resource name, not the class name.
          if ("layout/activity_invite_menber_0".equals(tag)) {
            return new InviteMemberBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_invite_menber is invalid. Received: "+ tag);
        }
        case  LAYOUT_ACTIVITYLANDVIDEO: {
          // Follows the same landscape-only rule as number 7: a "layout/" tag for
          // activity_land_video throws below.
          if ("layout-land/activity_land_video_0".equals(tag)) {
            return new LandVideoBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_land_video is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLIVEREC: {
          if ("layout/activity_live_rec_0".equals(tag)) {
            return new LiveRecBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_live_rec is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOCALVIDEO: {
          if ("layout/activity_local_video_0".equals(tag)) {
            return new LocalVideoBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_local_video is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new LoginBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOOKBACK: {
          if ("layout/activity_look_back_0".equals(tag)) {
            return new LookBackBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_look_back is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new MainBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMEMBERMANAGE: {
          if ("layout/activity_member_manage_0".equals(tag)) {
            return new MemberManageBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_member_manage is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMEMBERSHOW: {
          if ("layout/activity_member_show_0".equals(tag)) {
            return new MemberShowBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_member_show is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNOTICE: {
          if ("layout/activity_notice_0".equals(tag)) {
            return new NoticeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_notice is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPERMISSIONINTRODUCE: {
          if ("layout/activity_permission_introduce_0".equals(tag)) {
            return new PermissionIntroduceBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_permission_introduce is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPHONEDEVICE: {
          if ("layout/activity_phone_device_0".equals(tag)) {
            return new PhoneDeviceBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_phone_device is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPHONEDEVICEDETAIL: {
          if ("layout/activity_phone_device_detail_0".equals(tag)) {
            return new PhoneDeviceDetailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_phone_device_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPHONEDEVICESETTING: {
          if ("layout/activity_phone_device_setting_0".equals(tag)) {
            return new PhoneDeviceSettingBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_phone_device_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPHONEUPLOADHISTORY: {
          if ("layout/activity_phone_upload_history_0".equals(tag)) {
            return new PhoneUploadHistoryBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_phone_upload_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPLACEMENTSETTING: {
          if ("layout/activity_placement_setting_0".equals(tag)) {
            return new PlacementSettingBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_placement_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPLACEMENTUPLOAD: {
          if ("layout/activity_placement_upload_0".equals(tag)) {
            return new PlacementUploadBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_placement_upload is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPROJECTDETAIL: {
          if ("layout/activity_project_detail_0".equals(tag)) {
            return new ProjectDetailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_project_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPROJECTSETTING: {
          if ("layout/activity_project_setting_0".equals(tag)) {
            return new ProjectSettingBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_project_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPROTOCOL: {
          if ("layout/activity_protocol_0".equals(tag)) {
            return new ProtocolBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_protocol is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSCANDEVICE: {
          if ("layout/activity_scan_device_0".equals(tag)) {
            return new ScanDeviceBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_scan_device is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCHPROJECT: {
          if ("layout/activity_search_project_0".equals(tag)) {
            return new SearchProjectBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_search_project is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCHSN: {
          if ("layout/activity_search_sn_0".equals(tag)) {
            return new SearchSnBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_search_sn is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCHTAGDETAIL: {
          if ("layout/activity_search_tag_detail_0".equals(tag)) {
            return new SearchTagDetailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_search_tag_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETWIFI: {
          if ("layout/activity_set_wifi_0".equals(tag)) {
            return new SetWifiBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_set_wifi is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHAREMANAGE: {
          if ("layout/activity_share_manage_0".equals(tag)) {
            // The activity layout gets ShareManageBindingImpl; fragment_share_manage gets
            // ShareManageFragmentBindingImpl.
            return new ShareManageBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_share_manage is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHAREPLACEMENT: {
          if ("layout/activity_share_placement_0".equals(tag)) {
            return new SharePlacementBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_share_placement is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHARESETTING: {
          if ("layout/activity_share_setting_0".equals(tag)) {
            return new ShareSettingBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_share_setting is invalid. Received: " + tag);
        }
        // Number 50 is the last case in this method. Numbers 51 and above never reach this method
        // through getDataBinder.
        case  LAYOUT_ACTIVITYUPDATEIDENTITY: {
          if ("layout/activity_update_identity_0".equals(tag)) {
            return new UpdateIdentityBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_update_identity is invalid. Received: " + tag);
        }
      }
    // Not reached through getDataBinder, which passes only numbers 1 to 50, and each of those has
    // a case above. Any other number returns null.
    return null;
  }

  /**
   * Builds bindings for numbers 51 to 74: the three remaining activity layouts, then the 21
   * fragment layouts. It keeps the same contract as createActivityBinding. An exact tag match
   * builds the binding, a registered number with a wrong tag throws IllegalArgumentException, and
   * an unlisted number returns null.
   */
  private final ViewDataBinding createActivityOrFragmentBinding(DataBindingComponent bindingComponent, View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      case  LAYOUT_ACTIVITYUPLOADHISTORY: {
        if ("layout/activity_upload_history_0".equals(tag)) {
          return new UploadHistoryBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_upload_history is invalid. Received: " + tag);
      }
      // This is the only case with two accepted tags. A root tagged "layout/activity_video_play_0"
      // gets VideoPlayBindingImpl, and one tagged "layout-land/activity_video_play_0" gets
      // VideoPlayerBindingImpl. Both share number 52 and one resource id, so the tag alone picks
      // the concrete class the caller receives.
      case  LAYOUT_ACTIVITYVIDEOPLAY: {
        if ("layout/activity_video_play_0".equals(tag)) {
          return new VideoPlayBindingImpl(bindingComponent, view);
        }
        // The order of these two checks does not change the result, since a tag can equal at most
        // one of the two literals.
        if ("layout-land/activity_video_play_0".equals(tag)) {
          return new VideoPlayerBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_video_play is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWELCOME: {
        if ("layout/activity_welcome_0".equals(tag)) {
          return new ActivityWelcomeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_welcome is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDEVICE: {
        if ("layout/fragment_device_0".equals(tag)) {
          return new FragmentDeviceBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_device is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDEVICEDETAIL: {
        if ("layout/fragment_device_detail_0".equals(tag)) {
          return new FragmentDeviceDetailBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_device_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHOME: {
        if ("layout/fragment_home_0".equals(tag)) {
          return new FragmentHomeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLOGINACCOUNT: {
        if ("layout/fragment_login_account_0".equals(tag)) {
          return new FragmentLoginAccountBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_login_account is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLOGINBINDPHONE: {
        if ("layout/fragment_login_bind_phone_0".equals(tag)) {
          return new FragmentLoginBindPhoneBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_login_bind_phone is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLOGINCODE: {
        if ("layout/fragment_login_code_0".equals(tag)) {
          return new FragmentLoginCodeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_login_code is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLOGININPUTCODE: {
        if ("layout/fragment_login_input_code_0".equals(tag)) {
          return new FragmentLoginInputCodeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_login_input_code is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLOGINPERFECTINFO: {
        if ("layout/fragment_login_perfect_info_0".equals(tag)) {
          return new FragmentLoginPerfectInfoBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_login_perfect_info is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLOGINRESETPASSWORD: {
        if ("layout/fragment_login_reset_password_0".equals(tag)) {
          return new FragmentLoginResetPasswordBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_login_reset_password is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLOOKBACKPLAY: {
        if ("layout/fragment_look_back_play_0".equals(tag)) {
          return new FragmentLookBackPlayBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_look_back_play is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMEMBERDETAIL: {
        if ("layout/fragment_member_detail_0".equals(tag)) {
          // fragment_member_detail builds MemberDetailBindingImpl, without the Fragment prefix
          // carried by the class names for numbers 54 to 63. The same holds through number 74.
          return new MemberDetailBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_member_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPERSON: {
        if ("layout/fragment_person_0".equals(tag)) {
          return new PersonBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_person is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPLACEMENTLIST: {
        if ("layout/fragment_placement_list_0".equals(tag)) {
          return new PlacementListBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_placement_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROJECT: {
        if ("layout/fragment_project_0".equals(tag)) {
          return new ProjectBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_project is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROJECTJOIN: {
        if ("layout/fragment_project_join_0".equals(tag)) {
          return new ProjectJoinBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_project_join is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROJECTMY: {
        if ("layout/fragment_project_my_0".equals(tag)) {
          return new ProjectMyBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_project_my is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROJECTRECENT: {
        if ("layout/fragment_project_recent_0".equals(tag)) {
          return new ProjectRecentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_project_recent is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSETPASSWORD: {
        if ("layout/fragment_set_password_0".equals(tag)) {
          return new SetPasswordBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_set_password is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSHAREMANAGE: {
        if ("layout/fragment_share_manage_0".equals(tag)) {
          return new ShareManageFragmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_share_manage is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTUPLOADHISTORYALREADY: {
        if ("layout/fragment_upload_history_already_0".equals(tag)) {
          return new UploadHistoryAlreadyBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_upload_history_already is invalid. Received: " + tag);
      }
      // Number 74 is the highest case. A layout added after it needs a case here whose label is
      // the new constant, plus a matching entry in the static block and in LayoutTagMap.
      case  LAYOUT_FRAGMENTUPLOADHISTORYNO: {
        if ("layout/fragment_upload_history_no_0".equals(tag)) {
          return new UploadHistoryNoBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_upload_history_no is invalid. Received: " + tag);
      }
    }
    // Like the null return in createActivityBinding, this is reached only for numbers outside 51
    // to 74, which getDataBinder never passes here.
    return null;
  }

  /**
   * Holds the names for binding variable ids and is read only by convertBrIdToString. As a nested
   * class, its static block runs on first access rather than when the outer class loads.
   */
  private static class BrNameMap {
    /**
     * Capacity 2 matches the two ids put below.
     */
    static final SparseArray<String> brNamesById = new SparseArray<String>(2);

    static {
      // These two ids, 0 and 1, are the only ones convertBrIdToString can turn into a name.
      brNamesById.put(0, "_all");
      brNamesById.put(1, "viewModel");
    }
  }

  /**
   * Holds the reverse table from tag string to R.layout id and is read only by getLayoutId. It has
   * 75 entries against 74 layouts because activity_video_play is reachable under two tags.
   */
  private static class LayoutTagMap {
    /**
     * Capacity 75 equals the entry count. For a HashMap this is only a starting size, not a limit,
     * so further puts would still succeed.
     */
    static final HashMap<String, Integer> layoutIdsByTag = new HashMap<String, Integer>(75);

    static {
      // Each key must be the exact string that the matching factory case compares with. Each value
      // must be the same R.layout id registered in layoutIdsByResource, so that getLayoutId and
      // getDataBinder agree on the layout.
      layoutIdsByTag.put("layout/activity_add_type_device_0", R.layout.activity_add_type_device);
      layoutIdsByTag.put("layout/activity_app_camera_0", R.layout.activity_app_camera);
      layoutIdsByTag.put("layout/activity_box2_create_placement_0", R.layout.activity_box2_create_placement);
      layoutIdsByTag.put("layout/activity_box2_create_project_placement_0", R.layout.activity_box2_create_project_placement);
      layoutIdsByTag.put("layout/activity_box2_setting_0", R.layout.activity_box2_setting);
      layoutIdsByTag.put("layout/activity_box2_upload_history_0", R.layout.activity_box2_upload_history);
      // Landscape-only layouts, this one and activity_land_video, appear here only under their
      // "layout-land/" key. getLayoutId returns 0 for the "layout/" form of their names.
      layoutIdsByTag.put("layout-land/activity_box_rec_live_0", R.layout.activity_box_rec_live);
      layoutIdsByTag.put("layout/activity_buy_box_0", R.layout.activity_buy_box);
      layoutIdsByTag.put("layout/activity_cancel_account_0", R.layout.activity_cancel_account);
      layoutIdsByTag.put("layout/activity_cancel_success_0", R.layout.activity_cancel_success);
      layoutIdsByTag.put("layout/activity_company_acc_0", R.layout.activity_company_acc);
      layoutIdsByTag.put("layout/activity_create_box2_device_0", R.layout.activity_create_box2_device);
      layoutIdsByTag.put("layout/activity_create_device_0", R.layout.activity_create_device);
      layoutIdsByTag.put("layout/activity_create_placement_0", R.layout.activity_create_placement);
      layoutIdsByTag.put("layout/activity_create_project_0", R.layout.activity_create_project);
      layoutIdsByTag.put("layout/activity_create_share_0", R.layout.activity_create_share);
      layoutIdsByTag.put("layout/activity_demo_0", R.layout.activity_demo);
      layoutIdsByTag.put("layout/activity_device_connect_0", R.layout.activity_device_connect);
      layoutIdsByTag.put("layout/activity_device_detail_0", R.layout.activity_device_detail);
      layoutIdsByTag.put("layout/activity_device_setting_0", R.layout.activity_device_setting);
      layoutIdsByTag.put("layout/activity_device_setting_edit_0", R.layout.activity_device_setting_edit);
      layoutIdsByTag.put("layout/activity_invite_menber_0", R.layout.activity_invite_menber);
      layoutIdsByTag.put("layout-land/activity_land_video_0", R.layout.activity_land_video);
      layoutIdsByTag.put("layout/activity_live_rec_0", R.layout.activity_live_rec);
      layoutIdsByTag.put("layout/activity_local_video_0", R.layout.activity_local_video);
      layoutIdsByTag.put("layout/activity_login_0", R.layout.activity_login);
      layoutIdsByTag.put("layout/activity_look_back_0", R.layout.activity_look_back);
      layoutIdsByTag.put("layout/activity_main_0", R.layout.activity_main);
      layoutIdsByTag.put("layout/activity_member_manage_0", R.layout.activity_member_manage);
      layoutIdsByTag.put("layout/activity_member_show_0", R.layout.activity_member_show);
      layoutIdsByTag.put("layout/activity_notice_0", R.layout.activity_notice);
      layoutIdsByTag.put("layout/activity_permission_introduce_0", R.layout.activity_permission_introduce);
      layoutIdsByTag.put("layout/activity_phone_device_0", R.layout.activity_phone_device);
      layoutIdsByTag.put("layout/activity_phone_device_detail_0", R.layout.activity_phone_device_detail);
      layoutIdsByTag.put("layout/activity_phone_device_setting_0", R.layout.activity_phone_device_setting);
      layoutIdsByTag.put("layout/activity_phone_upload_history_0", R.layout.activity_phone_upload_history);
      layoutIdsByTag.put("layout/activity_placement_setting_0", R.layout.activity_placement_setting);
      layoutIdsByTag.put("layout/activity_placement_upload_0", R.layout.activity_placement_upload);
      layoutIdsByTag.put("layout/activity_project_detail_0", R.layout.activity_project_detail);
      layoutIdsByTag.put("layout/activity_project_setting_0", R.layout.activity_project_setting);
      layoutIdsByTag.put("layout/activity_protocol_0", R.layout.activity_protocol);
      layoutIdsByTag.put("layout/activity_scan_device_0", R.layout.activity_scan_device);
      layoutIdsByTag.put("layout/activity_search_project_0", R.layout.activity_search_project);
      layoutIdsByTag.put("layout/activity_search_sn_0", R.layout.activity_search_sn);
      layoutIdsByTag.put("layout/activity_search_tag_detail_0", R.layout.activity_search_tag_detail);
      layoutIdsByTag.put("layout/activity_set_wifi_0", R.layout.activity_set_wifi);
      layoutIdsByTag.put("layout/activity_share_manage_0", R.layout.activity_share_manage);
      layoutIdsByTag.put("layout/activity_share_placement_0", R.layout.activity_share_placement);
      layoutIdsByTag.put("layout/activity_share_setting_0", R.layout.activity_share_setting);
      layoutIdsByTag.put("layout/activity_update_identity_0", R.layout.activity_update_identity);
      layoutIdsByTag.put("layout/activity_upload_history_0", R.layout.activity_upload_history);
      // Two keys share one value here: both orientations of activity_video_play resolve to the
      // same resource id, matching the two-tag case for number 52.
      layoutIdsByTag.put("layout/activity_video_play_0", R.layout.activity_video_play);
      layoutIdsByTag.put("layout-land/activity_video_play_0", R.layout.activity_video_play);
      layoutIdsByTag.put("layout/activity_welcome_0", R.layout.activity_welcome);
      layoutIdsByTag.put("layout/fragment_device_0", R.layout.fragment_device);
      layoutIdsByTag.put("layout/fragment_device_detail_0", R.layout.fragment_device_detail);
      layoutIdsByTag.put("layout/fragment_home_0", R.layout.fragment_home);
      layoutIdsByTag.put("layout/fragment_login_account_0", R.layout.fragment_login_account);
      layoutIdsByTag.put("layout/fragment_login_bind_phone_0", R.layout.fragment_login_bind_phone);
      layoutIdsByTag.put("layout/fragment_login_code_0", R.layout.fragment_login_code);
      layoutIdsByTag.put("layout/fragment_login_input_code_0", R.layout.fragment_login_input_code);
      layoutIdsByTag.put("layout/fragment_login_perfect_info_0", R.layout.fragment_login_perfect_info);
      layoutIdsByTag.put("layout/fragment_login_reset_password_0", R.layout.fragment_login_reset_password);
      layoutIdsByTag.put("layout/fragment_look_back_play_0", R.layout.fragment_look_back_play);
      layoutIdsByTag.put("layout/fragment_member_detail_0", R.layout.fragment_member_detail);
      layoutIdsByTag.put("layout/fragment_person_0", R.layout.fragment_person);
      layoutIdsByTag.put("layout/fragment_placement_list_0", R.layout.fragment_placement_list);
      layoutIdsByTag.put("layout/fragment_project_0", R.layout.fragment_project);
      layoutIdsByTag.put("layout/fragment_project_join_0", R.layout.fragment_project_join);
      layoutIdsByTag.put("layout/fragment_project_my_0", R.layout.fragment_project_my);
      layoutIdsByTag.put("layout/fragment_project_recent_0", R.layout.fragment_project_recent);
      layoutIdsByTag.put("layout/fragment_set_password_0", R.layout.fragment_set_password);
      layoutIdsByTag.put("layout/fragment_share_manage_0", R.layout.fragment_share_manage);
      layoutIdsByTag.put("layout/fragment_upload_history_already_0", R.layout.fragment_upload_history_already);
      layoutIdsByTag.put("layout/fragment_upload_history_no_0", R.layout.fragment_upload_history_no);
    }
  }
}
