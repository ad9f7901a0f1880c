/*
 * Integer ids of data-binding variables, one per name used in this module's bindings. Values run
 * 1, 2, 3… in alphabetical order of name, e.g. adapter = 1 and vm = 29, so a new name shifts the
 * ids after it. _all = 0 is the id notifyPropertyChanged takes to refresh every binding
 * expression. Binding classes look variables up by these ids, so values must match theirs.
 */
package com.app.miaoaiwan;

/** Binding-variable ids of this module, as DataBinderMapperImpl.InnerBrLookup names them. */
public class BR {
  public static final int _all = 0;

  public static final int adapter = 1;

  public static final int adapter2 = 2;

  public static final int clickProxy = 3;

  public static final int conditionNum = 4;

  public static final int cplInfo = 5;

  public static final int cplReward = 6;

  public static final int currentReward = 7;

  public static final int data = 8;

  public static final int image = 9;

  public static final int info = 10;

  public static final int info1 = 11;

  public static final int info2 = 12;

  public static final int info3 = 13;

  public static final int info4 = 14;

  public static final int info5 = 15;

  public static final int info6 = 16;

  public static final int itemDecoration = 17;

  public static final int itemDecoration2 = 18;

  public static final int layoutManager = 19;

  public static final int layoutManager2 = 20;

  public static final int nextRule = 21;

  public static final int oldUser = 22;

  public static final int position = 23;

  public static final int rankDetail = 24;

  public static final int rewardRule = 25;

  public static final int syncData = 26;

  public static final int tagInfo = 27;

  public static final int type = 28;

  public static final int vm = 29;
}
