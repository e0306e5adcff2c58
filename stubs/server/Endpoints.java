package server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The stand-in backend's endpoints, one class per area of the app, each installed here. */
public class Endpoints {

    /** One area's endpoints and the state they keep. */
    public interface Area {
        void install(StandInServer server);

        /** Back to the seed state; called at each start of the stand-in. */
        void reset(Store store);
    }

    static final List<Area> areas = new ArrayList<>(Arrays.asList(
            new ShellEndpoints(),
            new HomeEndpoints(),
            new CommunityEndpoints(),
            new PaymentEndpoints(),
            new TradeEndpoints(),
            new UserEndpoints()));

    /** The running area of this type, to look at what the stand-in now holds. */
    public static <T extends Area> T area(Class<T> type) {
        for (Area area : areas) if (type.isInstance(area)) return type.cast(area);
        return null;
    }

    static void install(StandInServer server) {
        for (Area area : areas) area.install(server);
    }
}
