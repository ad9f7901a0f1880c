package com.app.miaoaiwan.common.event

/** Result of installing a hot patch; "200" when it is ready to load on restart. */
class HotPatchEvent(val code: String)
