// Stand-in for Umeng share (com.umeng.socialize), which the registry does not serve: only the members this app calls.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA { WEIXIN, WEIXIN_CIRCLE, QQ }
