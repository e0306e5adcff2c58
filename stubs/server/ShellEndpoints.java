package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tellalor.app.ServerUrls;
import com.tellalor.app.config.ApiUrls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static server.StandInServer.fail;
import static server.StandInServer.map;
import static server.StandInServer.ok;

/**
 * The stand-in's endpoints for the app shell: the start (splash) and the main screen's checks
 * (update, start-up window, coupon tip, LX account check).
 */
public class ShellEndpoints implements Endpoints.Area {

    private Store store;
    /** Devices the app reported on first start. */
    public final List<Map<String, String>> activations = new ArrayList<>();
    /** The newest version published; the update check offers it to any other version. */
    public String latestVersion;
    /** The start-up window as the operators set it, in MainDialogBean's fields. */
    public JsonObject maskWindow;
    /** Markets ("hg", "jn", "lx") where a customer has a voucher waiting, by customer id; a new one gets the seed's. */
    public final Map<String, Set<String>> couponTasks = new HashMap<>();

    @Override
    public void reset(Store store) {
        this.store = store;
        activations.clear();
        latestVersion = store.seed.get("latestVersion").getAsString();
        maskWindow = store.seed.getAsJsonObject("maskDialog").deepCopy();
        couponTasks.clear();
    }

    @Override
    public void install(StandInServer s) {
        s.on(ApiUrls.AccountUrls.marketAudit, r -> ok(map("status", store.seed.get("audit").getAsString())));
        s.on(ApiUrls.TraderUrls.applicationActivation, r -> {
            activations.add(r.params);
            return ok(null);
        });
        s.on(ApiUrls.TraderUrls.applicationStart, r -> ok(store.seed.get("startTips")));
        s.on(ApiUrls.TraderUrls.fxQuote, r -> ok(quotes()));
        s.on(ApiUrls.AccountUrls.marketWindow, r -> ok(map("data", maskWindow)));
        s.on(ApiUrls.AccountUrls.applicationUpdate, r -> {
            String current = r.get("version") != null ? r.get("version") : r.get("versionNumber");
            String url = ServerUrls.payUrl + "/download/tellalor-" + latestVersion + ".apk";
            // The settings screen (appType, versionNumber) reads data.data (UpdateInfo): popup "1" offers the update;
            // andVersion is the version code, here the version name's digits.
            Map<String, Object> settings = map("popup", latestVersion.equals(current) ? "0" : "1", "changeProperties", "0",
                    "oldVersionNumber", current, "versionNumber", latestVersion, "changeDesc", "新版本 " + latestVersion,
                    "andVersion", latestVersion.replaceAll("\\D", ""), "downloadUrl", url, "md5", "");
            if (latestVersion.equals(current)) return ok(map("data", settings));
            return ok(map("appVersion", latestVersion, "versionNumber", latestVersion, "isForce", 0, "changeDesc", "新版本 " + latestVersion,
                    "downloadUrl", url, "data", settings));
        });
        s.on(ApiUrls.AccountUrls.totalCouponTask, r -> {
            Store.User u = store.user(r);
            if (u == null) return fail("1009", "请先登录");
            if (!couponTasks.containsKey(u.customerId)) {
                Set<String> markets = new HashSet<>();
                for (JsonElement e : store.seed.getAsJsonArray("couponTasks")) markets.add(e.getAsString());
                couponTasks.put(u.customerId, markets);
            }
            Set<String> markets = couponTasks.get(u.customerId);
            return ok(map("data", map("hgCouponFlag", markets.contains("hg"), "jnCouponFlag", markets.contains("jn"),
                    "lxCouponFlag", markets.contains("lx"))));
        });
        s.on(ApiUrls.AccountUrls.lxCheck, r -> {
            if (store.user(r) == null) return fail("1009", "请先登录");
            Store.User holder = store.usersByPhone.get(r.get("mobile"));
            boolean exists = holder != null && Endpoints.area(PaymentEndpoints.class).account("LX", holder.customerId).password != null;
            return ok(map("data", map("isExist", exists, "regNum", exists ? "1" : "0")));
        });
    }

    /** Every product's quote now. */
    public List<Map<String, Object>> quotes() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonElement e : store.seed.getAsJsonArray("products")) {
            list.add(store.quote(e.getAsJsonObject().get("symbol").getAsString()));
        }
        return list;
    }
}
