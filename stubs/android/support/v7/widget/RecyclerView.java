// Stand-in for the support library's RecyclerView (not served): the code only names the type.
package android.support.v7.widget;

public class RecyclerView {
}
