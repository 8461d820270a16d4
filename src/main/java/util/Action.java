package util;

/**
 * A queued call that is run later against whatever visitor the dispatcher hands it; the task
 * itself decides which of the visitor's callbacks it reaches.
 */
public interface Action {
    /**
     * The visitor is typed Object, so each task casts it to what it needs.
     */
    void invoke(Object visitor);
}
