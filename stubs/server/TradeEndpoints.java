package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tellalor.app.config.ApiUrls;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.StandInServer.fail;
import static server.StandInServer.map;
import static server.StandInServer.ok;

/**
 * The stand-in's endpoints for the trade area's jobs: the quote screen (single quote, K-line bars
 * and lightning ticks made from the price rule of {@link Store#quote}, the products to order),
 * price reminders (a quote that crosses one removes it and pushes it to the app), the user's open
 * positions and closed orders (close, take-profit / stop-loss, overnight), the balance with the
 * deposits they hold. Positions are kept here for every area: the payment area's order endpoint
 * opens them with {@link #openPosition}.
 */
public class TradeEndpoints implements Endpoints.Area {

    /** One order, in the field names of CurrentOrderBean / HistoryOrderBean. */
    public static class Position {
        public String id;
        public String customerId;
        public String fxCode;
        public String productName;
        public int productId;
        /** "1" buy up, "2" buy down. */
        public String bsFlag;
        public int orderCount;
        public double wavePoint;
        public String orderCost;
        public String orderFee;
        public String openPoint;
        public String closePoint;
        public String profitPoint = "";
        public String lossPoint = "";
        public float profitPointPercent;
        public float lossPointPercent;
        public int isOvernight;
        /** "1" paid with a voucher, "2" paid from the balance. */
        public String ticketFlag;
        public String profitOrLossMoney = "0.00";
        public String createTime;
        public String closeTime;
        /** "1" open, "2" closed. */
        public String status = "1";
        /** How it was closed: "1" by the user, "2" by the system (take-profit / stop-loss). */
        public String settlementType;
    }

    /** Minutes of one bar for each kline_type the quote screen's tabs send ("1" the minute chart). */
    private static final int[] BAR_MINUTES = {1, 5, 15, 30, 60, 240, 1440, 10080};
    private static final int BARS = 60;
    private static final String REMIND_TYPE = "com.honglu.priceClock";

    private Store store;
    private int nextId;
    /** Open positions and then closed orders, in opening order. */
    public final List<Position> positions = new ArrayList<>();
    /** A price reminder: the price as the user set it, and whether it waits for a rise to it or a fall. */
    public static class Reminder {
        public String kPoint;
        public boolean rise;
    }

    /** customerId -> fxCode -> the reminder set on it. */
    public final Map<String, Map<String, Reminder>> reminders = new LinkedHashMap<>();
    /** The reminder pushes sent, oldest first. */
    public final List<String> pushes = new ArrayList<>();

    @Override
    public void reset(Store store) {
        this.store = store;
        nextId = 1;
        positions.clear();
        reminders.clear();
        pushes.clear();
    }

    @Override
    public void install(StandInServer s) {
        s.on(ApiUrls.TraderUrls.singleQuote, r -> {
            Map<String, Object> quote = store.quote(r.get("symbol"));
            if (quote == null) return fail("500", "no such product");
            quote.put("openDateTime", time(System.currentTimeMillis()));
            remindCrossed(r.get("symbol"), Double.parseDouble((String) quote.get("currentPrice")));
            return ok(quote);
        });
        s.on(ApiUrls.TraderUrls.fxKline, r -> {
            String symbol = r.get("symbol") != null ? r.get("symbol") : r.get("goodsType");
            JsonObject product = product(symbol);
            if (product == null) return fail("500", "no such product");
            return ok(r.get("symbol") != null ? bars(product, r.get("kline_type")) : ticks(product));
        });
        s.on(ApiUrls.PayUrls.productByArea, r -> {
            List<JsonElement> list = new ArrayList<>();
            if (product(r.get("fxCode")) != null) {
                for (JsonElement e : trade().getAsJsonArray("products")) list.add(e);
            }
            return ok(list);
        });
        s.on(ApiUrls.AccountUrls.customerBalance, r -> {
            Store.User u = store.user(r);
            // Some callers on other screens send no token at all; 1009 would log the user out there.
            if (u == null) return r.token() == null ? fail("500", "缺少token") : fail("1009", "请先登录");
            double held = 0;
            for (Position p : positions(u.customerId)) held += Double.parseDouble(p.orderCost);
            return ok(map("balance", money(u.balance), "positionBalance", money(held), "awardPoint", String.valueOf(u.score)));
        });
        s.on(ApiUrls.AccountUrls.openPositionHistory, r -> {
            Store.User u = store.user(r);
            if (u == null) return fail("1009", "请先登录");
            List<Position> open = new ArrayList<>();
            for (Position p : positions(u.customerId)) {
                if (r.get("fxCode") == null || r.get("fxCode").equals(p.fxCode)) open.add(p);
            }
            return ok(map("list", page(open, r)));
        });
        s.on(ApiUrls.AccountUrls.closePositionHistory, r -> {
            Store.User u = store.user(r);
            if (u == null) return fail("1009", "请先登录");
            List<Position> closed = new ArrayList<>();
            for (Position p : positions) {
                if (p.customerId.equals(u.customerId) && "2".equals(p.status)) closed.add(0, p);
            }
            return ok(map("list", page(closed, r)));
        });
        s.on(ApiUrls.AccountUrls.closeAction, r -> {
            Position p = own(r);
            if (p == null) return store.user(r) == null ? fail("1009", "请先登录") : fail("500", "没有这笔持仓");
            close(p);
            return ok(null);
        });
        s.on(ApiUrls.AccountUrls.updateProfitOrLoss, r -> {
            Position p = own(r);
            if (p == null) return store.user(r) == null ? fail("1009", "请先登录") : fail("500", "没有这笔持仓");
            updateProfitOrLoss(p, Float.parseFloat(r.get("profitPointPercent")), Float.parseFloat(r.get("lossPointPercent")));
            return ok(null);
        });
        s.on(ApiUrls.AccountUrls.updateIsOvernight, r -> {
            Position p = own(r);
            if (p == null) return store.user(r) == null ? fail("1009", "请先登录") : fail("500", "没有这笔持仓");
            if ("1".equals(p.ticketFlag)) return fail("500", "代金券订单不能持仓过夜");
            // A blank flag (what the trade tab sends) switches the order's state.
            String flag = r.get("isOvernight");
            p.isOvernight = flag == null || flag.isEmpty() ? 1 - p.isOvernight : "1".equals(flag) ? 1 : 0;
            return ok(null);
        });
        s.on(ApiUrls.TraderUrls.quoteReminderAdd, r -> {
            Store.User u = store.user(r);
            if (u == null) return fail("1009", "请先登录");
            Map<String, Object> quote = store.quote(r.get("fxCode"));
            if (quote == null) return fail("500", "no such product");
            double k = Double.parseDouble(r.get("kPoint"));
            double now = Double.parseDouble((String) quote.get("currentPrice"));
            if (k == now) return fail("500", "提醒价格不能等于当前价格");
            Reminder reminder = new Reminder();
            reminder.kPoint = r.get("kPoint");
            reminder.rise = k > now;
            reminders.computeIfAbsent(u.customerId, c -> new LinkedHashMap<>()).put(r.get("fxCode"), reminder);
            return ok(null);
        });
        s.on(ApiUrls.TraderUrls.quoteReminderDelete, r -> {
            Store.User u = store.user(r);
            if (u == null) return fail("1009", "请先登录");
            if (reminders.containsKey(u.customerId)) reminders.get(u.customerId).remove(r.get("fxCode"));
            return ok(null);
        });
        s.on(ApiUrls.TraderUrls.quoteReminderAll, r -> {
            Store.User u = store.user(r);
            if (u == null) return fail("1009", "请先登录");
            List<Map<String, Object>> list = new ArrayList<>();
            if (reminders.containsKey(u.customerId)) {
                for (Map.Entry<String, Reminder> e : reminders.get(u.customerId).entrySet()) {
                    list.add(map("fxCode", e.getKey(), "kPoint", e.getValue().kPoint));
                }
            }
            return ok(list);
        });
    }

    /**
     * Opens a position for the user at the product's price now and takes its deposit and fee from
     * the balance (a voucher order, ticketFlag "1", pays only the fee). Returns null when the product
     * is unknown or the balance is short.
     */
    public synchronized Position openPosition(Store.User user, String fxCode, int productId, String bsFlag, int orderCount,
                                              float profitPointPercent, float lossPointPercent, String ticketFlag) {
        Map<String, Object> quote = store.quote(fxCode);
        JsonObject product = orderProduct(String.valueOf(productId));
        if (quote == null || product == null) return null;
        double cost = product.get("deposit").getAsDouble() * orderCount;
        double fee = product.get("cost").getAsDouble() * orderCount;
        boolean voucher = "1".equals(ticketFlag);
        if (user.balance < (voucher ? 0 : cost) + fee) return null;
        user.balance -= (voucher ? 0 : cost) + fee;
        Position p = new Position();
        p.id = String.valueOf(nextId++);
        p.customerId = user.customerId;
        p.fxCode = fxCode;
        p.productName = (String) quote.get("contractName");
        p.productId = productId;
        p.bsFlag = bsFlag;
        p.orderCount = orderCount;
        p.wavePoint = product.get("wavePoint").getAsDouble();
        p.orderCost = money(cost);
        p.orderFee = money(fee);
        p.openPoint = (String) quote.get("currentPrice");
        p.ticketFlag = voucher ? "1" : "2";
        p.createTime = time(System.currentTimeMillis());
        positions.add(p);
        updateProfitOrLoss(p, profitPointPercent, lossPointPercent);
        return p;
    }

    /** The user's open positions, first the ones whose take-profit or stop-loss the price reached closed. */
    public synchronized List<Position> positions(String customerId) {
        List<Position> open = new ArrayList<>();
        for (Position p : new ArrayList<>(positions)) {
            if (!p.customerId.equals(customerId) || !"1".equals(p.status)) continue;
            double profit = profit(p, price(p.fxCode));
            double cost = Double.parseDouble(p.orderCost);
            if ((p.profitPointPercent > 0 && profit >= p.profitPointPercent * cost)
                    || (p.lossPointPercent > 0 && -profit >= p.lossPointPercent * cost)) {
                close(p, "2");
            } else {
                open.add(p);
            }
        }
        return open;
    }

    /**
     * Closes the position at the price now: the deposit and the profit or loss go to the balance;
     * a voucher order returns no deposit and bears no loss.
     */
    public synchronized void close(Position p) {
        close(p, "1");
    }

    private void close(Position p, String settlementType) {
        double price = price(p.fxCode);
        double profit = profit(p, price);
        Store.User u = null;
        for (Store.User each : store.usersByPhone.values()) if (each.customerId.equals(p.customerId)) u = each;
        u.balance += "1".equals(p.ticketFlag) ? Math.max(profit, 0) : Double.parseDouble(p.orderCost) + profit;
        p.closePoint = plain(price);
        p.profitOrLossMoney = money(profit);
        p.closeTime = time(System.currentTimeMillis());
        p.status = "2";
        p.settlementType = settlementType;
    }

    /** Sets take-profit / stop-loss as fractions of the deposit and the prices at which they are reached. */
    public synchronized void updateProfitOrLoss(Position p, float profitPointPercent, float lossPointPercent) {
        p.profitPointPercent = profitPointPercent;
        p.lossPointPercent = lossPointPercent;
        double perPrice = p.wavePoint * p.orderCount * ("USDJPY".equals(p.fxCode) ? 100 : 10000);
        double open = Double.parseDouble(p.openPoint);
        double up = "1".equals(p.bsFlag) ? 1 : -1;
        double cost = Double.parseDouble(p.orderCost);
        p.profitPoint = profitPointPercent > 0 ? plain(open + up * profitPointPercent * cost / perPrice) : "";
        p.lossPoint = lossPointPercent > 0 ? plain(open - up * lossPointPercent * cost / perPrice) : "";
    }

    /** Profit or loss of the position at this price: pips times wavePoint times lots, as the app's ForexPipUtil counts it. */
    private static double profit(Position p, double price) {
        double gap = "1".equals(p.bsFlag) ? price - Double.parseDouble(p.openPoint) : Double.parseDouble(p.openPoint) - price;
        return Math.round(gap * ("USDJPY".equals(p.fxCode) ? 100 : 10000) * p.wavePoint * p.orderCount * 100) / 100.0;
    }

    /** The position of the request's id, if it is the requesting user's and still open. */
    private Position own(StandInServer.Request r) {
        Store.User u = store.user(r);
        if (u == null) return null;
        for (Position p : positions) {
            if (p.id.equals(r.get("id")) && p.customerId.equals(u.customerId) && "1".equals(p.status)) return p;
        }
        return null;
    }

    /** A page of the list by the request's page (from 1) and size. */
    private static <T> List<T> page(List<T> all, StandInServer.Request r) {
        int size = Integer.parseInt(r.get("size"));
        int from = (Integer.parseInt(r.get("page")) - 1) * size;
        return from < 0 || from >= all.size() ? new ArrayList<T>() : all.subList(from, Math.min(all.size(), from + size));
    }

    /** Removes the reminders on this symbol that the price has reached and pushes each to the app. */
    private synchronized void remindCrossed(String symbol, double price) {
        for (Map<String, Reminder> own : reminders.values()) {
            Reminder k = own.get(symbol);
            if (k != null && (k.rise ? price >= Double.parseDouble(k.kPoint) : price <= Double.parseDouble(k.kPoint))) {
                own.remove(symbol);
                pushes.add("{\"type\":\"" + REMIND_TYPE + "\",\"fxCode\":\"" + symbol + "\"}");
                StandInServer.get().push(pushes.get(pushes.size() - 1));
            }
        }
    }

    /** Bars of the kline_type, oldest first, ending with the one in progress. */
    private List<Map<String, Object>> bars(JsonObject product, String klineType) {
        int type = klineType == null ? 1 : Integer.parseInt(klineType);
        long span = BAR_MINUTES[type >= 1 && type <= BAR_MINUTES.length ? type - 1 : 0] * 60000L;
        long now = System.currentTimeMillis();
        long last = now - now % span;
        List<Map<String, Object>> list = new ArrayList<>();
        for (long start = last - (BARS - 1) * span; start <= last; start += span) {
            long end = Math.min(start + span - 1, now);
            double high = 0, low = Double.MAX_VALUE;
            // 59 steps: a step that is no multiple of the rule's two-minute period, so bars of an
            // hour and longer see its swing too.
            for (int i = 0; i <= 59; i++) {
                double p = priceAt(product, start + (end - start) * i / 59);
                high = Math.max(high, p);
                low = Math.min(low, p);
            }
            list.add(map("timestamp", start, "open", format(product, priceAt(product, start)),
                    "close", format(product, priceAt(product, end)), "low", format(product, low), "high", format(product, high)));
        }
        return list;
    }

    /** The lightning chart's ticks: the price of each of the last 30 seconds, newest first. */
    private Map<String, Object> ticks(JsonObject product) {
        long now = System.currentTimeMillis() / 1000 * 1000;
        List<String> dates = new ArrayList<>();
        List<Double> prices = new ArrayList<>();
        SimpleDateFormat f = new SimpleDateFormat("HH:mm:ss");
        for (int i = 0; i < 30; i++) {
            dates.add(f.format(new Date(now - i * 1000L)));
            prices.add(Double.parseDouble(format(product, priceAt(product, now - i * 1000L))));
        }
        return map("dateList", dates, "dataList", prices);
    }

    /** The price rule of {@link Store#quote} at any time. */
    private static double priceAt(JsonObject product, long time) {
        return product.get("base").getAsDouble() * (1 + 0.003 * Math.sin(2 * Math.PI * (time % 120000) / 120000.0));
    }

    private double price(String symbol) {
        return Double.parseDouble((String) store.quote(symbol).get("currentPrice"));
    }

    private JsonObject product(String symbol) {
        for (JsonElement e : store.seed.getAsJsonArray("products")) {
            if (e.getAsJsonObject().get("symbol").getAsString().equals(symbol)) return e.getAsJsonObject();
        }
        return null;
    }

    private JsonObject trade() {
        return store.seed.getAsJsonObject("trade");
    }

    /** The order product of this id (the seed's trade.products, which productByArea offers on every pair), or null. */
    public JsonObject orderProduct(String id) {
        for (JsonElement e : trade().getAsJsonArray("products")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    private static String format(JsonObject product, double price) {
        return String.format("%." + product.get("digits").getAsInt() + "f", price);
    }

    private static String money(double value) {
        return String.format("%.2f", value);
    }

    private static String plain(double value) {
        return String.format("%.5f", value);
    }

    private static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }
}
