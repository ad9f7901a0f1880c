// Part of the stand-in for the app's backend (see ApiServer): the home tab — money, marquee, menus, pop-ups,
// the channel welfare and task-centre claims, reward history, hot-patch info and the device report.
package appserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

class HomeRoutes {
    /** a claim whose condition is not met yet */
    static final int NOT_READY = 403;
    static final String ACTIVITY_RECORD_ID = "9001";
    static final int PATCH_VERSION = 2;
    static final long ENCASH_CENTS = 100;
    /** rewarded tasks that open the carve-up pop (popType 8) */
    static final int CARVE_UP_TASKS = 2;

    /** A reward the user claims once, when ready holds. */
    private static class Rule {
        final String id;
        final String title;
        final long cents;
        final Predicate<HomeRoutes> ready;
        boolean claimed;

        Rule(String id, String title, long cents, Predicate<HomeRoutes> ready) {
            this.id = id;
            this.title = title;
            this.cents = cents;
            this.ready = ready;
        }

        /** 1 not yet, 2 claimable, 3 claimed */
        int status(HomeRoutes home) {
            return claimed ? 3 : ready.test(home) ? 2 : 1;
        }
    }

    private final ApiServer server;
    private final State state;
    /** the channel welfare rules, each claimable once the one before it is claimed */
    private final List<Rule> channelRules = new ArrayList<>();
    /** the task-centre rules, claimable when their condition on the user's state holds */
    private final List<Rule> centreRules = new ArrayList<>();
    /** pop-up types still to show, in order; closePop takes one out */
    private final Set<String> pops = new LinkedHashSet<>(Arrays.asList("21", "22"));
    /** the day the sign reminder (popType 3) was closed */
    private java.time.LocalDate signPopClosed;
    private boolean levelUpClosed;

    private HomeRoutes(ApiServer server) {
        this.server = server;
        this.state = server.state;
        channelRules.add(new Rule("101", "新人红包", 30, h -> true));
        channelRules.add(new Rule("102", "第二个红包", 100, h -> h.channelRules.get(0).claimed));
        channelRules.add(new Rule("103", "第三个红包", 200, h -> h.channelRules.get(1).claimed));
        centreRules.add(new Rule("201", "领取新人红包", 50, h -> h.channelRules.get(0).claimed));
        centreRules.add(new Rule("202", "今日收益满1元", 100, h -> h.state.todayIncome >= 100));
    }

    static void register(ApiServer server) {
        HomeRoutes home = new HomeRoutes(server);
        server.route("api/mainPage", r -> home.mainPage());
        server.route("api/taskPopup", r -> home.taskPopup());
        server.route("api/closePop", home::closePop);
        server.route("api/channelPop", r -> home.channelPop());
        server.route("api/receivePop", home::receivePop);
        server.route("api/mainActivity", r -> home.mainActivity());
        server.route("api/mainReceive", home::mainReceive);
        server.route("api/historyTask", home::historyTask);
        server.route("api/hotPatch", home::hotPatch);
        server.route("api/recommendGame", home::recommendGame);
        // nothing in the app reads these answers' fields, so the stand-in keeps no such content
        server.route("api/taskHome", r -> new LinkedHashMap<>());
        server.route("api/homeOtherData", r -> new LinkedHashMap<>());
        server.route("api/h5GameList", r -> new ArrayList<>());
        server.route("api/currentH5GameList", r -> new ArrayList<>());
        server.route("api/cpaDevice", home::cpaDevice);
    }

    private static Map<String, Object> map(Object... keyValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) map.put((String) keyValues[i], keyValues[i + 1]);
        return map;
    }

    private static Map<String, Object> menu(String title, String jumpType) {
        return map("icon", "", "title", title, "jumpType", jumpType, "link", "");
    }

    private Object mainPage() {
        List<Object> notices = new ArrayList<>();
        for (int i = state.rewards.size() - 1; i >= 0 && notices.size() < 10; i--) {
            State.Reward reward = state.rewards.get(i);
            notices.add(map("headimgUrl", "", "nickname", state.nickname, "userId", Integer.parseInt(state.userId),
                    "money", State.yuan(reward.cents),
                    "remark", state.nickname + "领取了" + reward.title + "<font color='#FF4A4A'>" + State.yuan(reward.cents) + "元</font>"));
        }
        return map(
                "headimgUrl", "",
                "userWalletMoney", State.yuan(state.balance),
                "noticeList", notices,
                "encashData", map("title", "满" + State.yuan(ENCASH_CENTS) + "元可提现", "userBalance", State.yuan(state.balance),
                        "encashMoney", State.yuan(ENCASH_CENTS), "remark", "今日已赚" + State.yuan(state.todayIncome) + "元"),
                "switchTime", 2,
                "leftMenu", Arrays.asList(menu("每日签到", "2"), menu("游戏大厅", "-4")),
                "rightMenu", Arrays.asList(map("icon", "", "title", "赚钱攻略", "jumpType", "16", "link", server.baseUrl() + "guide.html")),
                "wechat", Arrays.asList(map("title", "试玩赚钱", "reward", "最高5元", "wechatType", "1", "jumpType", "-5",
                        "footMark", "", "footRightMark", "", "button", "去赚钱")),
                "menus", Arrays.asList(map("title", "热门", "listType", "1", "labelId", 1, "menuId", 1, "defaultMenu", 1),
                        map("title", "最新", "listType", "2", "labelId", 2, "menuId", 2, "defaultMenu", 0),
                        map("title", "进行中", "listType", "0", "labelId", 0, "menuId", 3, "defaultMenu", 0)),
                "inviteData", map("inviteUrl", server.baseUrl() + "invite?code=" + state.inviteCode, "inviteDetail", "", "rank", ""),
                "inviteCode", state.inviteCode,
                "slideUpTitle", "上滑进入任务中心",
                "slideUpSubtitle", "完成任务领现金",
                "isNewActivity", centreRules.isEmpty() ? 0 : 1,
                "isFinishedFirstSignIn", 0,
                "hallType", state.hallType);
    }

    private Rule firstReady(List<Rule> rules) {
        for (Rule rule : rules) if (rule.status(this) == 2) return rule;
        return null;
    }

    private boolean pending(List<Rule> rules) {
        for (Rule rule : rules) if (!rule.claimed) return true;
        return false;
    }

    /**
     * The first pop-up the state calls for: a task result, an operator's image, the sign reminder, the carve-up, the
     * level-up after the first rewarded task, then the queued ones; null when there is none.
     */
    private Object taskPopup() {
        Map<String, Object> result = CpaRoutes.resultPop(state);
        if (result != null) return map("popType", "1", "isForce", "0", "extendData", result);
        if (!state.imagePops.isEmpty()) return map("popType", state.imagePops.get(0), "isForce", "0", "icon", "");
        Map<String, Object> sign = SignRoutes.reminder(state);
        if (sign != null && !state.today.equals(signPopClosed)) return map("popType", "3", "isForce", "0", "extendData", sign);
        int tasks = CpaRoutes.rewardedTasks(state);
        if (tasks >= CARVE_UP_TASKS && SignRoutes.carveUpWaits(state)) return map("popType", "8", "isForce", "0");
        if (tasks > 0 && !levelUpClosed) {
            return map("popType", "5", "isForce", "0", "extendData", map("title", "恭喜升级为<b>铜牌会员</b>",
                    "subtitle", "已完成" + tasks + "个任务", "btnText", "查看我的权益",
                    "gifts", Arrays.asList(map("title", "升级红包", "rewardMoney", "0.50")),
                    "profits", Arrays.asList(map("title", "任务奖励", "rewardMoney", "+10%"))));
        }
        for (String popType : pops) {
            if (popType.equals("21") && pending(channelRules)) return map("popType", "21", "isForce", "0");
            Rule ready = popType.equals("22") ? firstReady(centreRules) : null;
            if (ready != null) {
                return map("popType", "22", "isForce", "0", "extendData",
                        map("title", ready.title, "rewardMoney", State.yuan(ready.cents), "btnText", "去领取"));
            }
        }
        return null;
    }

    private Object closePop(ApiServer.Request request) {
        if (request.str("popType").equals("1") && (CpaRoutes.resultPop(state) != null || CpaRoutes.resultSettled(state))) return null;
        if (request.str("popType").equals("3") && SignRoutes.reminder(state) != null) signPopClosed = state.today;
        else if (request.str("popType").equals("5") && CpaRoutes.rewardedTasks(state) > 0) levelUpClosed = true;
        else if (!pops.remove(request.str("popType")) && !state.imagePops.remove(request.str("popType"))) throw new ApiServer.ApiError(ApiServer.NOT_FOUND, "弹窗不存在");
        return null;
    }

    private Object channelPop() {
        long total = 0;
        List<Object> tasks = new ArrayList<>();
        for (int i = 0; i < channelRules.size(); i++) {
            Rule rule = channelRules.get(i);
            total += rule.cents;
            int status = rule.status(this);
            Map<String, Object> row = map("ruleId", rule.id, "activityRecordId", ACTIVITY_RECORD_ID, "title", rule.title, "taskTitle", rule.title,
                    "rewardMoney", State.yuan(rule.cents), "rewardWayText", "现金", "ruleType", 1,
                    "receiveStatus", status, "status", "0", "ruleButton", "继续领取",
                    "ruleDesc", i == 0 ? "新人专享，立即可领" : "领取" + channelRules.get(i - 1).title + "后解锁",
                    "taskRecordId", i == 0 || channelRules.get(i - 1).claimed ? rule.id : "0",
                    "receiveButton", status == 1 ? "待解锁" : status == 2 ? "领取" : "已领取");
            // the top row also offers a trial task, with the user's latest record of it
            if (i == 0) row.putAll(CpaRoutes.taskRow(state, "p1"));
            tasks.add(row);
        }
        return map("activityRecordId", ACTIVITY_RECORD_ID, "title", "新人福利", "subtitle", "依次领取红包",
                "totalMoney", State.yuan(total), "taskData", map("taskSubtitle", "领取后解锁下一个红包"), "ruleTask", tasks);
    }

    private Rule find(List<Rule> rules, String ruleId) {
        for (Rule rule : rules) if (rule.id.equals(ruleId)) return rule;
        throw new ApiServer.ApiError(ApiServer.NOT_FOUND, "奖励不存在");
    }

    private Map<String, Object> claim(Rule rule, String type) {
        int status = rule.status(this);
        if (status == 3) throw new ApiServer.ApiError(ApiServer.REPEATED, "奖励已领取");
        if (status == 1) throw new ApiServer.ApiError(NOT_READY, "条件未达成");
        rule.claimed = true;
        state.reward(type, rule.title, rule.cents);
        return map("title", "恭喜获得", "subtitle", rule.title, "money", State.yuan(rule.cents), "buttonName", "继续赚钱",
                "jumpType", 0);
    }

    private Object receivePop(ApiServer.Request request) {
        if (!ACTIVITY_RECORD_ID.equals(request.str("activityRecordId"))) {
            throw new ApiServer.ApiError(ApiServer.NOT_FOUND, "活动不存在");
        }
        return claim(find(channelRules, request.str("ruleId")), "2");
    }

    private Object mainActivity() {
        List<Object> list = new ArrayList<>();
        long earned = 0;
        boolean allClaimed = true;
        boolean anyReady = false;
        for (Rule rule : centreRules) {
            int status = rule.status(this);
            if (rule.claimed) earned += rule.cents;
            allClaimed &= rule.claimed;
            anyReady |= status == 2;
            list.add(map("ruleId", rule.id, "ruleType", "3", "conditionTitle", rule.title, "conditionType", rule.title,
                    "receiveStatus", status, "rewardMoney", State.yuan(rule.cents), "rewardWay", "现金",
                    "receiveButton", status == 1 ? "去完成" : status == 2 ? "领取" : "已领取"));
        }
        Map<String, Object> sign = SignRoutes.centreSign(state);
        return map("title", "任务中心", "sign", sign, "isFinishedFirstSignIn", sign.get("signInStatus").equals(3) ? 0 : 1,
                "task", Arrays.asList(map("title", "新手任务", "subtitle", "完成任务领现金", "dispenseType", 1,
                "totalMoney", State.yuan(earned), "ruleType", 3, "openStatus", 1,
                "finishStatus", allClaimed ? 2 : anyReady ? 3 : 1, "list", list)));
    }

    private Object mainReceive(ApiServer.Request request) {
        return claim(find(centreRules, request.str("ruleId")), "1");
    }

    private Object historyTask(ApiServer.Request request) {
        int page = request.integer("page", 1);
        int size = request.integer("size", 10);
        String type = request.str("type", "1");
        List<Object> records = new ArrayList<>();
        int skip = (page - 1) * size;
        for (int i = state.rewards.size() - 1; i >= 0 && records.size() < size; i--) {
            State.Reward reward = state.rewards.get(i);
            if (!reward.type.equals(type) || skip-- > 0) continue;
            records.add(map("title", reward.title, "rewardMoney", State.yuan(reward.cents),
                    "time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(reward.time))));
        }
        return map("taskRecords", records, "isAdvert", map("isAdvert", "0", "adType", "", "location", ""));
    }

    /** A newer patch than the one the app runs is offered with its download address. */
    private Object hotPatch(ApiServer.Request request) {
        String current = request.str("patch_id", "0");
        boolean newer;
        try {
            newer = Integer.parseInt(current) < PATCH_VERSION;
        } catch (NumberFormatException e) {
            newer = true;
        }
        if (!newer) return map("url", "", "patchVersion", current, "isHotStart", "0", "isForce", "0");
        return map("url", server.baseUrl() + "patch/" + PATCH_VERSION + ".apk", "patchVersion", String.valueOf(PATCH_VERSION),
                "isHotStart", "1", "isForce", "0", "content", "修复已知问题<br/>重启后生效");
    }

    private Object recommendGame(ApiServer.Request request) {
        return CpaRoutes.recommended(state, request.integer("size", Integer.MAX_VALUE));
    }

    private Object cpaDevice(ApiServer.Request request) {
        state.deviceReports.add(map("oaid", request.str("oaid", ""), "brand", request.str("brand", ""),
                "model", request.str("model", ""), "apiLevel", request.str("apiLevel", "")));
        return null;
    }
}
