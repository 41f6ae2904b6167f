/*
 * Maps Android layout resource ids to their view binding classes, so that a tagged root view can
 * be wrapped in the right binding object. Layout ids are first translated to compact local ids 1
 * to 37 through INTERNAL_LAYOUT_ID_LOOKUP, and then a switch on the local id checks the view's tag
 * string before building the matching binding. The reverse direction, tag string to layout id,
 * goes through the InnerLayoutIdLookup map, and binding variable ids go to names through
 * InnerBrLookup. Both nested lookups and the outer table are filled once in static initializers
 * and only read afterwards. collectDependencies hands the base adapters mapper to the caller as a
 * further mapper.
 */
package com.calritia.app.bsafe;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calritia.app.bsafe.databinding.ActivityTimerBindingImpl;
import com.calritia.app.bsafe.databinding.FragmentActiveAlarmBindingImpl;
import com.calritia.app.bsafe.databinding.FragmentAlarmStreamerBindingImpl;
import com.calritia.app.bsafe.databinding.FragmentAlarmWatcherBindingImpl;
import com.calritia.app.bsafe.databinding.FragmentChangePasswordBindingImpl;
import com.calritia.app.bsafe.databinding.FragmentChooseFollowMeGuardiansBindingImpl;
import com.calritia.app.bsafe.databinding.FragmentContactsBindingImpl;
import com.calritia.app.bsafe.databinding.FragmentCountdownTimerBindingImpl;
import com.calritia.app.bsafe.databinding.FragmentCouponBindingImpl;
import com.calritia.app.bsafe.databinding.FragmentEnterPasswordBindingImpl;
import com.calritia.app.bsafe.databinding.FragmentFakeCallBindingImpl;
import com.calritia.app.bsafe.databinding.FragmentFakeCallBlackscreenBindingImpl;
import com.calritia.app.bsafe.databinding.FragmentFakeCallChooseDelayBindingImpl;
import com.calritia.app.bsafe.databinding.FragmentFakeCallIncallBindingImpl;
import com.calritia.app.bsafe.databinding.FragmentFinishRegistrationBindingImpl;
import com.calritia.app.bsafe.databinding.FragmentFollowMeAddGuardiansBindingImpl;
import com.calritia.app.bsafe.databinding.FragmentFollowMeToolbarBindingImpl;
import com.calritia.app.bsafe.databinding.FragmentGuardianInvitationBindingImpl;
import com.calritia.app.bsafe.databinding.FragmentGuardiansBindingImpl;
import com.calritia.app.bsafe.databinding.FragmentHelpBindingImpl;
import com.calritia.app.bsafe.databinding.FragmentHistoryBindingImpl;
import com.calritia.app.bsafe.databinding.FragmentImHereCheckedInBindingImpl;
import com.calritia.app.bsafe.databinding.FragmentInfoPanelBindingImpl;
import com.calritia.app.bsafe.databinding.FragmentLoginTourBindingImpl;
import com.calritia.app.bsafe.databinding.FragmentMainBindingImpl;
import com.calritia.app.bsafe.databinding.FragmentMainDialogBindingImpl;
import com.calritia.app.bsafe.databinding.FragmentMapBindingImpl;
import com.calritia.app.bsafe.databinding.FragmentMenuVideosoundBindingImpl;
import com.calritia.app.bsafe.databinding.FragmentProfileBindingImpl;
import com.calritia.app.bsafe.databinding.FragmentSalesBindingImpl;
import com.calritia.app.bsafe.databinding.FragmentSettingsBindingImpl;
import com.calritia.app.bsafe.databinding.FragmentShareBindingImpl;
import com.calritia.app.bsafe.databinding.FragmentShareLocationBindingImpl;
import com.calritia.app.bsafe.databinding.FragmentSubscriptionBindingImpl;
import com.calritia.app.bsafe.databinding.FragmentVoiceActivationBindingImpl;
import com.calritia.app.bsafe.databinding.FragmentVoiceActivationRemoveNotifyBindingImpl;
import com.calritia.app.bsafe.databinding.FragmentWebviewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Answers the binding lookups declared by DataBinderMapper for 37 layouts. It keeps no instance
 * state, so every instance gives the same answers from the shared static tables.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1, not 0, because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder reads 0 as "not a layout of this mapper". Renumbering so that any layout gets 0
   * would make that layout unreachable.
   */
  private static final int LAYOUT_ACTIVITYTIMER = 1;

  /**
   * Each constant is used twice: as the value stored in INTERNAL_LAYOUT_ID_LOOKUP and as a case
   * label in getDataBinder. The two must stay paired, or a layout will be matched to the wrong
   * binding class.
   */
  private static final int LAYOUT_FRAGMENTACTIVEALARM = 2;

  private static final int LAYOUT_FRAGMENTALARMSTREAMER = 3;

  private static final int LAYOUT_FRAGMENTALARMWATCHER = 4;

  private static final int LAYOUT_FRAGMENTCHANGEPASSWORD = 5;

  private static final int LAYOUT_FRAGMENTCHOOSEFOLLOWMEGUARDIANS = 6;

  private static final int LAYOUT_FRAGMENTCONTACTS = 7;

  private static final int LAYOUT_FRAGMENTCOUNTDOWNTIMER = 8;

  private static final int LAYOUT_FRAGMENTCOUPON = 9;

  private static final int LAYOUT_FRAGMENTENTERPASSWORD = 10;

  private static final int LAYOUT_FRAGMENTFAKECALL = 11;

  private static final int LAYOUT_FRAGMENTFAKECALLBLACKSCREEN = 12;

  private static final int LAYOUT_FRAGMENTFAKECALLCHOOSEDELAY = 13;

  private static final int LAYOUT_FRAGMENTFAKECALLINCALL = 14;

  private static final int LAYOUT_FRAGMENTFINISHREGISTRATION = 15;

  /**
   * The local ids run without gaps from 1 to 37. A new layout needs the next free number, a put in
   * the static block below, a switch case and an InnerLayoutIdLookup entry.
   */
  private static final int LAYOUT_FRAGMENTFOLLOWMEADDGUARDIANS = 16;

  private static final int LAYOUT_FRAGMENTFOLLOWMETOOLBAR = 17;

  private static final int LAYOUT_FRAGMENTGUARDIANINVITATION = 18;

  private static final int LAYOUT_FRAGMENTGUARDIANS = 19;

  private static final int LAYOUT_FRAGMENTHELP = 20;

  private static final int LAYOUT_FRAGMENTHISTORY = 21;

  private static final int LAYOUT_FRAGMENTIMHERECHECKEDIN = 22;

  private static final int LAYOUT_FRAGMENTINFOPANEL = 23;

  private static final int LAYOUT_FRAGMENTLOGINTOUR = 24;

  private static final int LAYOUT_FRAGMENTMAIN = 25;

  private static final int LAYOUT_FRAGMENTMAINDIALOG = 26;

  private static final int LAYOUT_FRAGMENTMAP = 27;

  private static final int LAYOUT_FRAGMENTMENUVIDEOSOUND = 28;

  private static final int LAYOUT_FRAGMENTPROFILE = 29;

  private static final int LAYOUT_FRAGMENTSALES = 30;

  private static final int LAYOUT_FRAGMENTSETTINGS = 31;

  private static final int LAYOUT_FRAGMENTSHARE = 32;

  private static final int LAYOUT_FRAGMENTSHARELOCATION = 33;

  private static final int LAYOUT_FRAGMENTSUBSCRIPTION = 34;

  private static final int LAYOUT_FRAGMENTVOICEACTIVATION = 35;

  private static final int LAYOUT_FRAGMENTVOICEACTIVATIONREMOVENOTIFY = 36;

  /**
   * The highest local id, 37, equals the number of layouts and the initial capacities of both
   * lookup tables.
   */
  private static final int LAYOUT_FRAGMENTWEBVIEW = 37;

  /**
   * Translates R.layout resource ids, which are large and sparse, into the small local ids the
   * switch runs on. Initial capacity 37 holds all entries, so the static block never grows the
   * arrays.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(37);

  static {
    // Key is the resource id and value is the local constant. Every R.layout id here also appears
    // as a value in InnerLayoutIdLookup, which keeps the forward and reverse lookups in step.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_timer, LAYOUT_ACTIVITYTIMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_active_alarm, LAYOUT_FRAGMENTACTIVEALARM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_alarm_streamer, LAYOUT_FRAGMENTALARMSTREAMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_alarm_watcher, LAYOUT_FRAGMENTALARMWATCHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_change_password, LAYOUT_FRAGMENTCHANGEPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_choose_follow_me_guardians, LAYOUT_FRAGMENTCHOOSEFOLLOWMEGUARDIANS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_contacts, LAYOUT_FRAGMENTCONTACTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_countdown_timer, LAYOUT_FRAGMENTCOUNTDOWNTIMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_coupon, LAYOUT_FRAGMENTCOUPON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_enter_password, LAYOUT_FRAGMENTENTERPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_fake_call, LAYOUT_FRAGMENTFAKECALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_fake_call_blackscreen, LAYOUT_FRAGMENTFAKECALLBLACKSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_fake_call_choose_delay, LAYOUT_FRAGMENTFAKECALLCHOOSEDELAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_fake_call_incall, LAYOUT_FRAGMENTFAKECALLINCALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_finish_registration, LAYOUT_FRAGMENTFINISHREGISTRATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_follow_me_add_guardians, LAYOUT_FRAGMENTFOLLOWMEADDGUARDIANS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_follow_me_toolbar, LAYOUT_FRAGMENTFOLLOWMETOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_guardian_invitation, LAYOUT_FRAGMENTGUARDIANINVITATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_guardians, LAYOUT_FRAGMENTGUARDIANS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_help, LAYOUT_FRAGMENTHELP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_history, LAYOUT_FRAGMENTHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_im_here_checked_in, LAYOUT_FRAGMENTIMHERECHECKEDIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_info_panel, LAYOUT_FRAGMENTINFOPANEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login_tour, LAYOUT_FRAGMENTLOGINTOUR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main, LAYOUT_FRAGMENTMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_dialog, LAYOUT_FRAGMENTMAINDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_map, LAYOUT_FRAGMENTMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_menu_videosound, LAYOUT_FRAGMENTMENUVIDEOSOUND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile, LAYOUT_FRAGMENTPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sales, LAYOUT_FRAGMENTSALES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_settings, LAYOUT_FRAGMENTSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_share, LAYOUT_FRAGMENTSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_share_location, LAYOUT_FRAGMENTSHARELOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_subscription, LAYOUT_FRAGMENTSUBSCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_voice_activation, LAYOUT_FRAGMENTVOICEACTIVATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_voice_activation_remove_notify, LAYOUT_FRAGMENTVOICEACTIVATIONREMOVENOTIFY);
    // The last put completes the table before any method can run, because the static initializer
    // finishes during class initialization, ahead of the first call.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_webview, LAYOUT_FRAGMENTWEBVIEW);
  }

  /**
   * Builds the binding for a single root view. It gives null when layoutId is not one of the 37
   * layouts here. It throws when the view has no tag or carries a tag for a different layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For a known id, such as R.layout.fragment_map, this gives 27. For any other id the
    // SparseIntArray default of 0 comes back, the branch below is skipped, and the method returns
    // null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag on the root view names the layout variant that was inflated, in the form
      // "layout/<name>_0". It is compared as a whole string, so a tag that differs only in the
      // suffix is rejected.
      final Object tag = view.getTag();
      // A missing tag is checked once, before the switch. The message is then the same for every
      // layout, and the equals calls below never see null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // There is no default branch. The lookup only yields values 1 to 37, and each of them has a
      // case, so for a known layout id control never falls out of the switch.
      switch(localizedLayoutId) {
        // Each case follows the same pattern: return the binding if the tag matches exactly,
        // otherwise throw. A tagged view of a known layout therefore never yields null.
        case  LAYOUT_ACTIVITYTIMER: {
          // Trace: layoutId R.layout.activity_timer gives local id 1. A tag of
          // "layout/activity_timer_0" then returns an ActivityTimerBindingImpl, while a tag such
          // as "layout/fragment_map_0" reaches the throw below.
          if ("layout/activity_timer_0".equals(tag)) {
            return new ActivityTimerBindingImpl(component, view);
          }
          // The received tag is put into the message, so a layout inflated with the wrong id, or a
          // view reused across layouts, shows which tag was actually found.
          throw new IllegalArgumentException("The tag for activity_timer is invalid. Received: " + tag);
        }
        // The string literal in each case must equal the matching key in InnerLayoutIdLookup.
        // getLayoutId maps that same string back to the layout id used here.
        case  LAYOUT_FRAGMENTACTIVEALARM: {
          if ("layout/fragment_active_alarm_0".equals(tag)) {
            return new FragmentActiveAlarmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_active_alarm is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTALARMSTREAMER: {
          if ("layout/fragment_alarm_streamer_0".equals(tag)) {
            return new FragmentAlarmStreamerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_alarm_streamer is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTALARMWATCHER: {
          if ("layout/fragment_alarm_watcher_0".equals(tag)) {
            return new FragmentAlarmWatcherBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_alarm_watcher is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHANGEPASSWORD: {
          if ("layout/fragment_change_password_0".equals(tag)) {
            return new FragmentChangePasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_change_password is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHOOSEFOLLOWMEGUARDIANS: {
          if ("layout/fragment_choose_follow_me_guardians_0".equals(tag)) {
            return new FragmentChooseFollowMeGuardiansBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_choose_follow_me_guardians is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONTACTS: {
          if ("layout/fragment_contacts_0".equals(tag)) {
            return new FragmentContactsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_contacts is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOUNTDOWNTIMER: {
          if ("layout/fragment_countdown_timer_0".equals(tag)) {
            return new FragmentCountdownTimerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_countdown_timer is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOUPON: {
          if ("layout/fragment_coupon_0".equals(tag)) {
            return new FragmentCouponBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_coupon is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTENTERPASSWORD: {
          if ("layout/fragment_enter_password_0".equals(tag)) {
            return new FragmentEnterPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_enter_password is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFAKECALL: {
          if ("layout/fragment_fake_call_0".equals(tag)) {
            return new FragmentFakeCallBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_fake_call is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFAKECALLBLACKSCREEN: {
          if ("layout/fragment_fake_call_blackscreen_0".equals(tag)) {
            return new FragmentFakeCallBlackscreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_fake_call_blackscreen is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFAKECALLCHOOSEDELAY: {
          if ("layout/fragment_fake_call_choose_delay_0".equals(tag)) {
            return new FragmentFakeCallChooseDelayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_fake_call_choose_delay is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFAKECALLINCALL: {
          if ("layout/fragment_fake_call_incall_0".equals(tag)) {
            return new FragmentFakeCallIncallBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_fake_call_incall is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFINISHREGISTRATION: {
          if ("layout/fragment_finish_registration_0".equals(tag)) {
            return new FragmentFinishRegistrationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_finish_registration is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFOLLOWMEADDGUARDIANS: {
          if ("layout/fragment_follow_me_add_guardians_0".equals(tag)) {
            return new FragmentFollowMeAddGuardiansBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_follow_me_add_guardians is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFOLLOWMETOOLBAR: {
          if ("layout/fragment_follow_me_toolbar_0".equals(tag)) {
            return new FragmentFollowMeToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_follow_me_toolbar is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGUARDIANINVITATION: {
          if ("layout/fragment_guardian_invitation_0".equals(tag)) {
            return new FragmentGuardianInvitationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_guardian_invitation is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGUARDIANS: {
          if ("layout/fragment_guardians_0".equals(tag)) {
            return new FragmentGuardiansBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_guardians is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHELP: {
          if ("layout/fragment_help_0".equals(tag)) {
            return new FragmentHelpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_help is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHISTORY: {
          if ("layout/fragment_history_0".equals(tag)) {
            return new FragmentHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_history is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTIMHERECHECKEDIN: {
          if ("layout/fragment_im_here_checked_in_0".equals(tag)) {
            return new FragmentImHereCheckedInBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_im_here_checked_in is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINFOPANEL: {
          if ("layout/fragment_info_panel_0".equals(tag)) {
            return new FragmentInfoPanelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_info_panel is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGINTOUR: {
          if ("layout/fragment_login_tour_0".equals(tag)) {
            return new FragmentLoginTourBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login_tour is invalid. Received: " + tag);
        }
        // fragment_main and fragment_main_dialog are separate layouts, each with its own local id,
        // tag and binding class. A prefix match would confuse them, but the exact equals check
        // keeps them apart.
        case  LAYOUT_FRAGMENTMAIN: {
          if ("layout/fragment_main_0".equals(tag)) {
            return new FragmentMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAINDIALOG: {
          if ("layout/fragment_main_dialog_0".equals(tag)) {
            return new FragmentMainDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAP: {
          if ("layout/fragment_map_0".equals(tag)) {
            return new FragmentMapBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_map is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMENUVIDEOSOUND: {
          if ("layout/fragment_menu_videosound_0".equals(tag)) {
            return new FragmentMenuVideosoundBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_menu_videosound is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROFILE: {
          if ("layout/fragment_profile_0".equals(tag)) {
            return new FragmentProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSALES: {
          if ("layout/fragment_sales_0".equals(tag)) {
            return new FragmentSalesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sales is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTINGS: {
          if ("layout/fragment_settings_0".equals(tag)) {
            return new FragmentSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHARE: {
          if ("layout/fragment_share_0".equals(tag)) {
            return new FragmentShareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_share is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHARELOCATION: {
          if ("layout/fragment_share_location_0".equals(tag)) {
            return new FragmentShareLocationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_share_location is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSUBSCRIPTION: {
          if ("layout/fragment_subscription_0".equals(tag)) {
            return new FragmentSubscriptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_subscription is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVOICEACTIVATION: {
          if ("layout/fragment_voice_activation_0".equals(tag)) {
            return new FragmentVoiceActivationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_voice_activation is invalid. Received: " + tag);
        }
        // Tag "layout/fragment_voice_activation_remove_notify_0" is a distinct string from the
        // fragment_voice_activation tag, so exact comparison chooses the right case even though
        // one name starts with the other.
        case  LAYOUT_FRAGMENTVOICEACTIVATIONREMOVENOTIFY: {
          if ("layout/fragment_voice_activation_remove_notify_0".equals(tag)) {
            return new FragmentVoiceActivationRemoveNotifyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_voice_activation_remove_notify is invalid. Received: " + tag);
        }
        // This is the last case and uses local id 37, the top of the range filled by the static
        // block.
        case  LAYOUT_FRAGMENTWEBVIEW: {
          if ("layout/fragment_webview_0".equals(tag)) {
            return new FragmentWebviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_webview is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the lookup gave 0, meaning the layout id belongs to no layout of this
    // mapper. null tells the caller that this mapper does not handle it.
    return null;
  }

  /**
   * Multi-view variant for layouts whose root holds several views. Only the first view's tag is
   * read.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This guard runs before views[0] is read, so a null or empty array returns null instead of
    // throwing an index or null pointer exception.
    if(views == null || views.length == 0) {
      return null;
    }
    // The lookup and the > 0 test work as in the single-view method. Ids outside the 37 layouts
    // return null without the tag being read.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is tagged and checked here. The other views in the array are not examined by
      // this method.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // For a known layout id, a first view without a tag throws, matching the single-view
        // method's message.
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases. So for a known layout id with a tagged first view, control passes
      // straight to the final return null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a view tag string to its R.layout id, using 0 for "unknown".
   */
  @Override
  public int getLayoutId(String tag) {
    // Handled before the map lookup so that a null tag gives 0, the same answer as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // The map holds boxed Integers, and get returns null for absent keys. For example,
    // "layout/fragment_map_0" yields R.layout.fragment_map, while "layout/unknown_0" yields null
    // and so 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check must come before unboxing; returning tmpVal directly when it is null would
    // throw a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Gives the name registered for a binding variable id. Ids without an entry return null, since
   * SparseArray.get defaults to null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Example: localId 3 gives "viewModel", and localId 5 or -1 gives null because only keys 0 to
    // 4 are stored.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns the mappers whose layouts and variables this one does not cover. A new list is built
   * on each call, so callers may change it without affecting later calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single dependency added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A new base adapters mapper instance is created on every call rather than kept in a field.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the variable-id-to-name table in its own nested class. Java initializes a nested class
   * on first use, so the table is only built when convertBrIdToString first runs.
   */
  private static class InnerBrLookup {
    /**
     * Initial capacity 5 matches the five entries put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      // Id 0 is stored under "_all", next to the named variables with ids 1 to 4. The ids are
      // contiguous and sorted, which matches SparseArray's key ordering.
      sKeys.put(0, "_all");
      // The names are listed alphabetically by id, so a new variable placed in the middle would
      // shift every later id. Callers that cache these ids would then get different names.
      sKeys.put(1, "callerName");
      sKeys.put(2, "twilioCredentials");
      sKeys.put(3, "viewModel");
      sKeys.put(4, "watch");
    }
  }

  /**
   * Reverse of the tag checks in getDataBinder: each key is exactly the tag string tested in the
   * matching switch case, and each value is that case's R.layout id. Like InnerBrLookup, it is
   * filled on first use, when getLayoutId first runs.
   */
  private static class InnerLayoutIdLookup {
    /**
     * An initial capacity of 37 rounds up to a 64-bucket table with a resize threshold of 48, so
     * all 37 entries fit without rehashing.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(37);

    static {
      // The "_0" suffix is part of the key. A lookup must pass the full tag, suffix included;
      // "layout/activity_timer" alone returns 0 from getLayoutId.
      sKeys.put("layout/activity_timer_0", R.layout.activity_timer);
      sKeys.put("layout/fragment_active_alarm_0", R.layout.fragment_active_alarm);
      sKeys.put("layout/fragment_alarm_streamer_0", R.layout.fragment_alarm_streamer);
      sKeys.put("layout/fragment_alarm_watcher_0", R.layout.fragment_alarm_watcher);
      sKeys.put("layout/fragment_change_password_0", R.layout.fragment_change_password);
      sKeys.put("layout/fragment_choose_follow_me_guardians_0", R.layout.fragment_choose_follow_me_guardians);
      sKeys.put("layout/fragment_contacts_0", R.layout.fragment_contacts);
      sKeys.put("layout/fragment_countdown_timer_0", R.layout.fragment_countdown_timer);
      sKeys.put("layout/fragment_coupon_0", R.layout.fragment_coupon);
      sKeys.put("layout/fragment_enter_password_0", R.layout.fragment_enter_password);
      sKeys.put("layout/fragment_fake_call_0", R.layout.fragment_fake_call);
      sKeys.put("layout/fragment_fake_call_blackscreen_0", R.layout.fragment_fake_call_blackscreen);
      sKeys.put("layout/fragment_fake_call_choose_delay_0", R.layout.fragment_fake_call_choose_delay);
      sKeys.put("layout/fragment_fake_call_incall_0", R.layout.fragment_fake_call_incall);
      sKeys.put("layout/fragment_finish_registration_0", R.layout.fragment_finish_registration);
      sKeys.put("layout/fragment_follow_me_add_guardians_0", R.layout.fragment_follow_me_add_guardians);
      sKeys.put("layout/fragment_follow_me_toolbar_0", R.layout.fragment_follow_me_toolbar);
      sKeys.put("layout/fragment_guardian_invitation_0", R.layout.fragment_guardian_invitation);
      sKeys.put("layout/fragment_guardians_0", R.layout.fragment_guardians);
      sKeys.put("layout/fragment_help_0", R.layout.fragment_help);
      sKeys.put("layout/fragment_history_0", R.layout.fragment_history);
      sKeys.put("layout/fragment_im_here_checked_in_0", R.layout.fragment_im_here_checked_in);
      sKeys.put("layout/fragment_info_panel_0", R.layout.fragment_info_panel);
      sKeys.put("layout/fragment_login_tour_0", R.layout.fragment_login_tour);
      // Keys "layout/fragment_main_0" and "layout/fragment_main_dialog_0" are separate entries.
      // HashMap matches only whole strings, so neither lookup can return the other's layout id.
      sKeys.put("layout/fragment_main_0", R.layout.fragment_main);
      sKeys.put("layout/fragment_main_dialog_0", R.layout.fragment_main_dialog);
      sKeys.put("layout/fragment_map_0", R.layout.fragment_map);
      sKeys.put("layout/fragment_menu_videosound_0", R.layout.fragment_menu_videosound);
      sKeys.put("layout/fragment_profile_0", R.layout.fragment_profile);
      sKeys.put("layout/fragment_sales_0", R.layout.fragment_sales);
      sKeys.put("layout/fragment_settings_0", R.layout.fragment_settings);
      sKeys.put("layout/fragment_share_0", R.layout.fragment_share);
      sKeys.put("layout/fragment_share_location_0", R.layout.fragment_share_location);
      sKeys.put("layout/fragment_subscription_0", R.layout.fragment_subscription);
      sKeys.put("layout/fragment_voice_activation_0", R.layout.fragment_voice_activation);
      sKeys.put("layout/fragment_voice_activation_remove_notify_0", R.layout.fragment_voice_activation_remove_notify);
      // This last entry brings the map to 37 keys, one per local id constant and per case in
      // getDataBinder. Keeping the three in step lets a tag found by getLayoutId pass the tag
      // check in getDataBinder.
      sKeys.put("layout/fragment_webview_0", R.layout.fragment_webview);
    }
  }
}
