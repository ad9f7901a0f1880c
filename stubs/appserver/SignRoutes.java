// Part of the stand-in for the app's backend (see ApiServer): daily sign-in, the extra red packet, the carve-up pop.
package appserver;

import com.google.gson.Gson;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.WeakHashMap;

class SignRoutes {
    /** cents for day 1..7 of a sign streak; day 8 starts over */
    static final long[] DAY_REWARD = {100, 30, 50, 60, 80, 100, 200};
    static final long RED_PACKET = 88;
    static final long[] CARVE_UP = {30, 50, 100};
    /** where the reward video that unlocks day 7's sign plays (CpaRoutes reports it as signInCanReceive) */
    static final String SIGN_VIDEO = "sign_video";
    /** day 7 of a streak is signed only after a reward video at SIGN_VIDEO that day */
    static final int NEED_VIDEO = 403;
    /** claims from this many cents show the verification card (receivePopType "6") first */
    static final long VERIFY_FROM = 100;
    /** apps to try for the red packet, and where its reward video plays */
    static final String[] TRY_APPS = {"com.miao.xiaoxiao", "com.miao.planet"};
    static final String PACKET_VIDEO = "2";

    private final State state;
    private final Set<LocalDate> signed = new HashSet<>();
    /** the day whose sign reward is doubled by startTomorrowSign */
    private LocalDate boostedDay;
    private boolean ruleShown;
    private final Set<String> claimedPackets = new HashSet<>();
    private LocalDate carveUpShown;
    private static final Map<State, SignRoutes> SIGNS = new WeakHashMap<>();

    private SignRoutes(State state) {
        this.state = state;
    }

    static void register(ApiServer server) {
        SignRoutes r = new SignRoutes(server.state);
        SIGNS.put(server.state, r);
        server.route("api/signMain", q -> r.signMain());
        server.route("api/signNewReward", q -> r.signNewReward());
        server.route("api/startTomorrowSign", q -> r.startTomorrowSign());
        server.route("api/redPacket", q -> r.redPacket());
        server.route("api/redPacketReward", q -> r.redPacketReward(q.str("recordId", "")));
        server.route("api/carveUpPop", q -> r.carveUpPop());
    }

    /** signed days in a row up to [day] */
    private int streak(LocalDate day) {
        int n = 0;
        while (signed.contains(day.minusDays(n))) n++;
        return n;
    }

    private boolean signedToday() {
        return signed.contains(state.today);
    }

    /** days signed in a row, counting today once it is signed */
    private int currentStreak() {
        return streak(signedToday() ? state.today : state.today.minusDays(1));
    }

    /** number in the 7-day cycle of the next sign: today's, or tomorrow's once today is signed */
    private int nextDayNo() {
        return currentStreak() % 7 + 1;
    }

    private long reward(int dayNo, LocalDate day) {
        return DAY_REWARD[dayNo - 1] * (day.equals(boostedDay) ? 2 : 1);
    }

    private LocalDate nextSignDay() {
        return signedToday() ? state.today.plusDays(1) : state.today;
    }

    /** today's sign waits for its reward video */
    private boolean needsVideo() {
        return !signedToday() && nextDayNo() == 7 && !state.today.equals(state.signVideoDay);
    }

    /** a claim's answer; a large one wrapped in the verification card, which hands the answer on as successData */
    private Map<String, Object> claim(Map<String, Object> answer, long cents) {
        if (cents < VERIFY_FROM) return answer;
        Map<String, Object> card = new LinkedHashMap<>(answer);
        card.putAll(map("receivePopType", "6", "nickname", state.nickname, "rewardNum", State.yuan(cents),
                "rewardWay", "1", "rewardWayText", "存入余额", "subTitle", "奖励核验通过后到账", "buttonName", "确认领取",
                "successData", new Gson().toJson(answer)));
        return card;
    }

    private Object signMain() {
        boolean done = signedToday();
        boolean video = needsVideo();
        int dayNo = nextDayNo();
        Map<String, Object> btn = map(
                "label", done ? "明日签到可领" : "今日签到可领",
                "rewardMoney", State.yuan(reward(dayNo, nextSignDay())),
                "baseRewardMoney", State.yuan(DAY_REWARD[dayNo - 1]),
                "status", done ? "2" : video ? "0" : "1",
                "jumpType", video ? "13" : "",
                "btnBuoy", "看1个视频即可签到",
                "btnText", done ? "今日已签到，明天再来" : video ? "看视频签到领现金" : "立即签到领现金");
        Map<String, Object> answer = map(
                "title", "已连续签到" + currentStreak() + "天",
                "subTitle", "连续签到7天，第7天可领" + State.yuan(DAY_REWARD[6]) + "元",
                "btnData", btn,
                "signInStatus", done ? "4" : video ? "2" : "1",
                "videoData", map("location", SIGN_VIDEO, "sourceId", "sign-" + state.today, "baseCount", video ? "1" : "0"),
                "rule", "每天可签到一次，连续签到奖励逐天增加，7天一轮；开启明日签到后，次日签到奖励翻倍。",
                "ruleStatus", "1",
                "ruleAlertStatus", ruleShown ? "0" : "1");
        ruleShown = true;
        return answer;
    }

    private Object signNewReward() {
        if (signedToday()) throw new ApiServer.ApiError(ApiServer.REPEATED, "今天已经签到过了");
        if (needsVideo()) throw new ApiServer.ApiError(NEED_VIDEO, "请先看完视频再签到");
        int dayNo = nextDayNo();
        long cents = reward(dayNo, state.today);
        signed.add(state.today);
        state.addMoney(cents);
        return claim(map(
                "title", "签到成功",
                "rewardMoney", State.yuan(cents),
                "label", "第" + dayNo + "天签到奖励",
                "markWords", "明天继续签到可领" + State.yuan(DAY_REWARD[dayNo % 7]) + "元",
                "btnText", "开心收下",
                "status", "1",
                "jumpType", "0",
                "receivePopType", "1",
                "recordId", "sign-" + state.today), cents);
    }

    private Object startTomorrowSign() {
        boostedDay = nextSignDay();
        int dayNo = nextDayNo();
        int done = currentStreak() % 7;
        List<Object> cards = new ArrayList<>();
        for (int i = 1; i <= 7; i++) {
            cards.add(map("title", "第" + i + "天", "rewardMoney", State.yuan(DAY_REWARD[i - 1]),
                    "status", i <= done ? "1" : "0"));
        }
        return map(
                "title", "明日签到已开启",
                "label", "明日签到奖励翻倍",
                "rewardMoney", State.yuan(reward(dayNo, boostedDay)),
                "baseRewardMoney", State.yuan(DAY_REWARD[dayNo - 1]),
                "markWords", "记得明天回来签到",
                "btnText", "我知道了",
                "jumpType", "0",
                "canUseCardNum", String.valueOf(7 - done),
                "canUseCardList", cards);
    }

    private String todayPacket() {
        return "red-" + state.today;
    }

    private Object redPacket() {
        boolean claimed = claimedPackets.contains(todayPacket());
        return map(
                "recordId", todayPacket(),
                "title", "今日额外红包",
                "subtitle", claimed ? "今日红包已领取，明天再来" : "可领<font color='#FF2626'>" + State.yuan(RED_PACKET) + "元</font>现金红包",
                "buttonName", claimed ? "已领取" : "立即领取",
                "remainTask", map("title", "试玩任一应用领红包", "list",
                        Arrays.stream(TRY_APPS).map(p -> map("packageName", p)).collect(Collectors.toList())),
                "video", map("title", "看视频领红包", "subtitle", "看完<font color='#FF2626'>1</font>个视频即可领取",
                        "finish", String.valueOf(CpaRoutes.rewardedVideos(state, PACKET_VIDEO)), "need", "1"));
    }

    private Object redPacketReward(String recordId) {
        if (claimedPackets.contains(recordId)) throw new ApiServer.ApiError(ApiServer.REPEATED, "红包已领取");
        if (!recordId.equals(todayPacket())) throw new ApiServer.ApiError(ApiServer.NOT_FOUND, "红包不存在或已过期");
        claimedPackets.add(recordId);
        state.addMoney(RED_PACKET);
        return claim(map(
                "title", "恭喜获得额外红包",
                "subtitle", "已存入余额",
                "money", State.yuan(RED_PACKET),
                "buttonName", "我知道了",
                "receivePopType", "1",
                "recordId", recordId), RED_PACKET);
    }

    /** the pop shows once a day: later calls the same day get an empty list */
    private Object carveUpPop() {
        boolean show = !state.today.equals(carveUpShown);
        carveUpShown = state.today;
        return packets(show);
    }

    private Map<String, Object> packets(boolean show) {
        List<Object> list = new ArrayList<>();
        if (show) {
            for (int i = 0; i < CARVE_UP.length; i++) {
                boolean last = i == CARVE_UP.length - 1;
                list.add(map("title", last ? "瓜分现金红包" : "红包" + (i + 1),
                        "rewardMoney", State.yuan(CARVE_UP[i]),
                        "type", last ? "2" : "1",
                        "status", "0",
                        "statusText", i == 0 ? "待领" : "待拆",
                        "isCurrent", i == 0 ? "1" : "0"));
            }
        }
        LocalDateTime now = LocalDateTime.now();
        return map(
                "title", "恭喜获得<font color='#FF2626'>" + list.size() + "</font>个红包",
                "expireTime", now.until(now.toLocalDate().plusDays(1).atStartOfDay(), ChronoUnit.SECONDS),
                "list", list,
                "rewardData", map("title", "拆红包领现金", "markWords", "红包今日24点失效", "btnText", "立即拆开"));
    }

    /** the carve-up pop was not opened today */
    static boolean carveUpWaits(State state) {
        return !state.today.equals(SIGNS.get(state).carveUpShown);
    }

    /** the carve-up's red packets, which come with distributed tasks on the day it was opened; else null */
    static Map<String, Object> openedPackets(State state) {
        return carveUpWaits(state) ? null : SIGNS.get(state).packets(true);
    }

    /** the sign reminder while yesterday's streak waits for today's sign; else null */
    static Map<String, Object> reminder(State state) {
        SignRoutes r = SIGNS.get(state);
        if (r.signedToday() || !r.signed.contains(state.today.minusDays(1))) return null;
        return map("title", "已连续签到" + r.currentStreak() + "天", "label", "今日可领", "isFinishedFirstSignIn", "1",
                "rewardMoney", State.yuan(r.reward(r.nextDayNo(), state.today)), "markWords", "今天不签将从第1天重新开始",
                "btnText", "去签到");
    }

    /**
     * The task centre's sign block: 4 signed today, 3 first sign, 1 nothing earned yet today (do a task first), else 2
     * (a video first; finished when more videos were watched than later signs used).
     */
    static Map<String, Object> centreSign(State state) {
        SignRoutes r = SIGNS.get(state);
        int status = r.signedToday() ? 4 : r.signed.isEmpty() ? 3 : state.todayIncome == 0 ? 1 : 2;
        return map("title", "每日签到", "rewardMoney", State.yuan(r.reward(r.nextDayNo(), r.nextSignDay())),
                "btnText", status == 4 ? "已签到" : status == 1 ? "做任务签到" : "签到领取", "signInStatus", status, "videoData", map("location", 7, "sourceId", 0, "isFinished", CpaRoutes.rewardedVideos(state, "7") >= r.signed.size() ? 1 : 0));
    }

    static Map<String, Object> map(Object... pairs) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) m.put((String) pairs[i], pairs[i + 1]);
        return m;
    }
}
