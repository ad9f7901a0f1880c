/*
 * Resolves Android data binding requests for this app's layouts. A caller passes in an inflated
 * root view and its R.layout id. INTERNAL_LAYOUT_ID_LOOKUP turns that id into a small local code
 * from 1 to 41, and a switch on the code checks the root view's tag against the one expected
 * "layout/<name>_0" string before building the matching binding class. getLayoutId goes the other
 * way, from such a tag string back to the R.layout id, and convertBrIdToString turns a numeric
 * binding property id into its name. All tables are static and filled once by static initializers,
 * so instances hold no state of their own.
 */
package com.app.miaoaiwan;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.miaoaiwan.databinding.ActivityCplBindingImpl;
import com.app.miaoaiwan.databinding.CplOldUserBindingImpl;
import com.app.miaoaiwan.databinding.CplOldUserLBindingImpl;
import com.app.miaoaiwan.databinding.CplRewardRankBindingImpl;
import com.app.miaoaiwan.databinding.CplRewardRechargeBindingImpl;
import com.app.miaoaiwan.databinding.CplRewardTaskBindingImpl;
import com.app.miaoaiwan.databinding.CplRewardTasksBindingImpl;
import com.app.miaoaiwan.databinding.CplSyncBindingImpl;
import com.app.miaoaiwan.databinding.CplTagBindingImpl;
import com.app.miaoaiwan.databinding.DialogFragmentMentionBindingImpl;
import com.app.miaoaiwan.databinding.DialogMenTipsBindingImpl;
import com.app.miaoaiwan.databinding.DialogNewPopBindingImpl;
import com.app.miaoaiwan.databinding.DialogPermissionBindingImpl;
import com.app.miaoaiwan.databinding.DialogPopResultBindingImpl;
import com.app.miaoaiwan.databinding.DialogPopTipsBindingImpl;
import com.app.miaoaiwan.databinding.DialogVerifyBindingImpl;
import com.app.miaoaiwan.databinding.DialogVerifyCheckingBindingImpl;
import com.app.miaoaiwan.databinding.DialogVerifyErrorBindingImpl;
import com.app.miaoaiwan.databinding.DialogVerifyFailBindingImpl;
import com.app.miaoaiwan.databinding.DialogVerifySucBindingImpl;
import com.app.miaoaiwan.databinding.FragmentCplRewardBindingImpl;
import com.app.miaoaiwan.databinding.FragmentMentionPageBindingImpl;
import com.app.miaoaiwan.databinding.FragmentNewTabHomeBindingImpl;
import com.app.miaoaiwan.databinding.FragmentNowGameListChildBindingImpl;
import com.app.miaoaiwan.databinding.FragmentNowGoingChildBindingImpl;
import com.app.miaoaiwan.databinding.FragmentNowGoingGameBindingImpl;
import com.app.miaoaiwan.databinding.ItemChannelTextBindingImpl;
import com.app.miaoaiwan.databinding.ItemCommonMemberProgressBindingImpl;
import com.app.miaoaiwan.databinding.ItemCplImageHeadBindingImpl;
import com.app.miaoaiwan.databinding.ItemCplNextRewardBindingImpl;
import com.app.miaoaiwan.databinding.ItemCplRankDetailBindingImpl;
import com.app.miaoaiwan.databinding.ItemCplResult2SucBindingImpl;
import com.app.miaoaiwan.databinding.ItemCplResultSucBindingImpl;
import com.app.miaoaiwan.databinding.ItemMentionPageBindingImpl;
import com.app.miaoaiwan.databinding.ItemMentionPageRedBindingImpl;
import com.app.miaoaiwan.databinding.ItemOngoingPageBindingImpl;
import com.app.miaoaiwan.databinding.ItemOngoingRewardBindingImpl;
import com.app.miaoaiwan.databinding.ItemOngoingRuleBindingImpl;
import com.app.miaoaiwan.databinding.ItemPopSignLastBindingImpl;
import com.app.miaoaiwan.databinding.ItemPopTopSignLastBindingImpl;
import com.app.miaoaiwan.databinding.ViewPopSignKeepTaskBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each supported layout must appear in four places that are kept in step: a LAYOUT_ constant, a
 * put in the static block below, a case in the single-view getDataBinder, and a tag entry in
 * InnerLayoutIdLookup. If the case is missing, a registered id falls through the switch and
 * returns null. If the tag entry is missing, getLayoutId returns 0 for that tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local codes run from 1 to 41 with no gaps and none equal to 0. SparseIntArray.get returns 0
   * for an absent key, and getDataBinder treats only codes above 0 as layouts it knows.
   */
  private static final int LAYOUT_ACTIVITYCPL = 1;

  private static final int LAYOUT_CPLOLDUSER = 2;

  private static final int LAYOUT_CPLOLDUSERL = 3;

  private static final int LAYOUT_CPLREWARDRANK = 4;

  private static final int LAYOUT_CPLREWARDRECHARGE = 5;

  private static final int LAYOUT_CPLREWARDTASK = 6;

  private static final int LAYOUT_CPLREWARDTASKS = 7;

  private static final int LAYOUT_CPLSYNC = 8;

  private static final int LAYOUT_CPLTAG = 9;

  private static final int LAYOUT_DIALOGFRAGMENTMENTION = 10;

  private static final int LAYOUT_DIALOGMENTIPS = 11;

  private static final int LAYOUT_DIALOGNEWPOP = 12;

  private static final int LAYOUT_DIALOGPERMISSION = 13;

  private static final int LAYOUT_DIALOGPOPRESULT = 14;

  private static final int LAYOUT_DIALOGPOPTIPS = 15;

  private static final int LAYOUT_DIALOGVERIFY = 16;

  private static final int LAYOUT_DIALOGVERIFYCHECKING = 17;

  private static final int LAYOUT_DIALOGVERIFYERROR = 18;

  private static final int LAYOUT_DIALOGVERIFYFAIL = 19;

  private static final int LAYOUT_DIALOGVERIFYSUC = 20;

  private static final int LAYOUT_FRAGMENTCPLREWARD = 21;

  private static final int LAYOUT_FRAGMENTMENTIONPAGE = 22;

  private static final int LAYOUT_FRAGMENTNEWTABHOME = 23;

  private static final int LAYOUT_FRAGMENTNOWGAMELISTCHILD = 24;

  private static final int LAYOUT_FRAGMENTNOWGOINGCHILD = 25;

  private static final int LAYOUT_FRAGMENTNOWGOINGGAME = 26;

  private static final int LAYOUT_ITEMCHANNELTEXT = 27;

  private static final int LAYOUT_ITEMCOMMONMEMBERPROGRESS = 28;

  private static final int LAYOUT_ITEMCPLIMAGEHEAD = 29;

  private static final int LAYOUT_ITEMCPLNEXTREWARD = 30;

  private static final int LAYOUT_ITEMCPLRANKDETAIL = 31;

  private static final int LAYOUT_ITEMCPLRESULT2SUC = 32;

  private static final int LAYOUT_ITEMCPLRESULTSUC = 33;

  private static final int LAYOUT_ITEMMENTIONPAGE = 34;

  private static final int LAYOUT_ITEMMENTIONPAGERED = 35;

  private static final int LAYOUT_ITEMONGOINGPAGE = 36;

  private static final int LAYOUT_ITEMONGOINGREWARD = 37;

  private static final int LAYOUT_ITEMONGOINGRULE = 38;

  private static final int LAYOUT_ITEMPOPSIGNLAST = 39;

  private static final int LAYOUT_ITEMPOPTOPSIGNLAST = 40;

  /**
   * This is the highest code, and it equals the capacity of 41 given to INTERNAL_LAYOUT_ID_LOOKUP
   * and InnerLayoutIdLookup.sKeys. Both capacities are only sizing hints, because both containers
   * grow when more entries are added.
   */
  private static final int LAYOUT_VIEWPOPSIGNKEEPTASK = 41;

  /**
   * Keys are R.layout resource ids, which are arbitrary ints, so a sparse array maps them instead
   * of an indexed array. Values are the dense local codes that the switch in getDataBinder
   * branches on.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(41);

  static {
    // Each put pairs a resource id with its code, and the order of the puts does not matter. If a
    // resource id were put twice, only the last code would be kept.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cpl, LAYOUT_ACTIVITYCPL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cpl_old_user, LAYOUT_CPLOLDUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cpl_old_user_l, LAYOUT_CPLOLDUSERL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cpl_reward_rank, LAYOUT_CPLREWARDRANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cpl_reward_recharge, LAYOUT_CPLREWARDRECHARGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cpl_reward_task, LAYOUT_CPLREWARDTASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cpl_reward_tasks, LAYOUT_CPLREWARDTASKS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cpl_sync, LAYOUT_CPLSYNC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cpl_tag, LAYOUT_CPLTAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fragment_mention, LAYOUT_DIALOGFRAGMENTMENTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_men_tips, LAYOUT_DIALOGMENTIPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_new_pop, LAYOUT_DIALOGNEWPOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_permission, LAYOUT_DIALOGPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_pop_result, LAYOUT_DIALOGPOPRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_pop_tips, LAYOUT_DIALOGPOPTIPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_verify, LAYOUT_DIALOGVERIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_verify_checking, LAYOUT_DIALOGVERIFYCHECKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_verify_error, LAYOUT_DIALOGVERIFYERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_verify_fail, LAYOUT_DIALOGVERIFYFAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_verify_suc, LAYOUT_DIALOGVERIFYSUC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cpl_reward, LAYOUT_FRAGMENTCPLREWARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mention_page, LAYOUT_FRAGMENTMENTIONPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_new_tab_home, LAYOUT_FRAGMENTNEWTABHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_now_game_list_child, LAYOUT_FRAGMENTNOWGAMELISTCHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_now_going_child, LAYOUT_FRAGMENTNOWGOINGCHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_now_going_game, LAYOUT_FRAGMENTNOWGOINGGAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_channel_text, LAYOUT_ITEMCHANNELTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_common_member_progress, LAYOUT_ITEMCOMMONMEMBERPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cpl_image_head, LAYOUT_ITEMCPLIMAGEHEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cpl_next_reward, LAYOUT_ITEMCPLNEXTREWARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cpl_rank_detail, LAYOUT_ITEMCPLRANKDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cpl_result2_suc, LAYOUT_ITEMCPLRESULT2SUC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cpl_result_suc, LAYOUT_ITEMCPLRESULTSUC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mention_page, LAYOUT_ITEMMENTIONPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mention_page_red, LAYOUT_ITEMMENTIONPAGERED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ongoing_page, LAYOUT_ITEMONGOINGPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ongoing_reward, LAYOUT_ITEMONGOINGREWARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ongoing_rule, LAYOUT_ITEMONGOINGRULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pop_sign_last, LAYOUT_ITEMPOPSIGNLAST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pop_top_sign_last, LAYOUT_ITEMPOPTOPSIGNLAST);
    // After this block the array holds 41 entries, one for each LAYOUT_ constant.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_pop_sign_keep_task, LAYOUT_VIEWPOPSIGNKEEPTASK);
  }

  /**
   * Builds the binding for a layout whose root is a single view. Example: for R.layout.cpl_sync
   * the lookup yields 8, and the switch reaches the LAYOUT_CPLSYNC case. If the view's tag is
   * "layout/cpl_sync_0", a new CplSyncBindingImpl is returned, with component and view passed
   * straight through.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unregistered layoutId comes back as 0 from the sparse array rather than raising an
    // exception.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A code of 0 skips the tag check and falls to the final return null, so views of unregistered
    // layouts are never inspected.
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known to belong to this mapper.
      final Object tag = view.getTag();
      // A registered layout whose root has no tag is treated as an error rather than a miss, so
      // this throws instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case follows the same pattern. It compares the tag with the single string expected
      // for its layout, returns a new binding on a match, and otherwise throws
      // IllegalArgumentException naming the layout and the received tag. No case breaks out of the
      // switch.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCPL: {
          // The string literal is the receiver of equals, so a tag that is not a String, such as
          // an Integer, just fails the match and reaches the throw below instead of causing a
          // ClassCastException.
          if ("layout/activity_cpl_0".equals(tag)) {
            return new ActivityCplBindingImpl(component, view);
          }
          // The message appends the received tag through string concatenation, which uses its
          // toString.
          throw new IllegalArgumentException("The tag for activity_cpl is invalid. Received: " + tag);
        }
        case  LAYOUT_CPLOLDUSER: {
          if ("layout/cpl_old_user_0".equals(tag)) {
            return new CplOldUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cpl_old_user is invalid. Received: " + tag);
        }
        // cpl_old_user_l has its own code 3 and its own tag. equals needs an exact match, so the
        // cpl_old_user case never accepts it.
        case  LAYOUT_CPLOLDUSERL: {
          if ("layout/cpl_old_user_l_0".equals(tag)) {
            return new CplOldUserLBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cpl_old_user_l is invalid. Received: " + tag);
        }
        case  LAYOUT_CPLREWARDRANK: {
          if ("layout/cpl_reward_rank_0".equals(tag)) {
            return new CplRewardRankBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cpl_reward_rank is invalid. Received: " + tag);
        }
        case  LAYOUT_CPLREWARDRECHARGE: {
          if ("layout/cpl_reward_recharge_0".equals(tag)) {
            return new CplRewardRechargeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cpl_reward_recharge is invalid. Received: " + tag);
        }
        case  LAYOUT_CPLREWARDTASK: {
          if ("layout/cpl_reward_task_0".equals(tag)) {
            return new CplRewardTaskBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cpl_reward_task is invalid. Received: " + tag);
        }
        // cpl_reward_tasks and cpl_reward_task differ only by the trailing s. Both tags are
        // compared whole, so neither is taken for the other.
        case  LAYOUT_CPLREWARDTASKS: {
          if ("layout/cpl_reward_tasks_0".equals(tag)) {
            return new CplRewardTasksBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cpl_reward_tasks is invalid. Received: " + tag);
        }
        case  LAYOUT_CPLSYNC: {
          if ("layout/cpl_sync_0".equals(tag)) {
            return new CplSyncBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cpl_sync is invalid. Received: " + tag);
        }
        case  LAYOUT_CPLTAG: {
          if ("layout/cpl_tag_0".equals(tag)) {
            return new CplTagBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cpl_tag is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFRAGMENTMENTION: {
          if ("layout/dialog_fragment_mention_0".equals(tag)) {
            return new DialogFragmentMentionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_fragment_mention is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGMENTIPS: {
          if ("layout/dialog_men_tips_0".equals(tag)) {
            return new DialogMenTipsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_men_tips is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGNEWPOP: {
          if ("layout/dialog_new_pop_0".equals(tag)) {
            return new DialogNewPopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_new_pop is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPERMISSION: {
          if ("layout/dialog_permission_0".equals(tag)) {
            return new DialogPermissionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_permission is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPOPRESULT: {
          if ("layout/dialog_pop_result_0".equals(tag)) {
            return new DialogPopResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_pop_result is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPOPTIPS: {
          if ("layout/dialog_pop_tips_0".equals(tag)) {
            return new DialogPopTipsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_pop_tips is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGVERIFY: {
          if ("layout/dialog_verify_0".equals(tag)) {
            return new DialogVerifyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_verify is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGVERIFYCHECKING: {
          if ("layout/dialog_verify_checking_0".equals(tag)) {
            return new DialogVerifyCheckingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_verify_checking is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGVERIFYERROR: {
          if ("layout/dialog_verify_error_0".equals(tag)) {
            return new DialogVerifyErrorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_verify_error is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGVERIFYFAIL: {
          if ("layout/dialog_verify_fail_0".equals(tag)) {
            return new DialogVerifyFailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_verify_fail is invalid. Received: " + tag);
        }
        // dialog_verify and its checking, error, fail and suc variants are five distinct layouts
        // with codes 16 to 20, each with its own exact tag.
        case  LAYOUT_DIALOGVERIFYSUC: {
          if ("layout/dialog_verify_suc_0".equals(tag)) {
            return new DialogVerifySucBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_verify_suc is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCPLREWARD: {
          if ("layout/fragment_cpl_reward_0".equals(tag)) {
            return new FragmentCplRewardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_cpl_reward is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMENTIONPAGE: {
          if ("layout/fragment_mention_page_0".equals(tag)) {
            return new FragmentMentionPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mention_page is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNEWTABHOME: {
          if ("layout/fragment_new_tab_home_0".equals(tag)) {
            return new FragmentNewTabHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_new_tab_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNOWGAMELISTCHILD: {
          if ("layout/fragment_now_game_list_child_0".equals(tag)) {
            return new FragmentNowGameListChildBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_now_game_list_child is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNOWGOINGCHILD: {
          if ("layout/fragment_now_going_child_0".equals(tag)) {
            return new FragmentNowGoingChildBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_now_going_child is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNOWGOINGGAME: {
          if ("layout/fragment_now_going_game_0".equals(tag)) {
            return new FragmentNowGoingGameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_now_going_game is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHANNELTEXT: {
          if ("layout/item_channel_text_0".equals(tag)) {
            return new ItemChannelTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_channel_text is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOMMONMEMBERPROGRESS: {
          if ("layout/item_common_member_progress_0".equals(tag)) {
            return new ItemCommonMemberProgressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_common_member_progress is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCPLIMAGEHEAD: {
          if ("layout/item_cpl_image_head_0".equals(tag)) {
            return new ItemCplImageHeadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_cpl_image_head is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCPLNEXTREWARD: {
          if ("layout/item_cpl_next_reward_0".equals(tag)) {
            return new ItemCplNextRewardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_cpl_next_reward is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCPLRANKDETAIL: {
          if ("layout/item_cpl_rank_detail_0".equals(tag)) {
            return new ItemCplRankDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_cpl_rank_detail is invalid. Received: " + tag);
        }
        // item_cpl_result2_suc (code 32) and item_cpl_result_suc (code 33) are separate layouts
        // with separate binding classes.
        case  LAYOUT_ITEMCPLRESULT2SUC: {
          if ("layout/item_cpl_result2_suc_0".equals(tag)) {
            return new ItemCplResult2SucBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_cpl_result2_suc is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCPLRESULTSUC: {
          if ("layout/item_cpl_result_suc_0".equals(tag)) {
            return new ItemCplResultSucBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_cpl_result_suc is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMENTIONPAGE: {
          if ("layout/item_mention_page_0".equals(tag)) {
            return new ItemMentionPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_mention_page is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMENTIONPAGERED: {
          if ("layout/item_mention_page_red_0".equals(tag)) {
            return new ItemMentionPageRedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_mention_page_red is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMONGOINGPAGE: {
          if ("layout/item_ongoing_page_0".equals(tag)) {
            return new ItemOngoingPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_ongoing_page is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMONGOINGREWARD: {
          if ("layout/item_ongoing_reward_0".equals(tag)) {
            return new ItemOngoingRewardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_ongoing_reward is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMONGOINGRULE: {
          if ("layout/item_ongoing_rule_0".equals(tag)) {
            return new ItemOngoingRuleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_ongoing_rule is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPOPSIGNLAST: {
          if ("layout/item_pop_sign_last_0".equals(tag)) {
            return new ItemPopSignLastBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pop_sign_last is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPOPTOPSIGNLAST: {
          if ("layout/item_pop_top_sign_last_0".equals(tag)) {
            return new ItemPopTopSignLastBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pop_top_sign_last is invalid. Received: " + tag);
        }
        // This is the last case, for code 41. Like every case above, it either returns a binding
        // or throws.
        case  LAYOUT_VIEWPOPSIGNKEEPTASK: {
          if ("layout/view_pop_sign_keep_task_0".equals(tag)) {
            return new ViewPopSignKeepTaskBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_pop_sign_keep_task is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId maps to 0, meaning it is not one of the 41 registered layouts.
    // Null here means this mapper has no binding for the id.
    return null;
  }

  /**
   * Overload for a binding whose root is an array of views. For a registered layout it checks that
   * the first view carries a tag. It returns null whenever it does not throw.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Guards the views[0] access below: a null or empty array returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same id-to-code translation as the single-view overload, and a result of 0 skips
    // the tag check.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; the rest of the array is not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // As in the single-view overload, a registered layout whose root has no tag throws
        // RuntimeException.
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that does not throw ends here, for registered and unregistered layouts alike.
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder. Given a root view tag such as "layout/cpl_sync_0",
   * it returns R.layout.cpl_sync. It returns 0 for a null or unrecognised tag.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag gets 0 up front, the same value used for any unknown tag.
    if (tag == null) {
      return 0;
    }
    // The first read of sKeys triggers InnerLayoutIdLookup's class initialization, which fills the
    // map.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Checking for null before unboxing avoids a NullPointerException for an absent key; a found
    // Integer is unboxed to int.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a numeric property id into its name, for example 5 into "cplInfo". Ids outside 0 to 29
   * get null, because SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first access initializes InnerBrLookup and fills its table.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Each call builds a new single-element list holding a new base adapters mapper. The capacity of
   * 1 matches that single entry.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The fully qualified name is needed because the simple name DataBinderMapperImpl refers to
    // this class itself.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Property id to name pairs live in a nested class. Java's class initialization therefore fills
   * the table the first time convertBrIdToString reads sKeys, not when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 30 matches ids 0 through 29 inclusive, which are all put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(30);

    static {
      // Id 0 maps to "_all", which in the data binding library stands for every property at once.
      sKeys.put(0, "_all");
      sKeys.put(1, "adapter");
      sKeys.put(2, "adapter2");
      sKeys.put(3, "clickProxy");
      sKeys.put(4, "conditionNum");
      sKeys.put(5, "cplInfo");
      sKeys.put(6, "cplReward");
      sKeys.put(7, "currentReward");
      sKeys.put(8, "data");
      sKeys.put(9, "image");
      sKeys.put(10, "info");
      // info1 to info6 are separate ids from info (10). Listed in ascending id order, the names
      // also come out in ascending character order.
      sKeys.put(11, "info1");
      sKeys.put(12, "info2");
      sKeys.put(13, "info3");
      sKeys.put(14, "info4");
      sKeys.put(15, "info5");
      sKeys.put(16, "info6");
      sKeys.put(17, "itemDecoration");
      sKeys.put(18, "itemDecoration2");
      sKeys.put(19, "layoutManager");
      sKeys.put(20, "layoutManager2");
      sKeys.put(21, "nextRule");
      sKeys.put(22, "oldUser");
      sKeys.put(23, "position");
      sKeys.put(24, "rankDetail");
      sKeys.put(25, "rewardRule");
      sKeys.put(26, "syncData");
      sKeys.put(27, "tagInfo");
      sKeys.put(28, "type");
      sKeys.put(29, "vm");
    }
  }

  /**
   * Maps each root view tag string to its R.layout id for getLayoutId. Its keys are exactly the
   * strings compared in getDataBinder's cases, so any tag accepted there can also be resolved
   * here. Like InnerBrLookup, it is filled on first access.
   */
  private static class InnerLayoutIdLookup {
    /**
     * A HashMap is used because the keys are strings rather than ints. The capacity of 41 is a
     * sizing hint for the 41 entries put below.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(41);

    static {
      // Example chain: "layout/activity_cpl_0" yields R.layout.activity_cpl here.
      // INTERNAL_LAYOUT_ID_LOOKUP maps that id to code 1, and the case for code 1 accepts this
      // same tag.
      sKeys.put("layout/activity_cpl_0", com.app.miaoaiwan.R.layout.activity_cpl);
      sKeys.put("layout/cpl_old_user_0", com.app.miaoaiwan.R.layout.cpl_old_user);
      sKeys.put("layout/cpl_old_user_l_0", com.app.miaoaiwan.R.layout.cpl_old_user_l);
      sKeys.put("layout/cpl_reward_rank_0", com.app.miaoaiwan.R.layout.cpl_reward_rank);
      sKeys.put("layout/cpl_reward_recharge_0", com.app.miaoaiwan.R.layout.cpl_reward_recharge);
      sKeys.put("layout/cpl_reward_task_0", com.app.miaoaiwan.R.layout.cpl_reward_task);
      sKeys.put("layout/cpl_reward_tasks_0", com.app.miaoaiwan.R.layout.cpl_reward_tasks);
      sKeys.put("layout/cpl_sync_0", com.app.miaoaiwan.R.layout.cpl_sync);
      sKeys.put("layout/cpl_tag_0", com.app.miaoaiwan.R.layout.cpl_tag);
      sKeys.put("layout/dialog_fragment_mention_0", com.app.miaoaiwan.R.layout.dialog_fragment_mention);
      sKeys.put("layout/dialog_men_tips_0", com.app.miaoaiwan.R.layout.dialog_men_tips);
      sKeys.put("layout/dialog_new_pop_0", com.app.miaoaiwan.R.layout.dialog_new_pop);
      sKeys.put("layout/dialog_permission_0", com.app.miaoaiwan.R.layout.dialog_permission);
      sKeys.put("layout/dialog_pop_result_0", com.app.miaoaiwan.R.layout.dialog_pop_result);
      sKeys.put("layout/dialog_pop_tips_0", com.app.miaoaiwan.R.layout.dialog_pop_tips);
      sKeys.put("layout/dialog_verify_0", com.app.miaoaiwan.R.layout.dialog_verify);
      sKeys.put("layout/dialog_verify_checking_0", com.app.miaoaiwan.R.layout.dialog_verify_checking);
      sKeys.put("layout/dialog_verify_error_0", com.app.miaoaiwan.R.layout.dialog_verify_error);
      sKeys.put("layout/dialog_verify_fail_0", com.app.miaoaiwan.R.layout.dialog_verify_fail);
      sKeys.put("layout/dialog_verify_suc_0", com.app.miaoaiwan.R.layout.dialog_verify_suc);
      sKeys.put("layout/fragment_cpl_reward_0", com.app.miaoaiwan.R.layout.fragment_cpl_reward);
      sKeys.put("layout/fragment_mention_page_0", com.app.miaoaiwan.R.layout.fragment_mention_page);
      sKeys.put("layout/fragment_new_tab_home_0", com.app.miaoaiwan.R.layout.fragment_new_tab_home);
      sKeys.put("layout/fragment_now_game_list_child_0", com.app.miaoaiwan.R.layout.fragment_now_game_list_child);
      sKeys.put("layout/fragment_now_going_child_0", com.app.miaoaiwan.R.layout.fragment_now_going_child);
      sKeys.put("layout/fragment_now_going_game_0", com.app.miaoaiwan.R.layout.fragment_now_going_game);
      sKeys.put("layout/item_channel_text_0", com.app.miaoaiwan.R.layout.item_channel_text);
      sKeys.put("layout/item_common_member_progress_0", com.app.miaoaiwan.R.layout.item_common_member_progress);
      sKeys.put("layout/item_cpl_image_head_0", com.app.miaoaiwan.R.layout.item_cpl_image_head);
      sKeys.put("layout/item_cpl_next_reward_0", com.app.miaoaiwan.R.layout.item_cpl_next_reward);
      sKeys.put("layout/item_cpl_rank_detail_0", com.app.miaoaiwan.R.layout.item_cpl_rank_detail);
      sKeys.put("layout/item_cpl_result2_suc_0", com.app.miaoaiwan.R.layout.item_cpl_result2_suc);
      sKeys.put("layout/item_cpl_result_suc_0", com.app.miaoaiwan.R.layout.item_cpl_result_suc);
      sKeys.put("layout/item_mention_page_0", com.app.miaoaiwan.R.layout.item_mention_page);
      sKeys.put("layout/item_mention_page_red_0", com.app.miaoaiwan.R.layout.item_mention_page_red);
      sKeys.put("layout/item_ongoing_page_0", com.app.miaoaiwan.R.layout.item_ongoing_page);
      sKeys.put("layout/item_ongoing_reward_0", com.app.miaoaiwan.R.layout.item_ongoing_reward);
      sKeys.put("layout/item_ongoing_rule_0", com.app.miaoaiwan.R.layout.item_ongoing_rule);
      sKeys.put("layout/item_pop_sign_last_0", com.app.miaoaiwan.R.layout.item_pop_sign_last);
      sKeys.put("layout/item_pop_top_sign_last_0", com.app.miaoaiwan.R.layout.item_pop_top_sign_last);
      // The last entry, like every other, ends in the _0 suffix that the single-view case for its
      // layout compares against.
      sKeys.put("layout/view_pop_sign_keep_task_0", com.app.miaoaiwan.R.layout.view_pop_sign_keep_task);
    }
  }
}
