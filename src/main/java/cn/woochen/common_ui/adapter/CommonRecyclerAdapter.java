/*
 * Inflates mLayoutId for every row and hands convert the holder plus the item at that position;
 * the count always equals mData.size(). mData is the caller's list, not a copy, so callers that
 * change it must notify the adapter. Click handling is attached at bind time, and the position is
 * read when the click happens.
 */
package cn.woochen.common_ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/** Rows of one layout, one per item of mData; subclasses fill a row in convert. */
public abstract class CommonRecyclerAdapter<T> extends RecyclerView.Adapter<CommonRecyclerAdapter.ViewHolder> {
    protected Context mContext;
    /**
     * Same list object the caller passed in; edits through either reference show here.
     */
    protected List<T> mData;
    private final int mLayoutId;
    private OnItemClickListener mItemClickListener;

    public CommonRecyclerAdapter(Context context, List<T> data, int layoutId) {
        mContext = context;
        mData = data;
        mLayoutId = layoutId;
    }

    /** Called with the row's view and position when a row is clicked. */
    public void setMItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    public abstract void convert(ViewHolder holder, T item);

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Parent gives layout params without attaching; RecyclerView attaches the row itself.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(mLayoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        // Checked at bind, so rows bound before setMItemClickListener get no click until they are
        // bound again, and setting null leaves bound rows' listeners in place.
        if (mItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> {
                // Read at click time because the row may have moved since binding; NO_POSITION
                // (row being removed or adapter not yet laid out) drops the click.
                int pos = holder.getAdapterPosition();
                if (pos != RecyclerView.NO_POSITION) mItemClickListener.onItemClick(v, pos);
            });
        }
        convert(holder, mData.get(position));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
