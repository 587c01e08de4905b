// Stand-in for BGA adapters (cn.bingoogolapple, not served): rows of the item layout, each filled by
// the subclass's fillData with its model.
package cn.bingoogolapple.androidcommon.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Inflates each row from the item layout for fillData; unlike the library, it ignores the
 * recyclerView argument.
 */
public abstract class BGARecyclerViewAdapter<M> extends RecyclerView.Adapter<BGARecyclerViewHolder> {
    protected final List<M> mData = new ArrayList<>();
    private final int itemLayoutId;

    public BGARecyclerViewAdapter(RecyclerView recyclerView, int itemLayoutId) {
        this.itemLayoutId = itemLayoutId;
    }

    protected abstract void fillData(BGAViewHolderHelper helper, int position, M model);

    @Override
    public BGARecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BGARecyclerViewHolder(LayoutInflater.from(parent.getContext()).inflate(itemLayoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(BGARecyclerViewHolder viewHolder, int position, List<Object> payloads) {
        fillData(viewHolder.helper, position, mData.get(position));
    }
}
