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
 * The stand-in's endpoints for the payment area's jobs: the product-trade tab (quotes, long/short
 * ratio, the lot products of a pair), buy-up/buy-down orders held as open positions that take
 * deposit and fee from the main balance (Store.User.balance), vouchers.
 */
public class PaymentEndpoints implements Endpoints.Area {

    private Store store;
    private JsonObject seed;
    /** Every open position, of every customer, oldest first. */
    private final List<Map<String, Object>> positions = new ArrayList<>();
    /** Vouchers left per customer: deposit ("20", "300", "1000") -> count. */
    private final Map<String, Map<String, Integer>> vouchers = new LinkedHashMap<>();
    private int nextPositionId;
    /** Main-account top-ups made through Alipay, each waiting for the payment. */
    public final List<Map<String, Object>> rechargeOrders = new ArrayList<>();

    @Override
    public void reset(Store store) {
        this.store = store;
        seed = store.seed.has("payment") ? store.seed.getAsJsonObject("payment") : new JsonObject();
        positions.clear();
        vouchers.clear();
        nextPositionId = 1;
        rechargeOrders.clear();
    }

    /**
     * The open positions of one customer, oldest first. Each is a map in the fields of an order
     * entry (CurrentOrderBean.ListBean / CreateOrderBean.DataBean): id, customerId, fxCode,
     * productId, productName, bsFlag (1 up, 2 down), orderCount, openPrice, orderCost (deposit),
     * orderFee, profitPointPercent, lossPointPercent, ticketFlag (1 paid by voucher), isOvernight,
     * platformFrom, createTime, status ("1" open), wavePoint.
     */
    public List<Map<String, Object>> positions(String customerId) {
        List<Map<String, Object>> list = new ArrayList<>();
        synchronized (positions) {
            for (Map<String, Object> p : positions) if (customerId.equals(p.get("customerId"))) list.add(p);
        }
        return list;
    }

    @Override
    public void install(StandInServer s) {
        s.on(ApiUrls.TraderUrls.singleQuote, r -> store.quote(r.get("symbol")) == null
                ? fail("1001", "没有该产品") : ok(store.quote(r.get("symbol"))));
        s.on(ApiUrls.PayUrls.productByArea, r -> ok(products(r.get("fxCode"))));
        s.on(ApiUrls.PayUrls.orderRatio, r -> ok(ratio(r.get("fxCode"))));
        s.on(ApiUrls.PayUrls.customerBalance, r -> {
            Store.User u = store.user(r);
            // Nobody logged in has nothing to spend.
            if (u == null) return ok(map("balance", "0.00", "positionBalance", "0.00", "awardPoint", "0"));
            double held = 0;
            for (Map<String, Object> p : positions(u.customerId)) held += ((Number) p.get("orderCost")).doubleValue();
            return ok(map("balance", money(u.balance), "positionBalance", money(held), "awardPoint", String.valueOf(u.score)));
        });
        s.on(ApiUrls.PayUrls.couponByCustomerAndFxCode, r -> {
            Store.User u = store.user(r);
            if (u == null) return fail("1009", "请先登录");
            return ok(map("count", vouchers(u).getOrDefault(r.get("deposit"), 0)));
        });
        s.on(ApiUrls.PayUrls.countCouponByCustomerAndDeposit, r -> {
            Store.User u = store.user(r);
            if (u == null) return fail("1009", "请先登录");
            return ok(new LinkedHashMap<>(vouchers(u)));
        });
        s.on(ApiUrls.PayUrls.createAction, this::createOrder);
        s.on(ApiUrls.TraderUrls.rechargeAmount, r -> ok(strings(seed.getAsJsonArray("rechargeAmounts"))));
        s.on(ApiUrls.TraderUrls.orderCreate, r -> {
            Store.User u = store.user(r);
            if (u == null) return fail("1009", "请先登录");
            if (!strings(seed.getAsJsonArray("rechargeAmounts")).contains(r.get("orderAmount"))) return fail("1001", "请选择充值金额");
            String no = "R" + (10000 + rechargeOrders.size() + 1);
            rechargeOrders.add(map("orderNo", no, "customerId", u.customerId, "channel", r.get("rechargeChannel"),
                    "amount", r.get("orderAmount"), "status", "unpaid"));
            // What Alipay's app SDK takes: the order's fields, as the server signs them.
            return ok(map("orderString", "out_trade_no=" + no + "&total_amount=" + r.get("orderAmount")
                    + "&subject=%E5%85%85%E5%80%BC&sign_type=RSA2&sign=standin"));
        });
    }

    /** The lot products offered on one pair: the seed's lots, numbered per pair. */
    private List<Map<String, Object>> products(String fxCode) {
        List<Map<String, Object>> list = new ArrayList<>();
        int pair = 0;
        for (JsonElement e : seed.getAsJsonArray("pairs")) {
            pair++;
            if (!e.getAsString().equals(fxCode)) continue;
            int k = 0;
            for (JsonElement l : seed.getAsJsonArray("lots")) {
                JsonObject lot = l.getAsJsonObject();
                list.add(map("id", pair * 10 + ++k, "productName", lot.get("productName").getAsString(),
                        "productType", lot.get("productType").getAsString(), "productImage", "",
                        "deposit", lot.get("deposit").getAsInt(), "cost", lot.get("cost").getAsInt(),
                        "wavePoint", lot.get("wavePoint").getAsString()));
            }
        }
        return list;
    }

    /** Long/short ratio of the open lots on a pair, in whole percent; even when none is open. */
    private Map<String, Object> ratio(String fxCode) {
        int up = 0, all = 0;
        synchronized (positions) {
            for (Map<String, Object> p : positions) {
                if (!p.get("fxCode").equals(fxCode)) continue;
                int lots = (Integer) p.get("orderCount");
                all += lots;
                if ((Integer) p.get("bsFlag") == 1) up += lots;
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
     * it) and the fee come off the balance.
     */
    private Object createOrder(StandInServer.Request r) {
        Store.User u = store.user(r);
        if (u == null) return fail("1009", "请先登录");
        Map<String, Object> product = null;
        for (Map<String, Object> p : products(r.get("fxCode"))) {
            if (String.valueOf(p.get("id")).equals(r.get("productId"))) product = p;
        }
        Map<String, Object> quote = store.quote(r.get("fxCode"));
        if (product == null || quote == null) return fail("1001", "产品不存在");
        int count;
        try {
            count = Integer.parseInt(r.get("orderCount"));
        } catch (NumberFormatException e) {
            count = 0;
        }
        if (count < 1 || count > 10 || !("1".equals(r.get("bsFlag")) || "2".equals(r.get("bsFlag")))) {
            return fail("1001", "下单参数有误");
        }
        int deposit = (Integer) product.get("deposit") * count;
        int fee = (Integer) product.get("cost") * count;
        boolean ticket = "1".equals(r.get("ticketFlag"));
        String depositKey = String.valueOf(product.get("deposit"));
        synchronized (store) {
            Map<String, Integer> v = vouchers(u);
            if (ticket && v.getOrDefault(depositKey, 0) < 1) return fail("1003", "没有可用的代金券");
            double cash = (ticket ? 0 : deposit) + fee;
            if (u.balance < cash) return fail("1002", "可用余额不足");
            u.balance -= cash;
            if (ticket) v.put(depositKey, v.get(depositKey) - 1);
        }
        Map<String, Object> p = map("id", String.valueOf(nextPositionId++), "customerId", u.customerId,
                "fxCode", r.get("fxCode"), "productId", product.get("id"), "productName", product.get("productName"),
                "bsFlag", Integer.parseInt(r.get("bsFlag")), "orderCount", count, "openPrice", quote.get("currentPrice"),
                "orderCost", deposit, "orderFee", fee,
                "profitPointPercent", Double.parseDouble(r.get("profitPointPercent")),
                "lossPointPercent", Double.parseDouble(r.get("lossPointPercent")),
                "ticketFlag", ticket ? 1 : 0, "isOvernight", "1".equals(r.get("isOvernight")) ? 1 : 0,
                "platformFrom", r.get("platformFrom"),
                "createTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()),
                "status", "1", "wavePoint", product.get("wavePoint"));
        synchronized (positions) {
            positions.add(p);
        }
        return ok(p);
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
