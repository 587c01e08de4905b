// Stand-in for the support library's RecyclerView (not served): the code names the type, and the BGA
// adapters build on its Adapter and ViewHolder.
package android.support.v7.widget;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Not a view here; the support RecyclerView is a ViewGroup.
 */
public class RecyclerView {

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position, List<Object> payloads);
    }
}
