package listener;

/**
 * Listens on behalf of the binding it was made for; target is that binding, so events can reach
 * the views it holds.
 */
public class Listener {

    /**
     * Typed as Object; cast it to the binding to reach its views.
     */
    public final Object target;

    public Listener(Object target) {
        this.target = target;
    }
}
