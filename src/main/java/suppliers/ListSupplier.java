package suppliers;

import java.util.function.Supplier;

import select.NodeList;

/**
 * Makes empty lists for collectors; kind 5 makes NodeLists.
 */
public final class ListSupplier implements Supplier<NodeList> {

    /**
     * The kind is not kept; every get returns a new, empty NodeList.
     */
    public ListSupplier(int kind) {
    }

    @Override
    public NodeList get() {
        return new NodeList();
    }
}
