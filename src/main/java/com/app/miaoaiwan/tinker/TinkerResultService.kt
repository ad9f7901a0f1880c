package com.app.miaoaiwan.tinker

import com.app.miaoaiwan.common.event.HotPatchEvent
import com.tencent.tinker.lib.service.DefaultTinkerResultService
import com.tencent.tinker.lib.service.PatchResult
import com.tencent.tinker.lib.util.TinkerServiceInternals
import org.greenrobot.eventbus.EventBus
import java.io.File

/** Takes the patch result in the app's process: an installed patch is announced ("200") and the main screen offers the restart. */
class TinkerResultService : DefaultTinkerResultService() {
    override fun onPatchResult(result: PatchResult?) {
        if (result == null) return
        TinkerServiceInternals.killTinkerPatchServiceProcess(applicationContext)
        if (result.isSuccess) {
            deleteRawPatchFile(File(result.rawPatchFilePath))
            EventBus.getDefault().post(HotPatchEvent("200"))
        }
    }
}
