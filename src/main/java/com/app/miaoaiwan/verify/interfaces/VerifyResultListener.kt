package com.app.miaoaiwan.verify.interfaces

/** Result of a claim that had to be verified: the claim's result as JSON. */
interface VerifyResultListener {
    fun onSuccess(result: String)
}
