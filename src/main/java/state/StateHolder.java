package state;

/**
 * Holds the states a view moves through: the current one, the one pending, the one before, and
 * the state being moved to (target). kind says which holder this is; an inactive holder is one
 * not yet taking part.
 */
public class StateHolder {

    /**
     * Fixed for the holder's whole life; only active can change later, through setActive.
     */
    public final int kind;
    public boolean active;
    public Object current;
    public Object pending;
    public Object previous;
    public Object target;

    public StateHolder(int kind, boolean active) {
        this.kind = kind;
        this.active = active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
