package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tellalor.app.ServerUrls;
import com.tellalor.app.config.ApiUrls;
import com.tellalor.app.network.UrlConfig;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static server.StandInServer.fail;
import static server.StandInServer.map;
import static server.StandInServer.ok;

/**
 * The stand-in's endpoints for the user area's jobs: SMS login (the session goes back as the
 * "token" cookie too, as the app sends many requests with no token field), the user centre's
 * figures, messages, vouchers, transfer records, push switches, the profile, logout, the exchange
 * accounts' assets and vouchers, and the HG login page. A new account gets the seed's push
 * defaults, welcome messages and vouchers ("user" in seed.json). Other areas move what their jobs
 * change through {@link #account}, {@link #useVoucher} and {@link #addTransfer}.
 */
public class UserEndpoints implements Endpoints.Area {

    /** A voucher of an account; status 1 usable, 2 used, 3 expired (past invalidTime). */
    public static class Voucher {
        public String couponName;
        public String couponMoney;
        /** The product it is used on (an exchange's goods code for exchange vouchers). */
        public String fxCode;
        public long invalidTime;
        public boolean used;

        int status() {
            return used ? 2 : invalidTime < System.currentTimeMillis() ? 3 : 1;
        }
    }

    /** What the stand-in keeps of an app account beyond Store.User. */
    public static class Account {
        /** messageId, title, content, createTime, type (3 a notice whose content is a page URL), isRead (1 unread, 2 read). */
        public final List<Map<String, Object>> messages = new ArrayList<>();
        public final List<Voucher> vouchers = new ArrayList<>();
        /** Top-ups (orderType 1) and withdrawals (2) with their state, newest first. */
        public final List<Map<String, Object>> transfers = new ArrayList<>();
        /** The push switches openReminder and marketReminder, 1 on. */
        public final Map<String, Integer> push = new LinkedHashMap<>();
        /** The account's exchange accounts: "HG", "LX", "ZJWL". */
        public final Map<String, Exchange> exchanges = new LinkedHashMap<>();
    }

    /**
     * An exchange account's figures, which its top-ups and positions (payment and trade areas) move,
     * and its vouchers.
     */
    public static class Exchange {
        public double balance;
        public double openCost;
        public double profit;
        public final List<Voucher> vouchers = new ArrayList<>();
    }

    private Store store;
    private JsonObject seed;
    private long nextMessageId;
    /** How the last code went to each phone: "sms" or "voice". */
    public final Map<String, String> codeChannels = new LinkedHashMap<>();
    /** By customer id. */
    public final Map<String, Account> accounts = new LinkedHashMap<>();
    /** HG tokens handed back by the HG login page, by phone. */
    public final Map<String, String> hgTokens = new LinkedHashMap<>();
    /** Tickets of HG login pages given out and not yet opened, to the phone they log in. */
    private final Map<String, String> hgTickets = new LinkedHashMap<>();

    @Override
    public void reset(Store store) {
        this.store = store;
        seed = store.seed.getAsJsonObject("user");
        nextMessageId = 1;
        codeChannels.clear();
        accounts.clear();
        hgTokens.clear();
        hgTickets.clear();
    }

    @Override
    public void install(StandInServer s) {
        s.on(UrlConfig.smsLoginUrl, r -> {
            if (r.get("phone") == null || !r.get("phone").matches("^1(3|4|5|7|8)\\d{9}")) return fail("1001", "手机号码格式不正确");
            store.issueCode(r.get("phone"));
            codeChannels.put(r.get("phone"), "2".equals(r.get("type")) ? "voice" : "sms");
            return ok(null);
        });
        s.on(UrlConfig.loginUrl, r -> {
            Store.User u = store.login(r.get("phone"), r.get("smsCode"));
            if (u == null) return fail("1002", "验证码错误");
            r.replyHeaders.put("Set-Cookie", "token=" + u.token + "; Path=/");
            return ok(loginData(u));
        });
        s.on(UrlConfig.logoutUrl, r -> {
            Store.User u = store.user(r);
            if (u != null) {
                store.usersByToken.remove(u.token);
                u.token = null;
            }
            return ok(null);
        });
        s.on(ApiUrls.AccountUrls.messageCount, r -> {
            Store.User u = store.user(r);
            int unread = 0;
            if (u != null) for (Map<String, Object> m : account(u).messages) if ((int) m.get("isRead") == 1) unread++;
            return ok(map("count", String.valueOf(unread)));
        });
        s.on(ApiUrls.AccountUrls.allMessages, r -> {
            Store.User u = store.user(r);
            if (u == null) return fail("1009", "请先登录");
            long after = r.get("messageId") == null || r.get("messageId").isEmpty() ? 0 : Long.parseLong(r.get("messageId"));
            List<Map<String, Object>> newer = new ArrayList<>();
            for (Map<String, Object> m : account(u).messages) if ((long) m.get("messageId") > after) newer.add(m);
            return ok(newer);
        });
        s.on(ApiUrls.AccountUrls.messageUpdate, r -> {
            Store.User u = store.user(r);
            if (u == null) return fail("1009", "请先登录");
            for (Map<String, Object> m : account(u).messages) {
                if (String.valueOf(m.get("messageId")).equals(r.get("messageId"))) {
                    m.put("isRead", 2);
                    return ok(null);
                }
            }
            return fail("1003", "消息不存在");
        });
        s.on(ApiUrls.TraderUrls.countCouponByCustomerId, r -> {
            int usable = 0;
            for (Store.User u : store.usersByPhone.values()) {
                boolean asked = r.get("customerId") != null ? u.customerId.equals(r.get("customerId")) : u == store.user(r);
                if (asked) for (Voucher v : account(u).vouchers) if (v.status() == 1) usable++;
            }
            return ok(map("count", usable));
        });
        s.on(ApiUrls.AccountUrls.couponByCustomerId, r -> {
            Store.User u = store.user(r);
            if (u == null) return fail("1009", "请先登录");
            int size = seed.get("pageSize").getAsInt();
            int from = (Integer.parseInt(r.get("pageNo")) - 1) * size;
            List<Map<String, Object>> list = new ArrayList<>();
            for (Voucher v : account(u).vouchers) {
                if ("1".equals(r.get("isEffect")) && v.status() != 1) continue;
                list.add(map("couponMoney", v.couponMoney, "invalidTime", time(v.invalidTime), "status", v.status(), "fxCode", v.fxCode));
            }
            return ok(map("list", list.subList(Math.min(from, list.size()), Math.min(from + size, list.size()))));
        });
        s.on(ApiUrls.AccountUrls.orderList, r -> {
            Store.User u = store.user(r);
            if (u == null) return fail("1009", "请先登录");
            return ok(map("orderList", account(u).transfers));
        });
        s.on(UrlConfig.getPushUrl, r -> {
            Store.User u = store.user(r);
            if (u == null) return fail("1009", "请先登录");
            return ok(map("data", account(u).push));
        });
        s.on(UrlConfig.updatePushUrl, r -> {
            Store.User u = store.user(r);
            if (u == null) return fail("1009", "请先登录");
            for (String key : new String[]{"openReminder", "marketReminder"}) {
                if (r.get(key) != null) account(u).push.put(key, Integer.parseInt(r.get(key)));
            }
            return ok(null);
        });
        s.on(UrlConfig.uploadAvatarUrl, r -> {
            Store.User u = store.user(r);
            if (u == null) return fail("1009", "请先登录");
            if (r.files.get("image") == null) return fail("1004", "没有图片");
            String url = s.saveUpload(r.files.get("image"), "avatar.jpg");
            u.avatar = url.substring(ApiUrls.secondHost.length());
            return ok(map("avatarPath", u.avatar));
        });
        s.on(UrlConfig.updateUrl, r -> {
            Store.User u = store.user(r);
            if (u == null) return fail("1009", "请先登录");
            if (r.get("nickName") == null || r.get("nickName").trim().isEmpty()) return fail("1005", "昵称不能为空");
            u.nickname = r.get("nickName");
            return ok(null);
        });
        s.on(ServerUrls.h5Url + "/page/notice/welcome.html", r -> page("平台公告", "<p>欢迎使用，交易有风险，入市需谨慎。</p>", r));
        // The exchange accounts (AssetActivity and the exchange voucher screens). LX and ZJWL requests carry the
        // exchange session (loginId, sessionId) that their login dialogs keep; HG ones the HG token of the HG login.
        s.on(ApiUrls.PayUrls.assetsReport, r -> assets(r, "LX"));
        s.on(ApiUrls.PayUrls.zjwlAssetsReport, r -> assets(r, "ZJWL"));
        s.on(ApiUrls.PayUrls.hgAccountInfo, r -> {
            Store.User u = hgUser(r.get("token"));
            if (u == null) return ok(map("data", map("rc", "-99")));
            Map<String, Object> figures = figures(account(u).exchanges.get("HG"));
            figures.put("rc", "200");
            return ok(map("data", figures));
        });
        s.on(ApiUrls.PayUrls.lxAccountQuan, r -> quan(r, "LX"));
        s.on(ApiUrls.AccountUrls.zjwlAccountQuan, r -> quan(r, "ZJWL"));
        s.on(ApiUrls.PayUrls.hgAccountQuan, r -> {
            Store.User u = hgUser(r.get("token"));
            if (u == null) return fail("-99", "请先登录哈贵账户");
            return ok(map("data", map("count", String.valueOf(vouchers(u, "HG", 1).size()))));
        });
        s.on(ApiUrls.AccountUrls.hgCustomerCoupon, r -> {
            Store.User u = hgUser(r.get("token"));
            if (u == null) return fail("-99", "请先登录哈贵账户");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Voucher v : vouchers(u, "HG", 1)) list.add(map("rechargeMoney", v.couponMoney, "endTime", time(v.invalidTime).substring(0, 10)));
            return ok(map("data", map("data", map("data", map("hgVoucher", list)))));
        });
        s.on(ApiUrls.AccountUrls.lxMyList, r -> {
            Store.User u = sessionUser(r, "LX");
            if (u == null) return fail("EC03", "请先登录交易账户");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Voucher v : vouchers(u, "LX", 2)) list.add(map("validEndDt", time(v.invalidTime), "goodsCodeValue", v.couponMoney));
            return ok(map("data", map("data", list)));
        });
        s.on(ApiUrls.PayUrls.zjwlVoucherList, r -> zjVouchers(r, 1));
        s.on(ApiUrls.PayUrls.zjwlMyHistoryVoucherList, r -> zjVouchers(r, "1".equals(r.get("type")) ? 2 : 3));

        // HG login inside the web page: the HG page links to account/getLogin.do, whose reply names a login
        // page that hands an HG token back through account/backData.do?token=...
        s.on(ServerUrls.h5Url + "/hg/index.html", r -> page("哈贵商城", "<a href=\"" + ApiUrls.AccountUrls.login + "\">登录哈贵账户</a>", r));
        s.on(ApiUrls.AccountUrls.login, r -> {
            Store.User u = store.user(r);
            if (u == null) return fail("1009", "请先登录");
            String ticket = UUID.randomUUID().toString().replace("-", "");
            hgTickets.put(ticket, u.phone);
            return ok(map("hg_login_url", ServerUrls.h5Url + "/hg/login.html?ticket=" + ticket));
        });
        s.on(ServerUrls.h5Url + "/hg/login.html", r -> {
            String phone = hgTickets.remove(r.get("ticket"));
            if (phone == null) return page("哈贵登录", "<p>登录已失效，请重新进入</p>", r);
            String token = UUID.randomUUID().toString().replace("-", "");
            hgTokens.put(phone, token);
            String back = ApiUrls.apiHost + "/calfTrader-accountCenter-api/account/backData.do?token=" + token;
            return page("哈贵登录", "<meta http-equiv=\"refresh\" content=\"0;url=" + back + "\"><script>location.replace(\"" + back + "\")</script>", r);
        });
    }

    /** What the login reply carries and the login screen keeps (UserLoginEntity.DataBean). */
    public static Map<String, Object> loginData(Store.User u) {
        return map("token", u.token, "customerId", u.customerId, "phoneNum", u.phone, "nickname", u.nickname, "userAvatar", u.avatar);
    }

    /** The stand-in's account of this user, opened on first sight with the seed's push defaults, welcome messages and vouchers. */
    public Account account(Store.User u) {
        Account a = accounts.get(u.customerId);
        if (a != null) return a;
        a = new Account();
        accounts.put(u.customerId, a);
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("push").entrySet()) a.push.put(e.getKey(), e.getValue().getAsInt());
        for (JsonElement e : seed.getAsJsonArray("welcomeMessages")) {
            JsonObject m = e.getAsJsonObject();
            int type = m.get("type").getAsInt();
            String content = m.get("content").getAsString();
            a.messages.add(map("messageId", nextMessageId++, "title", m.get("title").getAsString(),
                    "content", type == 3 ? ServerUrls.h5Url + content : content,
                    "createTime", time(System.currentTimeMillis()), "type", type, "isRead", 1));
        }
        for (JsonElement e : seed.getAsJsonArray("welcomeVouchers")) {
            Voucher v = new Voucher();
            v.couponMoney = e.getAsJsonObject().get("couponMoney").getAsString();
            v.fxCode = e.getAsJsonObject().get("fxCode").getAsString();
            v.invalidTime = System.currentTimeMillis() + e.getAsJsonObject().get("days").getAsLong() * 86400000L;
            a.vouchers.add(v);
        }
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("exchangeVouchers").entrySet()) {
            Exchange x = new Exchange();
            for (JsonElement g : e.getValue().getAsJsonArray()) {
                Voucher v = new Voucher();
                v.couponName = g.getAsJsonObject().get("couponName").getAsString();
                v.couponMoney = g.getAsJsonObject().get("couponMoney").getAsString();
                v.fxCode = g.getAsJsonObject().get("goodsCode").getAsString();
                v.invalidTime = System.currentTimeMillis() + g.getAsJsonObject().get("days").getAsLong() * 86400000L;
                x.vouchers.add(v);
            }
            a.exchanges.put(e.getKey(), x);
        }
        return a;
    }

    /**
     * Marks the first usable voucher of this product used, as an order that takes it does; false
     * when there is none.
     */
    public boolean useVoucher(Store.User u, String fxCode) {
        for (Voucher v : account(u).vouchers) {
            if (v.status() == 1 && v.fxCode.equals(fxCode)) {
                v.used = true;
                return true;
            }
        }
        return false;
    }

    /** Records a top-up (orderType 1) or withdrawal (2) with its state in the account's transfer records. */
    public void addTransfer(Store.User u, int orderType, double amount, int state) {
        account(u).transfers.add(0, map("orderType", orderType, "state", state, "amount", money(amount),
                "createTime", time(System.currentTimeMillis())));
    }

    /** The app user of an LX / ZJWL request, when it carries a session the exchange's login issued; null otherwise. */
    private Store.User sessionUser(StandInServer.Request r, String bourse) {
        if (Endpoints.area(PaymentEndpoints.class).session(bourse, r) == null) return null;
        return r.get("xnToken") != null ? store.usersByToken.get(r.get("xnToken")) : store.user(r);
    }

    /** The app user whose HG login handed back this HG token. */
    private Store.User hgUser(String hgToken) {
        for (Map.Entry<String, String> e : hgTokens.entrySet()) {
            if (e.getValue().equals(hgToken)) return store.usersByPhone.get(e.getKey());
        }
        return null;
    }

    private List<Voucher> vouchers(Store.User u, String bourse, int status) {
        List<Voucher> list = new ArrayList<>();
        for (Voucher v : account(u).exchanges.get(bourse).vouchers) if (v.status() == status) list.add(v);
        return list;
    }

    private Map<String, Object> figures(Exchange x) {
        return map("balance", money(x.balance), "netAsset", money(x.balance + x.openCost + x.profit),
                "isProfit", x.profit >= 0 ? "1" : "0", "profitNum", money(Math.abs(x.profit)), "openCost", money(x.openCost));
    }

    private Object assets(StandInServer.Request r, String bourse) {
        Store.User u = sessionUser(r, bourse);
        if (u == null) return ok(map("data", map("resultCD", "EC03")));
        Map<String, Object> figures = figures(account(u).exchanges.get(bourse));
        figures.put("resultCD", "I001");
        return ok(map("data", figures));
    }

    /** An LX / ZJWL account's vouchers, usable (flag 1) and expired, and the usable count. */
    private Object quan(StandInServer.Request r, String bourse) {
        Store.User u = sessionUser(r, bourse);
        if (u == null) return fail("EC03", "请先登录交易账户");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Voucher v : account(u).exchanges.get(bourse).vouchers) {
            if (v.status() != 2) list.add(map("couponName", v.couponName, "money", v.couponMoney, "flag", v.status() == 1 ? 1 : 0, "endTime", time(v.invalidTime)));
        }
        return ok(map("data", map("count", String.valueOf(vouchers(u, bourse, 1).size()), "list", list)));
    }

    private Object zjVouchers(StandInServer.Request r, int status) {
        Store.User u = sessionUser(r, "ZJWL");
        if (u == null) return fail("EC03", "请先登录交易账户");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Voucher v : vouchers(u, "ZJWL", status)) list.add(map("goodsCode", v.fxCode, "validEndDt", time(v.invalidTime)));
        return ok(map("data", map("data", map("customerVoucherList", list))));
    }

    /** A small HTML page (content type text/html). */
    static String page(String title, String body, StandInServer.Request r) {
        r.replyHeaders.put("Content-Type", "text/html;charset=utf-8");
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>" + body + "</body></html>";
    }

    static String money(double amount) {
        return String.format("%.2f", amount);
    }

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }
}
