package presenter;

/**
 * Makes and fills the views of a list's rows; a binding built for a presenter keeps it as its
 * container.
 */
public class Presenter {
}
