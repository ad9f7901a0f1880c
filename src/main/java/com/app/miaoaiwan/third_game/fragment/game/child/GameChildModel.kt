/*
 * View model whose titles list starts out empty, so a binding never reads null.
 */
package com.app.miaoaiwan.third_game.fragment.game.child

import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel
import com.app.miaoaiwan.third_game.fragment.going.TitleBean

class GameChildModel : ViewModel() {
    val titles = ObservableField<List<TitleBean>>().apply { set(listOf()) }
}
