package server;

/** The stand-in's endpoints for the home area's jobs. */
public class HomeEndpoints implements Endpoints.Area {

    private Store store;

    @Override
    public void reset(Store store) {
        this.store = store;
    }

    @Override
    public void install(StandInServer s) {
    }
}
