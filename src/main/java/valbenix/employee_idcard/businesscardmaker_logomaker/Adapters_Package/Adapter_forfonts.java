/*
 * Binds each asset font path to one row: onCreateViewHolder inflates item_font with the stored
 * context, and onBindViewHolder loads the font at the row's position and applies it to the row
 * view itself.
 */
package valbenix.employee_idcard.businesscardmaker_logomaker.Adapters_Package;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import valbenix.employee_idcard.businesscardmaker_logomaker.R;

/**
 * The font list of the text dialog: each font file of the assets shown as a sample word in its
 * own typeface.
 */
public class Adapter_forfonts extends RecyclerView.Adapter<Adapter_forfonts.Holder> {

    private final String[] fonts;
    /**
     * Only the first count entries are shown, so count must not exceed fonts.length, or binding a
     * row past the array end throws.
     */
    private final int count;
    private final Context context;

    public Adapter_forfonts(String[] fonts, int count, Context context) {
        this.fonts = fonts;
        this.count = count;
        this.context = context;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The RecyclerView attaches the row itself, so attachToRoot is false; the layout's root
        // must be a TextView because binding casts itemView.
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_font, parent, false));
    }

    /**
     * createFromAsset reads the font file on every bind, so scrolling back to row 3 loads fonts[3]
     * again.
     */
    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        ((TextView) holder.itemView).setTypeface(Typeface.createFromAsset(context.getAssets(), fonts[position]));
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
