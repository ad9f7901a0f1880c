package com.app.miaoaiwan.tinker

import com.tencent.tinker.loader.app.TinkerApplication
import com.tencent.tinker.loader.shareutil.ShareConstants

/** The manifest's application: Tinker loads any installed patch, then hands the app's lifecycle to AppApplication. */
class TinkerApp : TinkerApplication(ShareConstants.TINKER_ENABLE_ALL, "com.app.miaoaiwan.AppApplication")
