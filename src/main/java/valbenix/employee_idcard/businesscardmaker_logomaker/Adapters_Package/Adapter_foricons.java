package valbenix.employee_idcard.businesscardmaker_logomaker.Adapters_Package;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import valbenix.employee_idcard.businesscardmaker_logomaker.R;

/**
 * Shows the first count pictures of the given resource ids (the raw icons of one group), one
 * ImageView an item. Taps are handled by a RecyclerTouchListener on the list.
 */
public class Adapter_foricons extends RecyclerView.Adapter<Adapter_foricons.Holder> {

    private final int[] ids;
    private final int count;
    private final int itemLayout;

    public Adapter_foricons(int[] ids, int count) {
        this(ids, count, R.layout.item_icon);
    }

    Adapter_foricons(int[] ids, int count, int itemLayout) {
        this.ids = ids;
        this.count = count;
        this.itemLayout = itemLayout;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(itemLayout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        ((ImageView) holder.itemView).setImageResource(ids[position]);
    }

    @Override
    public int getItemCount() {
        return count;
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(View itemView) {
            super(itemView);
        }
    }
}
