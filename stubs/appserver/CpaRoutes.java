// Part of the stand-in for the app's backend (see ApiServer): task distribution, the task life cycle
// (start → download → install → open → commit → reward or failure), give-up, ad configurations and ad records.
package appserver;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public final class CpaRoutes {
    /** a step reported out of order, or a give-up reason that does not fit */
    static final int WRONG_STEP = 400;
    /** seconds a started task may run before it times out */
    static final long TIME_LIMIT = 30 * 60;
    static final int START = 1, DOWNLOAD = 2, INSTALL = 3, OPEN = 4, PASSED = 6, FAILED = 7, REWARDED = 8,
            TIMEOUT = 9, GIVEN_UP = 10, FAIL_SEEN = 11;
    /** no task left to hand out: the app opens the task centre panel */
    static final int NO_TASK = 806;
    private static final String[] LEVELS = {"", "铜牌任务", "金牌任务", "铂金任务"};
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    /** A task of the catalog; itemType "20" is an SDK (DPA) task. */
    static final class Task {
        final String provideId, taskId, title, itemType, type, level, jumpType, packageName;
        final long price;
        final int needDuration;

        Task(String provideId, String taskId, String title, String itemType, String type, String level,
             String jumpType, String packageName, long price, int needDuration) {
            this.provideId = provideId;
            this.taskId = taskId;
            this.title = title;
            this.itemType = itemType;
            this.type = type;
            this.level = level;
            this.jumpType = jumpType;
            this.packageName = packageName;
            this.price = price;
            this.needDuration = needDuration;
        }

        boolean reportsDownload() {
            return itemType.equals("1") || itemType.equals("12");
        }
    }

    static final class Record {
        final String recordId, activityRecordId;
        final Task task;
        final long startedAt = System.currentTimeMillis();
        final String dateTime = LocalDateTime.now().format(TIME);
        int subStatus = START;
        long openedAt;
        String giveUpId = "", content = "", refuseReason = "";

        Record(String recordId, Task task, String activityRecordId) {
            this.recordId = recordId;
            this.task = task;
            this.activityRecordId = activityRecordId;
        }

        boolean running() {
            return subStatus >= START && subStatus <= OPEN || subStatus == TIMEOUT;
        }
    }

    /** An ad placement: one slot per platform, given out in turn; adType null answers the requested type. */
    static final class AdSlot {
        final String platform, codeId, adType;

        AdSlot(String platform, String codeId) {
            this(platform, codeId, null);
        }

        AdSlot(String platform, String codeId, String adType) {
            this.platform = platform;
            this.codeId = codeId;
            this.adType = adType;
        }
    }

    static final class AdRecord {
        final String adId, type, location, platform;
        final List<String> events = new ArrayList<>();
        boolean rewarded;
        String codeId = "";

        AdRecord(String adId, String type, String location, String platform) {
            this.adId = adId;
            this.type = type;
            this.location = location;
            this.platform = platform;
        }
    }

    private final State state;
    private final List<Task> tasks = List.of(
            new Task("p1", "101", "喵喵消消乐", "1", "1", "1", "1", "com.miao.xiaoxiao", 150, 0),
            new Task("p2", "102", "星球大冒险", "1", "1", "2", "1", "com.miao.planet", 300, 180),
            new Task("p3", "103", "快看小说", "20", "2", "3", "20", "com.miao.kuaikan", 80, 0));
    private final Map<String, Record> records = new LinkedHashMap<>();
    private final Map<String, List<AdSlot>> adSlots = Map.of(
            "1", List.of(new AdSlot("2", "901001"), new AdSlot("3", "902001")),
            "3", List.of(new AdSlot("2", "901003")),
            "4", List.of(new AdSlot("3", "902004")),
            "5", List.of(new AdSlot("2", "901005")),
            "6", List.of(new AdSlot("2", "901006"), new AdSlot("3", "902006")));
    /** reward of a watched reward video (ad type "1"), in cents */
    private static final long VIDEO_REWARD = 50;
    private final Map<String, AdRecord> ads = new LinkedHashMap<>();
    /** placements set for one location ("type/location"), before the type's own */
    private final Map<String, List<AdSlot>> placements = new HashMap<>();
    private static final Map<State, CpaRoutes> SERVERS = new WeakHashMap<>();
    private int nextOffer;

    private CpaRoutes(State state) {
        this.state = state;
    }

    static void register(ApiServer server) {
        CpaRoutes r = new CpaRoutes(server.state);
        SERVERS.put(server.state, r);
        server.route("api/cpaDistribute", r::distribute);
        server.route("api/ongoingTask", r::ongoing);
        server.route("api/cpaStart", r::start);
        server.route("api/cpaDetail", r::detail);
        server.route("api/cpaDownload", q -> r.step(q, START, DOWNLOAD));
        server.route("api/cpaInstall", q -> r.step(q, DOWNLOAD, INSTALL));
        server.route("api/cpaOpen", r::open);
        server.route("api/cpaTryCommit", r::commit);
        server.route("api/cpaShotReward", r::shotReward);
        server.route("api/cpaResultFail", r::resultFail);
        server.route("api/cpaGiveUp", q -> r.giveUp(q, false));
        server.route("api/dpaGiveUp", q -> r.giveUp(q, true));
        server.route("api/giveUpReason", q -> reasons("请选择放弃任务的原因，放弃后可领取新任务", "任务太难", "下载太慢", "奖励太少", "手机不支持"));
        server.route("api/giveUpReasonCpl", q -> reasons("请选择放弃游戏的原因", "游戏不好玩", "升级太慢", "奖励太少", "手机太卡"));
        server.route("api/giveUpSdkReason", q -> reasons("请选择放弃任务的原因，放弃后可领取新任务", "内容不喜欢", "阅读时长太长", "奖励太少", "打不开"));
        server.openRoute("api/getAdNew", r::getAd);
        server.openRoute("api/getAdFull", r::getAd);
        server.openRoute("api/recordAd", r::recordAd);
    }

    private Record running() {
        for (Record record : records.values()) {
            if (record.running()) {
                if (record.subStatus != TIMEOUT && System.currentTimeMillis() - record.startedAt > TIME_LIMIT * 1000) {
                    record.subStatus = TIMEOUT;
                }
                return record;
            }
        }
        return null;
    }

    /** A task is taken while a record of it runs, waits for its reward, or has been rewarded or failed unseen. */
    private boolean taken(Task task) {
        for (Record record : records.values()) {
            if (record.task == task && record.subStatus != GIVEN_UP && record.subStatus != FAIL_SEEN) return true;
        }
        return false;
    }

    private Record record(ApiServer.Request q) {
        Record record = records.get(q.str("recordId"));
        if (record == null) throw new ApiServer.ApiError(ApiServer.NOT_FOUND, "任务记录不存在");
        running();
        return record;
    }

    /** the user's running tasks, a page at a time */
    private Object ongoing(ApiServer.Request q) {
        int page = q.integer("page", 1), size = q.integer("size", 20);
        running();
        List<Object> list = new ArrayList<>();
        for (Record record : records.values()) {
            if (record.running()) list.add(Map.of("recordId", record.recordId, "title", record.task.title,
                    "jumpType", record.task.jumpType, "taskId", record.task.taskId, "itemType", record.task.itemType,
                    "nextRewardRule", Map.of("rewardType", LEVELS[Integer.parseInt(record.task.level)])));
        }
        int from = Math.min((page - 1) * size, list.size());
        return Map.of("ongoing", list.subList(from, Math.min(from + size, list.size())), "bannerList", List.of(),
                "isAdvert", Map.of("isAdvert", "0", "adType", "", "location", ""));
    }

    private Object distribute(ApiServer.Request q) {
        Record current = running();
        Task task;
        if (current != null) {
            task = current.task;
        } else {
            List<Task> free = new ArrayList<>();
            for (Task t : tasks) if (!taken(t)) free.add(t);
            if (free.isEmpty()) throw new ApiServer.ApiError(NO_TASK, "暂无可领取的任务，去任务中心看看");
            task = free.get(nextOffer++ % free.size());
        }
        List<Map<String, Object>> allRecord = new ArrayList<>();
        for (Record record : records.values()) {
            if (record.task != task) continue;
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("dateTime", record.dateTime);
            row.put("isNow", record == current ? 1 : 0);
            row.put("subStatus", record.subStatus);
            row.put("levelName", LEVELS[Integer.parseInt(task.level)]);
            row.put("taskPrice", State.yuan(task.price));
            allRecord.add(row);
        }
        Map<String, Object> t = new LinkedHashMap<>();
        t.put("allRecord", allRecord);
        t.put("provideId", task.provideId);
        t.put("recordId", current == null ? "" : current.recordId);
        t.put("coupon", "0");
        t.put("packageName", task.packageName);
        t.put("itemType", task.itemType);
        t.put("status", current == null ? 0 : 1);
        t.put("subStatus", current == null ? 0 : current.subStatus);
        t.put("taskPrice", State.yuan(task.price));
        t.put("type", task.type);
        t.put("buttonName", current == null ? "开始任务" : "继续任务");
        t.put("taskId", task.taskId);
        t.put("jumpType", task.jumpType);
        t.put("level", task.level);
        t.put("taskTitle", task.title);
        long left = current == null || current.subStatus == TIMEOUT ? 0
                : TIME_LIMIT - (System.currentTimeMillis() - current.startedAt) / 1000;
        t.put("countdown", Math.max(0, left));
        t.put("remark", "完成任务可得<font color='#FF4D4F'>" + State.yuan(task.price) + "</font>元");
        t.put("totalMoney", State.yuan(state.todayIncome));
        Map<String, Object> advert = new LinkedHashMap<>();
        advert.put("isAdvert", "1");
        advert.put("adType", "5");
        advert.put("location", "3");
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("task", t);
        answer.put("isSign", q.str("isSign", "0"));
        answer.put("isOpenList", "1");
        answer.put("isAdvert", advert);
        answer.put("redPacketData", SignRoutes.openedPackets(state));
        return answer;
    }

    private static final String[] STATUS_NAMES = {"进行中", "待领取", "已到账", "未通过"};

    /** A task by provideId or taskId: its app, steps, the user's running record and every record of it. */
    private Object detail(ApiServer.Request q) {
        String id = q.str("provideId");
        Task task = null;
        for (Task t : tasks) if (t.provideId.equals(id) || t.taskId.equals(id)) task = t;
        if (task == null) throw new ApiServer.ApiError(ApiServer.NOT_FOUND, "任务不存在");
        Record current = running();
        if (current != null && current.task != task) current = null;
        List<Map<String, Object>> allRecord = new ArrayList<>();
        for (Record record : records.values()) {
            if (record.task != task) continue;
            int status = record.running() ? 0 : record.subStatus == PASSED ? 1 : record.subStatus == REWARDED ? 2 : -1;
            allRecord.add(Map.of("dateTime", record.dateTime, "taskPrice", State.yuan(task.price),
                    "statusName", STATUS_NAMES[status < 0 ? 3 : status], "status", status));
        }
        Map<String, Object> t = new LinkedHashMap<>();
        t.put("taskType", task.type);
        t.put("itemType", task.itemType);
        t.put("recordId", current == null ? "" : current.recordId);
        t.put("downloadUrl", "https://download.example/" + task.packageName + ".apk");
        t.put("running", current == null ? 0 : 1);
        t.put("subStatus", current == null ? 0 : current.subStatus);
        t.put("appMarket", Map.of("appMarketName", "应用商店", "appPackageName", "com.miao.market"));
        t.put("allRecord", allRecord);
        t.put("provideId", task.provideId);
        t.put("steps", List.of(Map.of("text", "下载并安装【" + task.title + "】", "image", ""),
                Map.of("text", "打开【" + task.title + "】体验" + task.needDuration / 60 + "分钟", "image", "")));
        return Map.of("task", t, "appInfo", Map.of("appName", task.title, "packageName", task.packageName));
    }

    private Object start(ApiServer.Request q) {
        Task task = null;
        for (Task t : tasks) if (t.provideId.equals(q.str("provideId"))) task = t;
        if (task == null) throw new ApiServer.ApiError(ApiServer.NOT_FOUND, "任务不存在");
        Record current = running();
        if (current != null && current.task != task) {
            throw new ApiServer.ApiError(WRONG_STEP, "您有正在进行的【" + current.task.title + "】，请先完成后再来");
        }
        if (current == null) {
            if (taken(task)) throw new ApiServer.ApiError(ApiServer.REPEATED, "任务已完成");
            current = new Record(String.valueOf(5001 + records.size()), task, q.str("activityRecordId", ""));
            records.put(current.recordId, current);
        }
        return Map.of("taskRecordId", current.recordId);
    }

    private Record step(ApiServer.Request q, int from, int to) {
        Record record = record(q);
        if (record.subStatus == TIMEOUT) throw new ApiServer.ApiError(WRONG_STEP, "任务已超时");
        if (record.subStatus >= to && record.running()) throw new ApiServer.ApiError(ApiServer.REPEATED, "已上报");
        if (record.subStatus != from) throw new ApiServer.ApiError(WRONG_STEP, "请按步骤完成任务");
        record.subStatus = to;
        return record;
    }

    private Object open(ApiServer.Request q) {
        Record record = record(q);
        step(q, record.task.reportsDownload() ? INSTALL : START, OPEN);
        record.openedAt = System.currentTimeMillis();
        return Map.of("recordId", record.recordId);
    }

    private Map<String, Object> result(Record record) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("recordId", record.recordId);
        answer.put("subStatus", record.subStatus);
        answer.put("rewardMoney", State.yuan(record.task.price));
        answer.put("balance", State.yuan(state.balance));
        answer.put("refuseReason", record.refuseReason);
        return answer;
    }

    /** The trial passes when the app was kept open for the task's needed time. */
    private Object commit(ApiServer.Request q) {
        Record record = record(q);
        if (record.subStatus >= PASSED && record.subStatus != TIMEOUT) throw new ApiServer.ApiError(ApiServer.REPEATED, "任务已提交");
        step(q, OPEN, PASSED);
        long seconds = (System.currentTimeMillis() - record.openedAt) / 1000;
        if (seconds < record.task.needDuration) {
            record.subStatus = FAILED;
            record.refuseReason = "体验时长不足" + record.task.needDuration / 60 + "分钟";
        }
        return result(record);
    }

    private Object shotReward(ApiServer.Request q) {
        Record record = record(q);
        if (record.subStatus == REWARDED) throw new ApiServer.ApiError(ApiServer.REPEATED, "奖励已领取");
        if (record.subStatus != PASSED) throw new ApiServer.ApiError(ApiServer.NOT_FOUND, "没有可领取的奖励");
        record.subStatus = REWARDED;
        // a finished task shows in the history (DPA tasks under "4") and counts towards a lottery ticket
        state.reward(record.task.itemType.equals("20") ? "4" : "1", record.task.title, record.task.price);
        MyRoutes.taskDone(state, record.task.title, "");
        return result(record);
    }

    /** The first task result the user has not seen: passed (6) waits for its reward, failed (7) for its report. */
    static Map<String, Object> resultPop(State state) {
        CpaRoutes r = SERVERS.get(state);
        for (Record record : r.records.values()) {
            if (record.subStatus != PASSED && record.subStatus != FAILED) continue;
            Map<String, Object> extend = r.result(record);
            extend.put("title", record.subStatus == PASSED ? record.task.title + "审核通过" : record.task.title + "审核未通过");
            return extend;
        }
        return null;
    }

    /** Whether a task result was settled (its reward claimed or its failure seen): its pop may still be closed. */
    static boolean resultSettled(State state) {
        for (Record record : SERVERS.get(state).records.values()) {
            if (record.subStatus == REWARDED || record.subStatus == FAIL_SEEN) return true;
        }
        return false;
    }

    /** The catalog's tasks that a recommended row opens (jump type "1", the CPA detail), at most size of them. */
    static List<Map<String, Object>> recommended(State state, int size) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Task task : SERVERS.get(state).tasks) {
            if (rows.size() < size && task.jumpType.equals("1")) rows.add(Map.of("taskId", task.taskId, "taskTitle", task.title,
                    "taskIcon", "", "taskPrice", State.yuan(task.price), "jumpType", task.jumpType));
        }
        return rows;
    }

    /** A catalog task as a pop-up row offers it (downloaded through a web page), with the user's latest record of it. */
    static Map<String, Object> taskRow(State state, String provideId) {
        CpaRoutes r = SERVERS.get(state);
        r.running();
        Task task = null;
        for (Task t : r.tasks) if (t.provideId.equals(provideId)) task = t;
        Record last = null;
        if (r.taken(task)) for (Record record : r.records.values()) if (record.task == task) last = record;
        Map<String, Object> row = new LinkedHashMap<>(Map.of("provideId", task.provideId, "taskId", task.taskId,
                "taskTitle", task.title, "itemType", task.itemType, "jumpType", task.jumpType, "packageName", task.packageName,
                "downloadType", "2", "downloadUrl", "https://download.example/" + task.packageName + ".html",
                "needDuration", task.needDuration, "subStatus", last == null ? 0 : last.subStatus));
        row.put("status", last == null ? "0" : last.running() ? "1" : "2");
        if (last != null) row.put("taskRecordId", last.recordId);
        return row;
    }

    private Object resultFail(ApiServer.Request q) {
        Record record = record(q);
        if (record.subStatus == FAIL_SEEN) throw new ApiServer.ApiError(ApiServer.REPEATED, "已处理");
        if (record.subStatus != FAILED) throw new ApiServer.ApiError(ApiServer.NOT_FOUND, "任务未失败");
        record.subStatus = FAIL_SEEN;
        return Map.of("recordId", record.recordId);
    }

    /** Frees a running task. Reasons 1-4 from the list, 5 with at least 5 characters of text, 6 only after a timeout. */
    private Object giveUp(ApiServer.Request q, boolean sdk) {
        Record record = record(q);
        if (record.task.itemType.equals("20") != sdk) throw new ApiServer.ApiError(ApiServer.NOT_FOUND, "任务记录不存在");
        if (record.subStatus == GIVEN_UP) throw new ApiServer.ApiError(ApiServer.REPEATED, "任务已放弃");
        if (!record.running()) throw new ApiServer.ApiError(WRONG_STEP, "任务已结束");
        String id = q.str("giveUpId");
        String content = q.str("content", "").trim();
        boolean ok = id.equals("6") ? record.subStatus == TIMEOUT
                : id.equals("5") ? content.length() >= 5
                : id.matches("[1-4]");
        if (!ok) throw new ApiServer.ApiError(WRONG_STEP, id.equals("5") ? "请填写5个字以上的放弃理由" : "放弃原因不正确");
        record.subStatus = GIVEN_UP;
        record.giveUpId = id;
        record.content = content;
        return Map.of("recordId", record.recordId, "giveUpId", id);
    }

    private static Object reasons(String remark, String... texts) {
        List<Map<String, String>> list = new ArrayList<>();
        for (int i = 0; i < texts.length; i++) list.add(Map.of("giveUpId", String.valueOf(i + 1), "reason", texts[i]));
        list.add(Map.of("giveUpId", "5", "reason", "其他原因"));
        return Map.of("remark", remark, "giveUpReason", list);
    }

    /** Configures the placement of an ad type at one location: one platform and code id; an empty code id means no ad. */
    public static void placeAd(State state, String type, String location, String platform, String codeId) {
        placeAd(state, type, location, platform, codeId, null);
    }

    /** As placeAd, with the ad type that the answer gives (e.g. "8", an interaction ad that the app opens on its own page). */
    public static void placeAd(State state, String type, String location, String platform, String codeId, String adType) {
        synchronized (state) {
            SERVERS.get(state).placements.put(type + "/" + location,
                    codeId.isEmpty() ? List.of() : List.of(new AdSlot(platform, codeId, adType)));
        }
    }

    /** The operator switches the earn hall that the home page's hallType opens (2 the new one, else the old one). */
    public static void setHallType(State state, int hallType) {
        synchronized (state) {
            state.hallType = hallType;
        }
    }

    /** The ads given out, as "adId platform codeId", and their recorded events, as "adId event", in order. */
    public static List<String> adLog(State state) {
        synchronized (state) {
            List<String> log = new ArrayList<>();
            for (AdRecord ad : SERVERS.get(state).ads.values()) {
                log.add(ad.adId + " " + ad.platform + " " + ad.codeId);
                for (String event : ad.events) log.add(ad.adId + " " + event);
            }
            return log;
        }
    }

    static int rewardedTasks(State state) {
        int n = 0;
        for (Record record : SERVERS.get(state).records.values()) if (record.subStatus == REWARDED) n++;
        return n;
    }

    /** How many reward videos at the location were watched to their reward. */
    static int rewardedVideos(State state, String location) {
        int n = 0;
        for (AdRecord ad : SERVERS.get(state).ads.values()) if (ad.rewarded && ad.location.equals(location)) n++;
        return n;
    }

    /** Gives the placement's next platform after the one used last; a type without slots has no ad (blank code). */
    private Object getAd(ApiServer.Request q) {
        String type = q.str("type");
        List<AdSlot> slots = placements.getOrDefault(type + "/" + q.str("location", ""), adSlots.getOrDefault(type, List.of()));
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("adType", type);
        if (slots.isEmpty()) {
            answer.put("advertCode", "");
            return answer;
        }
        String last = q.str("adPlatform", "");
        int index = 0;
        for (int i = 0; i < slots.size(); i++) if (slots.get(i).platform.equals(last)) index = (i + 1) % slots.size();
        AdSlot slot = slots.get(index);
        String adType = slot.adType != null ? slot.adType : type;
        answer.put("adType", adType);
        AdRecord ad = new AdRecord("ad" + (ads.size() + 1), adType, q.str("location", ""), slot.platform);
        ad.codeId = slot.codeId;
        ads.put(ad.adId, ad);
        answer.put("advertCode", slot.codeId);
        answer.put("adPlatform", slot.platform);
        answer.put("ruleId", "r" + type);
        answer.put("adId", ad.adId);
        return answer;
    }

    /** Records an ad event; a reward (event "4") of a reward video adds money once. */
    private Object recordAd(ApiServer.Request q) {
        AdRecord ad = ads.get(q.str("adId"));
        if (ad == null) throw new ApiServer.ApiError(ApiServer.NOT_FOUND, "广告记录不存在");
        String event = q.str("type");
        boolean reward = event.equals("4") && ad.type.equals("1");
        if ((reward || q.str("needLogin", "1").equals("1")) && !state.isLogin(q.token)) {
            throw new ApiServer.ApiError(ApiServer.NOT_LOGIN, "请先登录");
        }
        if (reward && ad.rewarded) throw new ApiServer.ApiError(ApiServer.REPEATED, "奖励已发放");
        ad.events.add(event);
        Map<String, Object> answer = new LinkedHashMap<>();
        if (reward) {
            ad.rewarded = true;
            if (ad.location.equals(MyRoutes.VIDEO_LOCATION)) return MyRoutes.videoReward(state);
            state.addMoney(VIDEO_REWARD);
            boolean sign = ad.location.equals(SignRoutes.SIGN_VIDEO);
            if (sign) state.signVideoDay = state.today;
            answer.put("signInCanReceive", sign ? "1" : "0");
            answer.put("title", "恭喜获得视频奖励");
            answer.put("label", "视频奖励");
            answer.put("rewardMoney", State.yuan(VIDEO_REWARD));
            answer.put("baseRewardMoney", State.yuan(VIDEO_REWARD));
            answer.put("markWords", "奖励已存入余额");
            answer.put("btnText", "我知道了");
        }
        return answer;
    }
}
