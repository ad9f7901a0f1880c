/*
 * Data tree for the mention page: a title, an advert holder, the sign-in section with its video
 * task, and a list of task groups that each carry their own task entries. Each entry has popup
 * details, and the popup holds ordered progress steps. Every field starts non-null, with empty
 * strings, zero, -1 or empty lists, so a partly filled response still gives usable values. The
 * status codes follow the comments beside the fields.
 */
package com.app.miaoaiwan.home.mention.page

import com.app.miaoaiwan.common.bean.IsAdvertBean
import java.io.Serializable

class MentionPageBean: Serializable {
    var title: String = ""

    /**
     * Declared val, so this holder object can't be replaced, only its contents changed.
     */
    val isAdvert = IsAdvertBean();

    // 签到信息
    var sign: SignBean = SignBean()

    /**
     * Kept as an Int flag that defaults to 0.
     */
    var isFinishedFirstSignIn: Int = 0

    /**
     * An empty list by default, so a page with no tasks shows no groups instead of failing on
     * null.
     */
    var task: List<TaskBean> = listOf()

    class SignBean {

        var title: String = ""

        var rewardWay: Int = 0

        // Inferred as Int from its 0 default.
        var signInStatus = 0;

        // 领取拉新过后没钱的按钮文案
        var btnText: String = ""

        // 昨日签到赠币
        var rewardMoney: String = ""

        var videoLabel: String = ""

        // 视频任务信息
        var videoData = VideoDataBean()

        class VideoDataBean {
            var baseCount: Int = 0

            var viewCount: Int = 0

            var isFinished: Int = 0

            var location: Int = 0;

            var sourceId = 0
        }
    }

    class TaskBean {
        // 任务大标题
        var title: String = ""

        // 任务副标题
        var subtitle: String = ""

        // 已赚金额
        var totalMoney: String = ""

        /**
         * Starts at -1 rather than 0, so it differs from any zero code.
         */
        var dispenseType = -1

        // 任务分类 1拉新奖异步 2拉新提现赏 3任务中心 4消费返利 6夺宝奖 16摩尔宝箱
        var ruleType = 0

        // 任务列表
        var list: List<ListBean> = listOf()

        // 任务状态
        var openStatus = 0

        // 完成状态 1 未完成 2完成 3可领取
        var finishStatus = 0

        // 没有奖励的文案
        var finishText: String = ""

        // 子项
        class ListBean: Serializable {
            // 对应接口传参
            var ruleId: String = ""

            // 对应接口传参
            var ruleType: String = ""

            // 顶部小标题
            var conditionTitle: String = ""

            // 中间小标题
            var conditionType: String = ""

            // 状态 1未完成 2完成 3完成且点击可领取流程 4失败
            var receiveStatus = 0

            // 奖励金额
            var rewardMoney: String = ""

            // 奖励文案
            var rewardWay: String = ""

            // 底部标题
            var secretScript: String = ""

            // 按钮文案
             var receiveButton: String = ""

            var rewardWayTxt: String = ""

            var receiveCount: String = ""

            var failMsg: String = ""

            var showFinger = 0;

            /**
             * Separate from the group-level dispenseType of the same name, and it also starts at
             * -1.
             */
            var dispenseType = -1

            /**
             * Created eagerly, so the popup can be read without a null check even when no popup
             * data exists.
             */
            var popData: PopDataBean = PopDataBean()

            class PopDataBean: Serializable {
                var title: String = ""

                var subtitle: String = ""

                var failMsg: String = ""

                var rewardText: String = ""

                // Ordered list of steps; each step pairs a number with its label.
                var progress: List<ProgressBean> = listOf()

                class ProgressBean: Serializable {
                    var step = 0;
                    var stepTxt: String = ""
                }
            }
        }
    }
}
