/*
 * Reflective presenter injection identical to PresenterProxyImpl, constructed from a fragment
 * host.
 */
package cn.woochen.common_config.mvp

import androidx.fragment.app.Fragment

class FragmentPresenterProxyImpl(fragment: Fragment) : PresenterProxyImpl(fragment)
