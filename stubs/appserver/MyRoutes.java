// Part of the stand-in for the app's backend (see ApiServer): the "my" page, invites and the lucky draw (carve-up).
package appserver;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/** One user's invites, done tasks, video views and lottery tickets, kept beside the shared State. */
public class MyRoutes {
    /** done tasks per ticket; video views per ticket and a day */
    static final int BASE_TASKS = 3, BASE_VIDEOS = 3, DAY_VIDEOS = 9;
    static final String VIDEO_LOCATION = "lucky_draw_video";
    /** cents each stage shares out among its tickets; tickets of other users in every stage */
    static final long POOL = 100000;
    static final int OTHERS = 999;
    /** cents per invited friend; friends needed for each challenge level */
    static final long INVITE_REWARD = 300;
    static final int[] LEVELS = {3, 10, 30};

    private static final Map<State, MyRoutes> USERS = new WeakHashMap<>();

    private static class Ticket {
        final int id;
        final long stage;
        Long prize;
        /** drawn when its stage closed (not used early with useTicket) */
        boolean closed;
        boolean paid;

        Ticket(int id, long stage) {
            this.id = id;
            this.stage = stage;
        }
    }

    private static class Friend {
        final String nickname;
        final LocalDate joined;
        LocalDate claimed;

        Friend(String nickname, LocalDate joined) {
            this.nickname = nickname;
            this.joined = joined;
        }
    }

    private final State state;
    private final LocalDate registered;
    private final List<String[]> tasks = new ArrayList<>();
    private final List<Ticket> tickets = new ArrayList<>();
    private final List<Friend> friends = new ArrayList<>();
    private int videos, baseTasks = BASE_TASKS;
    private final List<Object> menus = new ArrayList<>();
    private LocalDate videoDay;

    private MyRoutes(State state) {
        this.state = state;
        registered = state.today;
    }

    static void register(ApiServer server) {
        MyRoutes my = of(server.state);
        server.route("api/userHome", r -> my.userHome(server.baseUrl() + "h5/"));
        server.route("api/inviteHome", r -> my.inviteHome(server.baseUrl() + "h5/"));
        server.route("api/inviteReward", r -> my.inviteReward());
        server.route("api/carveUp", r -> my.carveUp());
        server.route("api/lotteryReceive", r -> my.lotteryReceive());
        server.route("api/lotteryRewardReceive", r -> my.lotteryRewardReceive());
        server.route("api/useTicket", r -> my.useTicket());
    }

    private static MyRoutes of(State state) {
        synchronized (USERS) {
            return USERS.computeIfAbsent(state, MyRoutes::new);
        }
    }

    /** A task of another area was finished: it counts towards the next lottery ticket. */
    public static void taskDone(State state, String title, String icon) {
        synchronized (state) {
            of(state).tasks.add(new String[]{title, icon});
        }
    }

    /** A lucky-draw reward video was watched: every BASE_VIDEOS views (at most DAY_VIDEOS a day) give a ticket. */
    public static boolean videoWatched(State state) {
        synchronized (state) {
            MyRoutes my = of(state);
            if (my.videoCount() >= DAY_VIDEOS) return false;
            my.videos++;
            if (my.videos % BASE_VIDEOS == 0) my.addTicket();
            return true;
        }
    }

    /** Sets how many done tasks make a ticket. */
    public static void ticketTasks(State state, int n) {
        synchronized (state) {
            of(state).baseTasks = n;
        }
    }

    /** The answer to a rewarded lucky-draw video (type 1 at VIDEO_LOCATION): the view counts towards a ticket. */
    static Map<String, Object> videoReward(State state) {
        if (!videoWatched(state)) throw new ApiServer.ApiError(ApiServer.REPEATED, "今日视频次数已用完");
        int left = BASE_VIDEOS - of(state).videos % BASE_VIDEOS;
        return map("title", left == BASE_VIDEOS ? "获得1张财神券" : "观看成功",
                "subTitle", left == BASE_VIDEOS ? "财神券已放入本期" : "再看" + left + "个视频得1张财神券", "btnText", "知道了");
    }

    /** The operator adds a menu to the my page: its jumpType, link, packageName, commandWord and extendData. */
    public static void addMenu(State state, Map<String, Object> menu) {
        synchronized (state) {
            of(state).menus.add(menu);
        }
    }

    /** Someone registered with this user's invite code. */
    public static void friendJoined(State state, String nickname) {
        synchronized (state) {
            MyRoutes my = of(state);
            my.friends.add(new Friend(nickname, state.today));
        }
    }

    private static Map<String, Object> map(Object... keyValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) map.put((String) keyValues[i], keyValues[i + 1]);
        return map;
    }

    // region my page

    private Object userHome(String h5) {
        List<Object> menus = new ArrayList<>();
        menus.add(menu("-2", "我的推广", "0"));
        menus.add(menu("17", "拼手气红包", String.valueOf(unusedTickets())));
        menus.add(menu("23", "我的余额", "0"));
        menus.add(menu("25", "填写邀请码", "0"));
        Map<String, Object> help = menu("16", "帮助中心", "0");
        help.put("link", h5 + "help.html");
        menus.add(help);
        menus.addAll(this.menus);
        List<Object> banners = new ArrayList<>();
        banners.add(map("jumpType", "-2", "extendData", map()));
        banners.add(map("jumpType", "17", "extendData", map()));
        return map(
                "userInfo", map("userId", state.userId, "nickname", state.nickname, "headimgUrl", "",
                        "registerDays", String.valueOf(ChronoUnit.DAYS.between(registered, state.today) + 1),
                        "inviterId", ""),
                "userWallet", map("income", State.yuan(state.todayIncome), "balance", State.yuan(state.balance)),
                "menus", menus,
                "bannerList", banners);
    }

    private static Map<String, Object> menu(String jumpType, String title, String cards) {
        return map("jumpType", jumpType, "title", title, "icon", "", "extendData", map("canUsedCardCount", cards));
    }

    // endregion

    // region invites

    private List<Friend> pending() {
        List<Friend> list = new ArrayList<>();
        for (Friend f : friends) if (f.claimed == null) list.add(f);
        return list;
    }

    private Object inviteHome(String h5) {
        int joinedToday = 0, claimedAll = 0, claimedToday = 0;
        List<Object> notices = new ArrayList<>();
        for (Friend f : friends) {
            if (f.joined.equals(state.today)) joinedToday++;
            if (f.claimed != null) claimedAll++;
            if (state.today.equals(f.claimed)) claimedToday++;
            notices.add(map("nickname", f.nickname, "content", "邀请好友获得" + State.yuan(INVITE_REWARD) + "元"));
        }
        int pending = pending().size();
        List<Object> rules = new ArrayList<>();
        List<Object> levels = new ArrayList<>();
        int next = 0;
        for (int level : LEVELS) {
            String reward = State.yuan(level * INVITE_REWARD);
            rules.add(map("title", "邀请" + level + "位好友", "rewardMoney", reward));
            levels.add(map("title", "邀请" + level + "位好友", "rewardMoney", reward,
                    "reached", friends.size() >= level ? "1" : "0"));
            if (next == 0 && friends.size() < level) next = level;
        }
        String each = "每邀请1位好友奖励" + State.yuan(INVITE_REWARD) + "元";
        return map(
                "noticeList", notices,
                "shareRemark", map("title", "邀请码" + state.inviteCode, "subtitle", "填写邀请码，一起领红包"),
                "preTalentRewardData", map("rule", rules),
                "noticeStatus", pending > 0 ? "1" : "0",
                "noticePop", map("title", "好友奖励待领取", "content", "有" + pending + "位好友的邀请奖励待领取",
                        "btnText", "知道了"),
                "maxRewardData", map("title", each, "subTitle", "活动长期有效", "inviteCode", state.inviteCode,
                        "totalInviteMoney", State.yuan(friends.size() * INVITE_REWARD),
                        "rewardWayText", "奖励直接存入余额", "canReceive", pending > 0 ? "1" : "0"),
                "myInviteData", map(
                        "today", map("rewardPeopelCount", String.valueOf(joinedToday),
                                "todayInviteReward", State.yuan(claimedToday * INVITE_REWARD)),
                        "all", map("allPeopelCount", String.valueOf(friends.size()),
                                "allInviteReward", State.yuan(claimedAll * INVITE_REWARD))),
                "popType", friends.isEmpty() ? "1" : "2",
                "invitePop", map("status", "1", "title", "邀请好友赚红包", "subtitle", each,
                        "content", "你的邀请码：" + state.inviteCode, "remark", "好友填写邀请码即算邀请成功",
                        "buttonName", "去邀请"),
                "challenge", map("status", "1", "title", "推广达人挑战", "subtitle", "已邀请" + friends.size() + "位好友",
                        "remark", next == 0 ? "已完成全部挑战" : "邀请满" + next + "位好友可得" + State.yuan(next * INVITE_REWARD) + "元",
                        "levelInfo", levels),
                "detailUrl", h5 + "invite_detail.html",
                "inviterDesc", each + "，好友填写你的邀请码即算邀请成功，奖励在本页领取后存入余额。");
    }

    private Object inviteReward() {
        List<Friend> pending = pending();
        if (pending.isEmpty()) {
            if (friends.isEmpty()) throw new ApiServer.ApiError(ApiServer.NOT_FOUND, "暂无可领取的邀请奖励");
            throw new ApiServer.ApiError(ApiServer.REPEATED, "邀请奖励已领取");
        }
        Friend friend = pending.get(0);
        friend.claimed = state.today;
        state.addMoney(INVITE_REWARD);
        boolean more = pending.size() > 1;
        return map("title", "邀请奖励", "rewardMoney", State.yuan(INVITE_REWARD), "label", "好友" + friend.nickname,
                "markWords", "奖励已存入余额", "btnText", more ? "继续领取" : "继续邀请", "receiveStatus", more ? "0" : "1");
    }

    // endregion

    // region lucky draw

    private long stage() {
        return ChronoUnit.DAYS.between(registered, state.today) + 1;
    }

    private int videoCount() {
        if (!state.today.equals(videoDay)) {
            videoDay = state.today;
            videos = 0;
        }
        return videos;
    }

    private void addTicket() {
        tickets.add(new Ticket(tickets.size() + 1, stage()));
    }

    private int ticketsIn(long stage) {
        int n = 0;
        for (Ticket t : tickets) if (t.stage == stage) n++;
        return n;
    }

    private long share(long stage) {
        return POOL / (OTHERS + ticketsIn(stage));
    }

    /** Tickets of past stages are drawn when their stage is over; their prizes wait for lotteryRewardReceive. */
    private void drawPastStages() {
        for (Ticket t : tickets) {
            if (t.prize != null || t.stage >= stage()) continue;
            t.prize = share(t.stage);
            t.closed = true;
        }
    }

    private int unusedTickets() {
        drawPastStages();
        int n = 0;
        for (Ticket t : tickets) if (t.prize == null) n++;
        return n;
    }

    private List<Ticket> unpaid() {
        drawPastStages();
        List<Ticket> list = new ArrayList<>();
        for (Ticket t : tickets) if (t.prize != null && !t.paid) list.add(t);
        return list;
    }

    private Object carveUp() {
        long current = stage(), prev = current - 1;
        List<Ticket> unpaid = unpaid();
        List<Object> winners = new ArrayList<>();
        List<Object> lotteryList = new ArrayList<>();
        for (Ticket t : tickets) {
            if (t.stage == prev) winners.add(map("nickname", state.nickname, "headimgUrl", "", "rewardMoney", State.yuan(t.prize)));
            if (t.stage == current) lotteryList.add(map("lotteryId", String.valueOf(t.id), "stage", String.valueOf(t.stage),
                    "status", t.prize == null ? "0" : "1", "statusText", t.prize == null ? "待开奖" : "已开奖",
                    "rewardMoney", t.prize == null ? "" : State.yuan(t.prize)));
        }
        List<Object> taskList = new ArrayList<>();
        for (String[] task : tasks) taskList.add(map("title", task[0], "icon", task[1], "status", "1"));
        long unpaidCents = 0, unpaidStage = 0;
        for (Ticket t : unpaid) {
            unpaidCents += t.prize;
            unpaidStage = t.stage;
        }
        return map(
                "prevStageData", map("stage", String.valueOf(prev), "title", prev > 0 ? "第" + prev + "期已开奖" : "暂无往期",
                        "rewardMoney", State.yuan(POOL), "lotteryNum", String.valueOf(ticketsIn(prev)), "noticeList", winners),
                "taskData", map("baseTaskNum", baseTasks, "finishedNum", tasks.size(), "taskList", taskList,
                        "buttonText", tasks.size() >= baseTasks ? "领取财神券" : "去完成任务"),
                "videoData", map("dayMaxViewCount", DAY_VIDEOS, "viewCount", videoCount(), "baseVideoViewCount", BASE_VIDEOS,
                        "location", VIDEO_LOCATION),
                "currentStageData", map("lotteryNum", String.valueOf(lotteryList.size()), "lotteryList", lotteryList),
                "ruleList", List.of(
                        map("title", "获得财神券", "content", "每完成" + baseTasks + "个任务或每看" + BASE_VIDEOS + "个视频赠送1张财神券"),
                        map("title", "瓜分现金", "content", "每期瓜分" + State.yuan(POOL) + "元，每张财神券得一份，次日开奖")),
                "alert", unpaid.isEmpty() ? map() : map("title", "第" + unpaidStage + "期瓜分结果",
                        "rewardMoney", State.yuan(unpaidCents), "carveUserCount", String.valueOf(OTHERS + ticketsIn(unpaidStage))));
    }

    private Object lotteryReceive() {
        if (tasks.size() < baseTasks) throw new ApiServer.ApiError(400, "完成" + baseTasks + "个任务才能领取财神券");
        tasks.subList(0, baseTasks).clear();
        addTicket();
        return null;
    }

    private Object lotteryRewardReceive() {
        List<Ticket> unpaid = unpaid();
        if (unpaid.isEmpty()) {
            for (Ticket t : tickets) {
                if (t.closed) throw new ApiServer.ApiError(ApiServer.REPEATED, "瓜分奖励已领取");
            }
            throw new ApiServer.ApiError(ApiServer.NOT_FOUND, "暂无可领取的瓜分奖励");
        }
        long cents = 0;
        for (Ticket t : unpaid) {
            cents += t.prize;
            t.paid = true;
        }
        state.addMoney(cents);
        return map("title", "领取成功", "rewardMoney", State.yuan(cents), "btnText", "继续赚券");
    }

    private Object useTicket() {
        drawPastStages();
        for (Ticket t : tickets) {
            if (t.prize != null) continue;
            t.prize = share(t.stage);
            t.paid = true;
            state.addMoney(t.prize);
            return map("lotteryId", String.valueOf(t.id), "title", "瓜分成功", "rewardMoney", State.yuan(t.prize));
        }
        throw new ApiServer.ApiError(ApiServer.NOT_FOUND, "没有可用的财神券");
    }

    // endregion
}
