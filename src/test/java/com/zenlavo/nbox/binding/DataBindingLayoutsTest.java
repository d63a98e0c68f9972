/*
 * Checks each layout listed in LAYOUTS against the app's data binding setup, all inside one
 * Robolectric test. It builds one AppCompat activity with the app theme and takes its
 * LayoutInflater, then inflates every layout by its resource name through DataBindingUtil. For
 * each layout it checks three things: a binding comes back, the binding's runtime class has the
 * expected simple name, and every public View field from that class up to ViewDataBinding is
 * non-null. Each failure message starts with the layout name, or with the layout and field name,
 * so a broken entry is easy to find.
 */
package com.zenlavo.nbox.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;


import com.zenlavo.nbox.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Every layout of the app's binding mapper inflates through DataBindingUtil into the binding class
 * that the mapper names for it, with every view that binding holds found by id and of its class.
 */
@RunWith(RobolectricTestRunner.class)
public class DataBindingLayoutsTest {
    /** Layout name and the binding class the mapper builds for it. */
    private static final String[][] LAYOUTS = {
            {"activity_add_type_device", "AddTypeDeviceBindingImpl"},
            {"activity_app_camera", "AppCameraControlBindingImpl"},
            {"activity_box2_create_placement", "Box2CreatePlacementBindingImpl"},
            {"activity_box2_create_project_placement", "Box2CreateProjectPlacementBindingImpl"},
            {"activity_box2_setting", "Box2SettingBindingImpl"},
            {"activity_box2_upload_history", "Box2UploadHistoryBindingImpl"},
            {"activity_box_rec_live", "BoxRecLiveBindingImpl"},
            {"activity_buy_box", "BuyBoxBindingImpl"},
            {"activity_cancel_account", "CancelAccountBindingImpl"},
            {"activity_cancel_success", "CancelSuccessBindingImpl"},
            {"activity_company_acc", "CompanyAccBindingImpl"},
            {"activity_create_box2_device", "CreateBox2DeviceBindingImpl"},
            {"activity_create_device", "CreateDeviceBindingImpl"},
            {"activity_create_placement", "CreatePlacementBindingImpl"},
            {"activity_create_project", "ActivityCreateProjectBindingImpl"},
            {"activity_create_share", "CreateShareBindingImpl"},
            {"activity_demo", "ConstraintLayoutBindingImpl"},
            {"activity_device_connect", "DeviceConnectBindingImpl"},
            {"activity_device_detail", "DeviceDetailBindingImpl"},
            {"activity_device_setting", "DeviceSettingBindingImpl"},
            {"activity_device_setting_edit", "SettingEditBindingImpl"},
            {"activity_invite_menber", "InviteMemberBindingImpl"},
            {"activity_land_video", "LandVideoBindingImpl"},
            {"activity_live_rec", "LiveRecBindingImpl"},
            {"activity_local_video", "LocalVideoBindingImpl"},
            {"activity_login", "LoginBindingImpl"},
            {"activity_look_back", "LookBackBindingImpl"},
            {"activity_main", "MainBindingImpl"},
            {"activity_member_manage", "MemberManageBindingImpl"},
            {"activity_member_show", "MemberShowBindingImpl"},
            {"activity_notice", "NoticeBindingImpl"},
            {"activity_permission_introduce", "PermissionIntroduceBindingImpl"},
            {"activity_phone_device", "PhoneDeviceBindingImpl"},
            {"activity_phone_device_detail", "PhoneDeviceDetailBindingImpl"},
            {"activity_phone_device_setting", "PhoneDeviceSettingBindingImpl"},
            {"activity_phone_upload_history", "PhoneUploadHistoryBindingImpl"},
            {"activity_placement_setting", "PlacementSettingBindingImpl"},
            {"activity_placement_upload", "PlacementUploadBindingImpl"},
            {"activity_project_detail", "ProjectDetailBindingImpl"},
            {"activity_project_setting", "ProjectSettingBindingImpl"},
            {"activity_protocol", "ProtocolBindingImpl"},
            {"activity_scan_device", "ScanDeviceBindingImpl"},
            {"activity_search_project", "SearchProjectBindingImpl"},
            {"activity_search_sn", "SearchSnBindingImpl"},
            {"activity_search_tag_detail", "SearchTagDetailBindingImpl"},
            {"activity_set_wifi", "SetWifiBindingImpl"},
            {"activity_share_manage", "ShareManageBindingImpl"},
            {"activity_share_placement", "SharePlacementBindingImpl"},
            {"activity_share_setting", "ShareSettingBindingImpl"},
            {"activity_update_identity", "UpdateIdentityBindingImpl"},
            {"activity_upload_history", "UploadHistoryBindingImpl"},
            {"activity_video_play", "VideoPlayBindingImpl"},
            {"activity_welcome", "ActivityWelcomeBindingImpl"},
            {"fragment_device", "FragmentDeviceBindingImpl"},
            {"fragment_device_detail", "FragmentDeviceDetailBindingImpl"},
            {"fragment_home", "FragmentHomeBindingImpl"},
            {"fragment_login_account", "FragmentLoginAccountBindingImpl"},
            {"fragment_login_bind_phone", "FragmentLoginBindPhoneBindingImpl"},
            {"fragment_login_code", "FragmentLoginCodeBindingImpl"},
            {"fragment_login_input_code", "FragmentLoginInputCodeBindingImpl"},
            {"fragment_login_perfect_info", "FragmentLoginPerfectInfoBindingImpl"},
            {"fragment_login_reset_password", "FragmentLoginResetPasswordBindingImpl"},
            {"fragment_look_back_play", "FragmentLookBackPlayBindingImpl"},
            {"fragment_member_detail", "MemberDetailBindingImpl"},
            {"fragment_person", "PersonBindingImpl"},
            {"fragment_placement_list", "PlacementListBindingImpl"},
            {"fragment_project", "ProjectBindingImpl"},
            {"fragment_project_join", "ProjectJoinBindingImpl"},
            {"fragment_project_my", "ProjectMyBindingImpl"},
            {"fragment_project_recent", "ProjectRecentBindingImpl"},
            {"fragment_set_password", "SetPasswordBindingImpl"},
            {"fragment_share_manage", "ShareManageFragmentBindingImpl"},
            {"fragment_upload_history_already", "UploadHistoryAlreadyBindingImpl"},
            {"fragment_upload_history_no", "UploadHistoryNoBindingImpl"},
    };

    /**
     * The activity is shared by all entries, so every layout inflates against the same theme and
     * resources; the loop stops at the first failing assertion, and later layouts are then not
     * checked.
     */
    @Test
    public void everyMappedLayoutInflatesToItsBindingWithItsViews() throws Exception {
        // An activity's inflater: activity_login hosts its navigation fragment.
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // controller.get() gives the activity before any lifecycle call, which is the only point
        // where setTheme still takes effect for create().
        AppCompatActivity context = controller.get();
        // AppTheme is set before create() because AppCompat views in the layouts need an AppCompat
        // theme when they are inflated.
        context.setTheme(R.style.AppTheme);
        // create() gives the activity a window and a fragment manager. A layout that hosts a
        // navigation fragment, such as activity_login, needs both when it inflates.
        controller.create();
        // The activity's own inflater is used instead of one from the application context, so
        // fragments and themed attributes resolve against the activity.
        LayoutInflater inflater = context.getLayoutInflater();
        for (String[] entry : LAYOUTS) {
            // Looks up the id by its name string. A name missing from the app's resources yields
            // 0, and the inflate below then cannot load it.
            int layoutId = context.getResources().getIdentifier(entry[0], "layout", context.getPackageName());
            // The view is inflated with no parent and is not attached. DataBindingUtil returns
            // null when the layout is not a data binding layout, and the next assertion then names
            // it.
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, layoutId, null, false);
            assertNotNull(entry[0], binding);
            // Compares simple names only, e.g. "activity_main" must give a class named
            // MainBindingImpl; the package is not checked.
            assertEquals(entry[0], entry[1], binding.getClass().getSimpleName());
            // Walks from the generated Impl class up through its abstract binding class; the view
            // fields usually sit in the abstract parent. The loop stops before ViewDataBinding's
            // own fields, which are not views of the layout.
            for (Class<?> c = binding.getClass(); c != ViewDataBinding.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    // Only public View-typed fields count. Non-public fields are skipped, and
                    // because only public ones are read, field.get needs no setAccessible.
                    if (View.class.isAssignableFrom(field.getType()) && Modifier.isPublic(field.getModifiers())) {
                        // A null here means the binding did not find a view with that id in the
                        // inflated layout; the message is e.g. "activity_main.navView".
                        assertNotNull(entry[0] + "." + field.getName(), field.get(binding));
                    }
                }
            }
        }
    }
}
