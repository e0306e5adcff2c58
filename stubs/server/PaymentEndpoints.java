package server;

/** The stand-in's endpoints for the payment area's jobs. */
public class PaymentEndpoints implements Endpoints.Area {

    private Store store;

    @Override
    public void reset(Store store) {
        this.store = store;
    }

    @Override
    public void install(StandInServer s) {
    }
}
