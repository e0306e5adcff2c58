package server;

/** The stand-in's endpoints for the community area's jobs. */
public class CommunityEndpoints implements Endpoints.Area {

    private Store store;

    @Override
    public void reset(Store store) {
        this.store = store;
    }

    @Override
    public void install(StandInServer s) {
    }
}
