// Stand-in for the support library's Fragment (the support library is not served): the framework's
// own fragment.
package android.support.v4.app;

public class Fragment extends android.app.Fragment {
}
