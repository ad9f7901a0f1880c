/*
 * Gives typed access to the views of the fragment_new_tab_home layout, each held in a public final
 * field. It declares no bindable variables and no setters, so filling these views with data is
 * left entirely to the code that holds the binding. The protected constructor receives every view
 * as a positional argument and stores it. The inflate overloads create the layout and the bind
 * overloads attach to an existing view tree. Each of them either passes the default binding
 * component or takes one explicitly, and they all converge on the base class's inflateInternal or
 * bind.
 */
package com.app.miaoaiwan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.app.miaoaiwan.R;
import com.app.miaoaiwan.common.ad.view.MaxHeightFrameLayout;
import com.app.miaoaiwan.common.widget.MarqueeView;
import com.app.miaoaiwan.home.mention.two.CNestedScrollView;

/**
 * Abstract because the concrete subclass does the view lookup and calls the protected constructor.
 */
public abstract class FragmentNewTabHomeBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flGuide;

  /**
   * Typed as MaxHeightFrameLayout rather than FrameLayout, so callers can use that class's own
   * methods without casting.
   */
  @NonNull
  public final MaxHeightFrameLayout flInfoAd;

  @NonNull
  public final FrameLayout flLeft;

  @NonNull
  public final FrameLayout flRight;

  @NonNull
  public final FrameLayout flTwoBottom;

  @NonNull
  public final ImageView ivFinger;

  @NonNull
  public final ImageView ivFingerP;

  @NonNull
  public final ImageView ivLeftMenu;

  @NonNull
  public final ImageView ivRightMenu;

  @NonNull
  public final ImageView ivTaskRedTip;

  @NonNull
  public final ImageView ivTaskRedTipGuide;

  @NonNull
  public final ImageView ivTaskTag;

  @NonNull
  public final ImageView ivTaskTagGuide;

  @NonNull
  public final ImageView ivUserAvator;

  @NonNull
  public final LinearLayout llFinishedTask;

  @NonNull
  public final LinearLayout llGuide1;

  @NonNull
  public final LinearLayout llGuide2;

  @NonNull
  public final LinearLayout llTag;

  @NonNull
  public final LinearLayout llToWithdraw;

  /**
   * Two separate MarqueeView instances are kept, so each can be started or fed text on its own.
   */
  @NonNull
  public final MarqueeView marqueeView;

  @NonNull
  public final MarqueeView marqueeView2;

  @NonNull
  public final ProgressBar progressTag;

  @NonNull
  public final RelativeLayout rlParent;

  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * No adapter or layout manager variable exists on this binding, so rvPacks must be configured
   * directly through this field.
   */
  @NonNull
  public final RecyclerView rvPacks;

  /**
   * Kept as CNestedScrollView so code can reach behaviour specific to that scroll container.
   */
  @NonNull
  public final CNestedScrollView svscrollouter;

  @NonNull
  public final TextView tvAllGoing;

  @NonNull
  public final TextView tvAllGoingGuide;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvEarnMoney;

  @NonNull
  public final TextView tvEarnText;

  @NonNull
  public final TextView tvEntrance;

  @NonNull
  public final TextView tvGoingTaskCount;

  @NonNull
  public final TextView tvGoingTaskCountGuide;

  @NonNull
  public final TextView tvLeftMenu;

  @NonNull
  public final TextView tvPopSubtitle;

  @NonNull
  public final TextView tvPopTitle;

  @NonNull
  public final TextView tvRightMenu;

  @NonNull
  public final TextView tvTagMoney;

  @NonNull
  public final TextView tvToEarn;

  @NonNull
  public final TextView tvToEarnP;

  @NonNull
  public final TextView tvToWithdraw;

  /**
   * The parameters are positional and many share a type, so swapping two TextView or ImageView
   * arguments still compiles but would point fields at the wrong views. Any new view needs
   * matching changes here, in the field list and in the subclass call.
   */
  protected FragmentNewTabHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flGuide, MaxHeightFrameLayout flInfoAd, FrameLayout flLeft, FrameLayout flRight,
      FrameLayout flTwoBottom, ImageView ivFinger, ImageView ivFingerP, ImageView ivLeftMenu,
      ImageView ivRightMenu, ImageView ivTaskRedTip, ImageView ivTaskRedTipGuide,
      ImageView ivTaskTag, ImageView ivTaskTagGuide, ImageView ivUserAvator,
      LinearLayout llFinishedTask, LinearLayout llGuide1, LinearLayout llGuide2,
      LinearLayout llTag, LinearLayout llToWithdraw, MarqueeView marqueeView,
      MarqueeView marqueeView2, ProgressBar progressTag, RelativeLayout rlParent,
      RelativeLayout rootLayout, RecyclerView rvPacks, CNestedScrollView svscrollouter,
      TextView tvAllGoing, TextView tvAllGoingGuide, TextView tvBalance, TextView tvEarnMoney,
      TextView tvEarnText, TextView tvEntrance, TextView tvGoingTaskCount,
      TextView tvGoingTaskCountGuide, TextView tvLeftMenu, TextView tvPopSubtitle,
      TextView tvPopTitle, TextView tvRightMenu, TextView tvTagMoney, TextView tvToEarn,
      TextView tvToEarnP, TextView tvToWithdraw) {
    // _localFieldCount goes to the base class, which sizes its table of watched observables from
    // it.
    super(_bindingComponent, _root, _localFieldCount);
    this.flGuide = flGuide;
    this.flInfoAd = flInfoAd;
    this.flLeft = flLeft;
    this.flRight = flRight;
    this.flTwoBottom = flTwoBottom;
    this.ivFinger = ivFinger;
    this.ivFingerP = ivFingerP;
    this.ivLeftMenu = ivLeftMenu;
    this.ivRightMenu = ivRightMenu;
    this.ivTaskRedTip = ivTaskRedTip;
    this.ivTaskRedTipGuide = ivTaskRedTipGuide;
    this.ivTaskTag = ivTaskTag;
    this.ivTaskTagGuide = ivTaskTagGuide;
    this.ivUserAvator = ivUserAvator;
    this.llFinishedTask = llFinishedTask;
    this.llGuide1 = llGuide1;
    this.llGuide2 = llGuide2;
    this.llTag = llTag;
    this.llToWithdraw = llToWithdraw;
    this.marqueeView = marqueeView;
    this.marqueeView2 = marqueeView2;
    this.progressTag = progressTag;
    this.rlParent = rlParent;
    this.rootLayout = rootLayout;
    this.rvPacks = rvPacks;
    this.svscrollouter = svscrollouter;
    this.tvAllGoing = tvAllGoing;
    this.tvAllGoingGuide = tvAllGoingGuide;
    this.tvBalance = tvBalance;
    this.tvEarnMoney = tvEarnMoney;
    this.tvEarnText = tvEarnText;
    this.tvEntrance = tvEntrance;
    this.tvGoingTaskCount = tvGoingTaskCount;
    this.tvGoingTaskCountGuide = tvGoingTaskCountGuide;
    this.tvLeftMenu = tvLeftMenu;
    this.tvPopSubtitle = tvPopSubtitle;
    this.tvPopTitle = tvPopTitle;
    this.tvRightMenu = tvRightMenu;
    this.tvTagMoney = tvTagMoney;
    this.tvToEarn = tvToEarn;
    this.tvToEarnP = tvToEarnP;
    this.tvToWithdraw = tvToWithdraw;
  }

  /**
   * Supplies the default binding component, which is the usual entry for a fragment creating its
   * view.
   */
  @NonNull
  public static FragmentNewTabHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNewTabHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the new view is added to root or only takes layout parameters
    // from it.
    return ViewDataBinding.<FragmentNewTabHomeBinding>inflateInternal(inflater, R.layout.fragment_new_tab_home, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNewTabHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Used when no parent is known; it goes through the deprecated two-argument form with the
    // default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNewTabHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false yields a detached view with no parent-derived layout parameters.
    return ViewDataBinding.<FragmentNewTabHomeBinding>inflateInternal(inflater, R.layout.fragment_new_tab_home, null, false, component);
  }

  public static FragmentNewTabHomeBinding bind(@NonNull View view) {
    // Binds to a view tree that was inflated elsewhere, using the default binding component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNewTabHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only for a view tree built from fragment_new_tab_home.
    return (FragmentNewTabHomeBinding)bind(component, view, R.layout.fragment_new_tab_home);
  }
}
