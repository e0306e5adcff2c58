package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tellalor.app.config.ApiUrls;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.StandInServer.fail;
import static server.StandInServer.map;
import static server.StandInServer.ok;

/**
 * The stand-in's endpoints for the payment area's jobs: the product-trade tab's long/short ratio,
 * buy-up/buy-down orders opened as the trade area's positions (TradeEndpoints.openPosition, deposit
 * and fee from the main balance, Store.User.balance), vouchers; top-up of the main account
 * through Alipay, its bank cards and withdrawals with an SMS code; the exchange accounts (LX, ZJWL,
 * HG): their logins and sessions, top-up lists, bound cards, withdrawals and fund-flow records.
 */
public class PaymentEndpoints implements Endpoints.Area {

    /** A customer's account at one exchange (LX, ZJWL or HG). */
    public static class ExchangeAccount {
        public final String exchange;
        public final String customerId;
        /** Set when the account is opened (LX, ZJWL); an HG account opens at its first login. */
        public String password;
        public String loginId;
        public String sessionId;
        /** HG's own session token, handed to the app by HG's login page. */
        public String hgToken;
        public double balance;
        /** Bound cards: bankCardId, bank, bankAvatar, cardNo, name (HG also province, city, cardPlace, bankCode). */
        public final List<Map<String, Object>> cards = new ArrayList<>();
        /** Fund flow, newest first: time, type (1 top-up, 2 withdraw), amount, balance after, state (1 waiting, 2 done, 3 failed). */
        public final List<Map<String, Object>> records = new ArrayList<>();
        boolean bindCodeAsked;

        ExchangeAccount(String exchange, String customerId) {
            this.exchange = exchange;
            this.customerId = customerId;
        }

        /** Adds a fund-flow record, newest first. */
        public void record(int type, double amount, int state) {
            records.add(0, map("time", now(), "type", type, "amount", amount, "balance", balance, "state", state));
        }
    }

    private Store store;
    private JsonObject seed;
    /** Vouchers left per customer: deposit ("20", "300", "1000") -> count. */
    private final Map<String, Map<String, Integer>> vouchers = new LinkedHashMap<>();
    /** Main-account top-ups made through Alipay, each waiting for the payment. */
    public final List<Map<String, Object>> rechargeOrders = new ArrayList<>();
    /** Main-account withdrawals: customerId, cardId, amount, status. */
    public final List<Map<String, Object>> withdrawals = new ArrayList<>();
    /** Bank cards bound to the main account, per customer: id, bankName, cardNo, cardholder, province, city. */
    private final Map<String, List<Map<String, Object>>> mainCards = new LinkedHashMap<>();
    /** Exchange accounts by exchange + ":" + customerId. */
    private final Map<String, ExchangeAccount> accounts = new LinkedHashMap<>();
    private int nextCardId;

    @Override
    public void reset(Store store) {
        this.store = store;
        seed = store.seed.has("payment") ? store.seed.getAsJsonObject("payment") : new JsonObject();
        vouchers.clear();
        rechargeOrders.clear();
        withdrawals.clear();
        mainCards.clear();
        accounts.clear();
        nextCardId = 1;
    }

    @Override
    public void install(StandInServer s) {
        s.on(ApiUrls.PayUrls.orderRatio, r -> ok(ratio(r.get("fxCode"))));
        s.on(ApiUrls.PayUrls.couponByCustomerAndFxCode, r -> {
            Store.User u = user(r);
            if (u == null) return fail("1009", "请先登录");
            return ok(map("count", vouchers(u).getOrDefault(r.get("deposit"), 0)));
        });
        s.on(ApiUrls.PayUrls.countCouponByCustomerAndDeposit, r -> {
            Store.User u = user(r);
            if (u == null) return fail("1009", "请先登录");
            return ok(new LinkedHashMap<>(vouchers(u)));
        });
        s.on(ApiUrls.PayUrls.createAction, this::createOrder);
        s.on(ApiUrls.TraderUrls.rechargeAmount, r -> ok(strings(seed.getAsJsonArray("rechargeAmounts"))));
        s.on(ApiUrls.TraderUrls.orderCreate, r -> {
            Store.User u = user(r);
            if (u == null) return fail("1009", "请先登录");
            if (!strings(seed.getAsJsonArray("rechargeAmounts")).contains(r.get("orderAmount"))) return fail("1001", "请选择充值金额");
            // The order string this hands back carries a fixed sign value rather than an RSA2
            // signature of its fields. Alipay checks that signature against the merchant's key and
            // refuses an order whose sign does not match, so this order string can stand only
            // where no real Alipay payment follows.
            String no = "R" + (10000 + rechargeOrders.size() + 1);
            rechargeOrders.add(map("orderNo", no, "customerId", u.customerId, "channel", r.get("rechargeChannel"),
                    "amount", r.get("orderAmount"), "status", "unpaid"));
            // What Alipay's app SDK takes: the order's fields, as the server signs them.
            return ok(map("orderString", "out_trade_no=" + no + "&total_amount=" + r.get("orderAmount")
                    + "&subject=%E5%85%85%E5%80%BC&sign_type=RSA2&sign=standin"));
        });
        installMainAccount(s);
        installExchanges(s);
    }

    /** Long/short ratio of the open lots on a pair, in whole percent; even when none is open. */
    private Map<String, Object> ratio(String fxCode) {
        int up = 0, all = 0;
        TradeEndpoints trade = Endpoints.area(TradeEndpoints.class);
        synchronized (trade) {
            for (TradeEndpoints.Position p : trade.positions) {
                if (!p.fxCode.equals(fxCode) || !"1".equals(p.status)) continue;
                all += p.orderCount;
                if ("1".equals(p.bsFlag)) up += p.orderCount;
            }
        }
        int rise = all == 0 ? 50 : Math.round(100f * up / all);
        return map("riseRatio", rise, "fallRatio", 100 - rise);
    }

    private Map<String, Integer> vouchers(Store.User u) {
        synchronized (vouchers) {
            Map<String, Integer> v = vouchers.get(u.customerId);
            if (v == null) {
                v = new LinkedHashMap<>();
                JsonObject given = seed.has("vouchers") ? seed.getAsJsonObject("vouchers") : new JsonObject();
                for (Map.Entry<String, JsonElement> e : given.entrySet()) v.put(e.getKey(), e.getValue().getAsInt());
                vouchers.put(u.customerId, v);
            }
            return v;
        }
    }

    /**
     * Opens a position at the current price: the deposit (unless a voucher of that deposit pays
     * it) and the fee come off the balance. Take-profit and stop-loss come in whole percent.
     */
    private Object createOrder(StandInServer.Request r) {
        Store.User u = user(r);
        if (u == null) return fail("1009", "请先登录");
        TradeEndpoints trade = Endpoints.area(TradeEndpoints.class);
        JsonObject product = trade.orderProduct(r.get("productId"));
        if (product == null || store.quote(r.get("fxCode")) == null) return fail("1001", "产品不存在");
        int count;
        try {
            count = Integer.parseInt(r.get("orderCount"));
        } catch (NumberFormatException e) {
            count = 0;
        }
        if (count < 1 || count > 10 || !("1".equals(r.get("bsFlag")) || "2".equals(r.get("bsFlag")))) {
            return fail("1001", "下单参数有误");
        }
        boolean ticket = "1".equals(r.get("ticketFlag"));
        String depositKey = product.get("deposit").getAsString();
        TradeEndpoints.Position p;
        synchronized (store) {
            Map<String, Integer> v = vouchers(u);
            if (ticket && v.getOrDefault(depositKey, 0) < 1) return fail("1003", "没有可用的代金券");
            p = trade.openPosition(u, r.get("fxCode"), product.get("id").getAsInt(), r.get("bsFlag"), count,
                    Float.parseFloat(r.get("profitPointPercent")) / 100, Float.parseFloat(r.get("lossPointPercent")) / 100, ticket ? "1" : "2");
            if (p == null) return fail("1002", "可用余额不足");
            if (ticket) v.put(depositKey, v.get(depositKey) - 1);
        }
        p.isOvernight = "1".equals(r.get("isOvernight")) ? 1 : 0;
        return ok(p);
    }

    /** The main account's bank cards and withdrawals, confirmed by an SMS code to the phone. */
    private void installMainAccount(StandInServer s) {
        s.on(ApiUrls.TraderUrls.sendSmsWithdrawals, r -> sms(r.get("phone")));
        s.on(ApiUrls.TraderUrls.sendSmsBindCard, r -> sms(r.get("phone")));
        s.on(ApiUrls.PayUrls.cardList, r -> {
            Store.User u = user(r);
            if (u == null) return fail("1009", "请先登录");
            return ok(mainCards(u));
        });
        s.on(ApiUrls.PayUrls.bindCard, r -> {
            Store.User u = user(r);
            if (u == null) return fail("1009", "请先登录");
            if (!usedCode(u.phone, r.get("verifyCode"))) return fail("1004", "验证码错误");
            String cardNo = r.get("cardNo");
            for (Map<String, Object> c : mainCards(u)) if (c.get("cardNo").equals(cardNo)) return fail("1005", "该银行卡已绑定");
            mainCards(u).add(map("id", String.valueOf(nextCardId++), "bankName", r.get("bankName"), "cardNo", cardNo,
                    "cardholder", r.get("cardholder"), "province", r.get("accountProvince"), "city", r.get("accountCity")));
            return ok(null);
        });
        s.on(ApiUrls.PayUrls.withdrawApply, r -> {
            Store.User u = user(r);
            if (u == null) return fail("1009", "请先登录");
            Map<String, Object> card = null;
            for (Map<String, Object> c : mainCards(u)) if (c.get("id").equals(r.get("cardId"))) card = c;
            if (card == null) return fail("1006", "请选择银行卡");
            double amount = amount(r.get("amount"));
            if (amount <= 0) return fail("1001", "请输入提现金额");
            if (!usedCode(u.phone, r.get("verifyCode"))) return fail("1004", "验证码错误");
            synchronized (store) {
                if (amount > u.balance) return fail("1002", "可用余额不足");
                u.balance -= amount;
            }
            withdrawals.add(map("customerId", u.customerId, "cardId", card.get("id"), "amount", amount, "status", "processing"));
            return ok(null);
        });
        s.on(ApiUrls.TraderUrls.queryBankMsg, r -> {
            String no = r.get("bankCode") == null ? "" : r.get("bankCode");
            for (JsonElement e : seed.getAsJsonArray("banks")) {
                JsonObject b = e.getAsJsonObject();
                if (no.startsWith(b.get("bin").getAsString())) {
                    return ok(map("data", map("bankId", b.get("bankId").getAsString(), "bankCode", b.get("bankCode").getAsString(),
                            "bankName", b.get("bankName").getAsString(), "bankAvatar", "")));
                }
            }
            return fail("1007", "未识别的银行卡");
        });
    }

    /** Sends a code to the phone (Store.codes holds it, as the phone would). */
    private Object sms(String phone) {
        if (phone == null || !phone.matches("1\\d{10}")) return fail("1001", "手机号有误");
        store.issueCode(phone);
        return ok(null);
    }

    /** True, and the code used up, when it is the last code sent to the phone. */
    private boolean usedCode(String phone, String code) {
        synchronized (store) {
            if (code == null || !code.equals(store.codes.get(phone))) return false;
            store.codes.remove(phone);
            return true;
        }
    }

    private List<Map<String, Object>> mainCards(Store.User u) {
        return cards(u.customerId);
    }

    /** The bank cards bound to a customer's main account: id, bankName, cardNo, cardholder, province, city. */
    public List<Map<String, Object>> cards(String customerId) {
        synchronized (mainCards) {
            return mainCards.computeIfAbsent(customerId, k -> new ArrayList<>());
        }
    }

    /**
     * The exchanges: LX and ZJWL accounts are opened and logged in with a password and answer with
     * a session (loginId, sessionId) that their other calls carry; a call with a lost session
     * answers resultCD EC01. HG hands out its own token through its login page.
     */
    private void installExchanges(StandInServer s) {
        for (String ex : new String[]{"LX", "ZJWL"}) {
            boolean lx = ex.equals("LX");
            s.on(lx ? ApiUrls.AccountUrls.lxRegister : ApiUrls.AccountUrls.zjwlRegister, r -> exchangeLogin(ex, r, true));
            s.on(lx ? ApiUrls.AccountUrls.lxLogin : ApiUrls.AccountUrls.zjwlLogin, r -> exchangeLogin(ex, r, false));
            s.on(lx ? ApiUrls.PayUrls.lxRechargeCheck : ApiUrls.TraderUrls.zjwlRechargeCheck, r -> allow(user(r) != null, "recharge"));
            s.on(lx ? ApiUrls.PayUrls.lxWithdrawCheck : ApiUrls.PayUrls.zjwlWithdrawCheck, r -> allow(user(r) != null, "withdraw"));
            s.on(lx ? ApiUrls.PayUrls.lxRechargeList : ApiUrls.TraderUrls.zjwlRechargeList, r -> {
                if (user(r) == null) return fail("1009", "请先登录");
                return ok(map("data", map("data", rechargeList("jnRechargeId"))));
            });
            s.on(lx ? ApiUrls.PayUrls.lxBankCardList : ApiUrls.PayUrls.zjwlBankCardList, r -> {
                ExchangeAccount a = session(ex, r);
                if (a == null) return ok(map("data", map("resultCD", "EC01")));
                return ok(map("data", map("resultCD", "I001", "cardList", a.cards)));
            });
            s.on(lx ? ApiUrls.PayUrls.lxUserMsg : ApiUrls.PayUrls.zjwlUserMsg, r -> {
                ExchangeAccount a = session(ex, r);
                if (a == null) return ok(map("data", map("resultCD", "EC01")));
                return ok(map("data", map("resultCD", "I001", "canUseMoney", money(a.balance))));
            });
            s.on(lx ? ApiUrls.PayUrls.lxBindTraceCode : ApiUrls.PayUrls.zjwlSendBindCardSms, r -> {
                ExchangeAccount a = session(ex, r);
                if (a == null) return fail("EC01", "请重新登录");
                a.bindCodeAsked = true;
                return ok(null);
            });
            s.on(lx ? ApiUrls.PayUrls.lxUserCardBind : ApiUrls.PayUrls.zjwlBindBankcard, r -> {
                ExchangeAccount a = session(ex, r);
                if (a == null) return fail("EC01", "请重新登录");
                if (!a.bindCodeAsked) return fail("1004", "请先获取验证码");
                if (!lx && (r.get("identityNo") == null || r.get("identityNo").isEmpty())) return fail("1001", "身份证号不能为空");
                for (Map<String, Object> c : a.cards) if (c.get("cardNo").equals(r.get("cardNo"))) return fail("1005", "该银行卡已绑定");
                a.bindCodeAsked = false;
                a.cards.add(map("bankCardId", String.valueOf(nextCardId++), "bank", r.get("bank"), "bankAvatar", "",
                        "cardNo", r.get("cardNo"), "name", r.get("name")));
                return ok(null);
            });
            s.on(lx ? ApiUrls.PayUrls.lxSendWithdraw : ApiUrls.PayUrls.zjwlSendWithdraw, r -> {
                ExchangeAccount a = session(ex, r);
                if (a == null) return fail("EC01", "请重新登录");
                boolean mine = false;
                for (Map<String, Object> c : a.cards) mine |= c.get("bankCardId").equals(r.get("bankCardId"));
                if (!mine) return fail("1006", "请选择银行卡");
                return withdraw(a, amount(r.get("money")));
            });
            s.on(lx ? ApiUrls.PayUrls.lxUserFlowMsg : ApiUrls.AccountUrls.zjwlUserFlowMsg, r -> {
                ExchangeAccount a = session(ex, r);
                if (a == null) return ok(map("data", map("resultCD", "EC01", "payMsgList", new ArrayList<>())));
                List<Map<String, Object>> list = new ArrayList<>();
                int skip = (int) amount(r.get("skip")), size = (int) amount(r.get("pagesize"));
                for (int i = skip; i < Math.min(a.records.size(), skip + size); i++) {
                    Map<String, Object> rec = a.records.get(i);
                    list.add(map("traderTime", rec.get("time"), "type", String.valueOf(rec.get("type")),
                            "price", money((Double) rec.get("amount")), "state", String.valueOf(rec.get("state"))));
                }
                return ok(map("data", map("resultCD", "I001", "payMsgList", list)));
            });
        }
        s.on(ApiUrls.PayUrls.rechargeCheck, r -> allow(true, "recharge"));
        s.on(ApiUrls.TraderUrls.hgRechargeList, r -> ok(map("data", map("data", rechargeList("rechargeId")))));
        s.on(ApiUrls.AccountUrls.hgLogin, r -> {
            Store.User u = user(r);
            if (u == null) return fail("1009", "请先登录");
            ExchangeAccount a = account("HG", u.customerId);
            a.hgToken = java.util.UUID.randomUUID().toString().replace("-", "");
            // HG's login page; once the user logs in there it goes to backData.do?token=<hgToken>.
            return ok(map("data", map("hg_login_url", ApiUrls.apiHost + "/hg/login.html?mobile=" + u.phone)));
        });
        s.on(ApiUrls.PayUrls.hfiveUpload, r -> {
            // The HG pay page is opened for the app user with their HG session.
            Store.User u = store.usersByToken.get(r.get("xn_uid"));
            ExchangeAccount a = hg(r.get("jy_uid"));
            if (u == null || a == null || !a.customerId.equals(u.customerId)) return fail("-99", "请先登录云山账户");
            return ok(null);
        });
        s.on(ApiUrls.PayUrls.hgWithdrawCheck, r -> allow(user(r) != null, "withdraw"));
        s.on(ApiUrls.PayUrls.hgAccountCardMsg, r -> {
            ExchangeAccount a = hg(r.get("token"));
            if (a == null) return fail("-99", "请先登录云山账户");
            if (a.cards.isEmpty()) return ok(map("data", map("cardName", "")));
            Map<String, Object> c = a.cards.get(0);
            return ok(map("data", map("cardName", c.get("name")),
                    "cardMsg", map("bankcardRecId", c.get("bankCardId"), "cardNum", c.get("cardNo"), "cardPlace", c.get("cardPlace"),
                            "bankName", c.get("bank"), "province", c.get("province"), "city", c.get("city")),
                    "bankMsg", map("bankCode", c.get("bankCode"), "bankAvatar", "")));
        });
        s.on(ApiUrls.PayUrls.hgAccountBalance, r -> {
            ExchangeAccount a = hg(r.get("token"));
            if (a == null) return fail("-99", "请先登录云山账户");
            return ok(map("data", map("canUseMoney", money(a.balance))));
        });
        s.on(ApiUrls.PayUrls.hgWithdrawTraceCode, r -> {
            if (hg(r.get("token")) == null) return fail("-99", "请先登录云山账户");
            return sms(r.get("mobile"));
        });
        s.on(ApiUrls.PayUrls.hgWithdrawOperation, r -> {
            ExchangeAccount a = hg(r.get("token"));
            Store.User u = user(r);
            if (a == null || u == null) return fail("-99", "请先登录云山账户");
            double amount = amount(r.get("txMoney"));
            if (amount <= 0) return fail("1001", "请输入提现金额");
            if (!usedCode(u.phone, r.get("code"))) return fail("1004", "验证码错误");
            if (!"true".equals(r.get("isBindCard"))) {
                // The first withdrawal binds the card it goes to.
                a.cards.clear();
                a.cards.add(map("bankCardId", String.valueOf(nextCardId++), "bank", r.get("bankName"), "cardNo", r.get("cardNum"),
                        "name", r.get("cardName"), "cardPlace", r.get("cardPlace"), "province", r.get("province"),
                        "city", r.get("city"), "bankCode", r.get("bankCode")));
            }
            return withdraw(a, amount);
        });
        s.on(ApiUrls.PayUrls.rechargeHistoryList, r -> {
            ExchangeAccount a = hg(r.get("token"));
            if (a == null) return fail("-99", "请先登录云山账户");
            List<Map<String, Object>> inRange = new ArrayList<>();
            for (Map<String, Object> rec : a.records) {
                String day = ((String) rec.get("time")).substring(0, 10);
                if ((r.get("st") == null || day.compareTo(r.get("st")) >= 0) && (r.get("et") == null || day.compareTo(r.get("et")) < 0)) {
                    inRange.add(rec);
                }
            }
            int size = (int) amount(r.get("pageSize")), from = (int) amount(r.get("pageNo")) * size;
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = from; i < Math.min(inRange.size(), from + size); i++) {
                Map<String, Object> rec = inRange.get(i);
                int state = (Integer) rec.get("state");
                list.add(map("addTime", rec.get("time"), "balance", money((Double) rec.get("balance")), "money", rec.get("amount"),
                        "moneyLogId", a.records.indexOf(rec) + 1, "payType", (Integer) rec.get("type") == 1 ? 301 : 401,
                        "orderType", state == 2 ? 9 : state == 3 ? 10 : 0, "remark", ""));
            }
            return ok(map("data", map("payMsgList", list)));
        });
    }

    /** The customer's account at an exchange, made on first use (not yet opened: no password). */
    public ExchangeAccount account(String exchange, String customerId) {
        synchronized (accounts) {
            return accounts.computeIfAbsent(exchange + ":" + customerId, k -> new ExchangeAccount(exchange, customerId));
        }
    }

    /** The account whose session (loginId, sessionId) a LX or ZJWL call carries, or null: a lost session. */
    public ExchangeAccount session(String exchange, StandInServer.Request r) {
        Store.User u = user(r);
        if (u == null || r.get("sessionId") == null || r.get("sessionId").isEmpty()) return null;
        ExchangeAccount a = account(exchange, u.customerId);
        return r.get("sessionId").equals(a.sessionId) && r.get("loginId").equals(a.loginId) ? a : null;
    }

    private ExchangeAccount hg(String hgToken) {
        synchronized (accounts) {
            for (ExchangeAccount a : accounts.values()) {
                if (a.exchange.equals("HG") && a.hgToken != null && a.hgToken.equals(hgToken)) return a;
            }
        }
        return null;
    }

    /** Opens (register) or logs in to the app user's account at LX or ZJWL; a new session either way. */
    private Object exchangeLogin(String exchange, StandInServer.Request r, boolean register) {
        Store.User u = user(r);
        if (u == null) return fail("1009", "请先登录");
        ExchangeAccount a = account(exchange, u.customerId);
        String password = r.get("password");
        String refusal = null;
        if (!u.phone.equals(r.get("mobile"))) refusal = "手机号与登录账号不符";
        else if (register && a.password != null) refusal = "该手机号已开户";
        else if (!register && a.password == null) refusal = "尚未开户，请先开户";
        else if (!register && !a.password.equals(password)) refusal = "账号或密码错误";
        if (refusal != null) return ok(map("data", map("ResultCD", "E001", "ErrorMsg", refusal)));
        if (register) a.password = password;
        a.loginId = exchange + u.customerId;
        a.sessionId = java.util.UUID.randomUUID().toString().replace("-", "");
        return ok(map("data", map("ResultCD", "I001", "ErrorMsg", "", "LoginId", a.loginId, "SessionId", a.sessionId)));
    }

    /** Whether top-up or withdraw may go on now, with the notice text the screens show. */
    private Object allow(boolean known, String what) {
        String copy = seed.getAsJsonObject("allow").get(what).getAsString();
        if (!known) return ok(map("data", map("result", false, "msg", "请先登录", "copy", copy)));
        return ok(map("data", map("result", true, "msg", "", "copy", copy)));
    }

    private List<Map<String, Object>> rechargeList(String idKey) {
        List<Map<String, Object>> list = new ArrayList<>();
        int id = 0;
        for (String money : strings(seed.getAsJsonArray("exchangeRecharge"))) list.add(map("rechargeMoney", money, idKey, String.valueOf(++id)));
        return list;
    }

    /** Takes a withdrawal off an exchange account: it waits for the exchange's transfer. */
    private Object withdraw(ExchangeAccount a, double amount) {
        if (amount <= 0) return fail("1001", "请输入提现金额");
        synchronized (a) {
            if (amount > a.balance) return fail("1002", "可提金额不足");
            a.balance -= amount;
            a.record(2, amount, 1);
        }
        return ok(null);
    }

    /** The app user of a call: by xnToken, else the usual token fields. */
    private Store.User user(StandInServer.Request r) {
        String xn = r.get("xnToken");
        if (xn != null && store.usersByToken.containsKey(xn)) return store.usersByToken.get(xn);
        return store.user(r);
    }

    private static double amount(String text) {
        try {
            return text == null ? 0 : Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String now() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
    }

    private static List<String> strings(com.google.gson.JsonArray a) {
        List<String> list = new ArrayList<>();
        for (JsonElement e : a) list.add(e.getAsString());
        return list;
    }

    private static String money(double v) {
        return String.format("%.2f", v);
    }
}
