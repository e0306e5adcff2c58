package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tellalor.app.config.ApiUrls;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static server.StandInServer.map;
import static server.StandInServer.ok;

/** The stand-in's endpoints for the app shell: the start (splash) and the main screen's checks. */
public class ShellEndpoints implements Endpoints.Area {

    private Store store;
    /** Devices the app reported on first start. */
    public final List<Map<String, String>> activations = new ArrayList<>();

    @Override
    public void reset(Store store) {
        this.store = store;
        activations.clear();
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
        s.on(ApiUrls.AccountUrls.marketWindow, r -> ok(map("data", store.seed.get("maskDialog"))));
        s.on(ApiUrls.AccountUrls.applicationUpdate, r -> {
            String latest = store.seed.get("latestVersion").getAsString();
            String current = r.get("version") != null ? r.get("version") : r.get("versionNumber");
            String url = store.seed.get("downloadUrl") == null ? "" : store.seed.get("downloadUrl").getAsString();
            // The settings screen (appType, versionNumber) reads data.data (UpdateInfo): popup "1" offers the update;
            // andVersion is the version code, here the version name's digits.
            Map<String, Object> settings = map("popup", latest.equals(current) ? "0" : "1", "changeProperties", "0",
                    "oldVersionNumber", current, "versionNumber", latest, "changeDesc", "新版本 " + latest,
                    "andVersion", latest.replaceAll("\\D", ""), "downloadUrl", url, "md5", "");
            if (latest.equals(current)) return ok(map("data", settings));
            return ok(map("appVersion", latest, "versionNumber", latest, "isForce", 0, "changeDesc", "新版本 " + latest,
                    "downloadUrl", url, "data", settings));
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
