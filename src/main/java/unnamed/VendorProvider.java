package unnamed;

public final class VendorProvider implements pn2 {

    @Override
    public Object get() {
        return new VendorWorkerFactory();
    }
}
