package com.app.miaoaiwan.common.widget.float_view

/** Invite float of the promotion page; the page creates it and shows nothing with it. */
class InviteFloatView
