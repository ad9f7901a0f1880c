// Part of the stand-in for the app's backend (see ApiServer): the one user's state, shared by all routes.
package appserver;

import java.time.LocalDate;

public class State {
    public String token = "";
    public String userId = "10001";
    public String nickname = "喵友10001";
    public String inviteCode = "M10001";
    /** money in cents */
    public long balance = 0;
    public long todayIncome = 0;
    public LocalDate today = LocalDate.now();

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

    /** cents as "1.23" */
    public static String yuan(long cents) {
        return String.format("%d.%02d", cents / 100, Math.abs(cents % 100));
    }
}
