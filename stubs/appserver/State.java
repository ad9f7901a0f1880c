// Part of the stand-in for the app's backend (see ApiServer): the one user's state, shared by all routes.
package appserver;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class State {
    public String token = "";
    public String userId = "10001";
    public String nickname = "喵友10001";
    public String inviteCode = "M10001";
    /** money in cents */
    public long balance = 0;
    public long todayIncome = 0;
    public LocalDate today = LocalDate.now();
    /** the earn hall that the home page opens (CpaRoutes.setHallType) */
    public int hallType = 1;
    /** the day a reward video at SignRoutes.SIGN_VIDEO was watched to its reward */
    public LocalDate signVideoDay;
    /** every reward the user was paid, oldest first (history pages, home marquee) */
    public final List<Reward> rewards = new ArrayList<>();
    /** the device reports (api/cpaDevice), oldest first */
    public final List<Map<String, Object>> deviceReports = new ArrayList<>();
    /** image pops the operator put up (popType 10..19, the jump type the image opens), each shown until closed */
    public final List<String> imagePops = new ArrayList<>();

    public static class Reward {
        /** history kind as api/historyTask asks for it: "1".."4" */
        public final String type;
        public final String title;
        public final long cents;
        public final long time = System.currentTimeMillis();

        Reward(String type, String title, long cents) {
            this.type = type;
            this.title = title;
            this.cents = cents;
        }
    }

    public boolean isLogin(String requestToken) {
        return !token.isEmpty() && token.equals(requestToken);
    }

    /** Logs the user in and gives a new token. */
    public String login() {
        token = String.valueOf(System.currentTimeMillis());
        return token;
    }

    public void addMoney(long cents) {
        balance += cents;
        todayIncome += cents;
    }

    /** Pays a reward: adds the money and records it for the history. */
    public void reward(String type, String title, long cents) {
        addMoney(cents);
        rewards.add(new Reward(type, title, cents));
    }

    /** cents as "1.23" */
    public static String yuan(long cents) {
        return String.format("%d.%02d", cents / 100, Math.abs(cents % 100));
    }
}
