package com.app.miaoaiwan.sign.bean

/** Response of SignModel; nothing in the app reads its fields. */
class CheckSignStatusNew
