package server;

import java.util.ArrayList;
import java.util.List;

/** The stand-in backend's endpoints, one class per area of the app, each installed here. */
public class Endpoints {

    /** One area's endpoints and the state they keep. */
    public interface Area {
        void install(StandInServer server);

        /** Back to the seed state; called at each start of the stand-in. */
        void reset(Store store);
    }

    static final List<Area> areas = new ArrayList<>();

    static void install(StandInServer server) {
        for (Area area : areas) area.install(server);
    }
}
