// Stand-in for the view-binding interface under its generated name: a binding gives its root view.
package e2;

public interface a_2 extends androidx.viewbinding.ViewBinding {
}
