/*
 * Displays a list of CriteriaEntry rows in a RecyclerView as a table of colour-coded rows. Each
 * row shows a colour swatch, the entry's key, its criteriaValueFromArr and its value.
 * onCreateViewHolder inflates the row layout and wraps it in a ViewHolder that finds the four
 * views once, and onBindViewHolder later fills those views for a position. The list given to the
 * constructor is kept by reference and read on every count and bind, so a caller that changes it
 * must notify the adapter before the rows update.
 */
package com.garnedor.intellinectsschool.intellitestschool.admission.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.garnedor.avmSchool.avmSchool.R;
import com.garnedor.intellinectsschool.intellitestschool.admissionmodel.CriteriaEntry;

import java.util.ArrayList;

public final class ChartTableAdapter extends RecyclerView.Adapter<ChartTableAdapter.ViewHolder> {
    /**
     * Read directly by getItemCount and onBindViewHolder, so it must be non-null and each bound
     * position must be a valid index into it.
     */
    private ArrayList<CriteriaEntry> items;
    /**
     * Used in the constructor to resolve the palette, and handed to every ViewHolder created.
     */
    private Context context;
    /**
     * Indexed by adapter position wrapped to the array length, so every position has a colour. Position 16
     * reuses the colour of position 0, 17 reuses 1, and so on.
     */
    private final int[] colors;

    /**
     * Every colour resource is resolved here, once, so binding does no resource lookups; a null
     * context throws NullPointerException at the first getResources call.
     */
    public ChartTableAdapter(Context context, ArrayList<CriteriaEntry> items) {
        this.context = context;
        this.items = items;
        // The 16-colour palette, listed twice; one colour per row position
        colors = new int[] {
                this.context.getResources().getColor(R.color.intelliadmission_color1),
                this.context.getResources().getColor(R.color.intelliadmission_color2),
                this.context.getResources().getColor(R.color.intelliadmission_color3),
                this.context.getResources().getColor(R.color.intelliadmission_color4),
                this.context.getResources().getColor(R.color.intelliadmission_color5),
                this.context.getResources().getColor(R.color.intelliadmission_color6),
                this.context.getResources().getColor(R.color.intelliadmission_color7),
                this.context.getResources().getColor(R.color.intelliadmission_color8),
                this.context.getResources().getColor(R.color.intelliadmission_color9),
                this.context.getResources().getColor(R.color.intelliadmission_color10),
                this.context.getResources().getColor(R.color.intelliadmission_color11),
                this.context.getResources().getColor(R.color.intelliadmission_color12),
                this.context.getResources().getColor(R.color.intelliadmission_color13),
                this.context.getResources().getColor(R.color.intelliadmission_color14),
                this.context.getResources().getColor(R.color.intelliadmission_color15),
                this.context.getResources().getColor(R.color.intelliadmission_color16),
                this.context.getResources().getColor(R.color.intelliadmission_color1),
                this.context.getResources().getColor(R.color.intelliadmission_color2),
                this.context.getResources().getColor(R.color.intelliadmission_color3),
                this.context.getResources().getColor(R.color.intelliadmission_color4),
                this.context.getResources().getColor(R.color.intelliadmission_color5),
                this.context.getResources().getColor(R.color.intelliadmission_color6),
                this.context.getResources().getColor(R.color.intelliadmission_color7),
                this.context.getResources().getColor(R.color.intelliadmission_color8),
                this.context.getResources().getColor(R.color.intelliadmission_color9),
                this.context.getResources().getColor(R.color.intelliadmission_color10),
                this.context.getResources().getColor(R.color.intelliadmission_color11),
                this.context.getResources().getColor(R.color.intelliadmission_color12),
                this.context.getResources().getColor(R.color.intelliadmission_color13),
                this.context.getResources().getColor(R.color.intelliadmission_color14),
                this.context.getResources().getColor(R.color.intelliadmission_color15),
                this.context.getResources().getColor(R.color.intelliadmission_color16)
        };
    }

    /**
     * The row count follows the list size, so an empty list shows no rows.
     */
    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * String.valueOf turns a null field into the text "null" rather than throwing, so entries with
     * missing values still bind. The colour index wraps by the array length of 32: position 20
     * uses colors[20], which holds color5, and position 35 uses 35 % 32 = 3, which is color4.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.getCategoryText().setText(String.valueOf(items.get(position).getKey()));
        holder.getTotalText().setText(String.valueOf(items.get(position).getCriteriaValueFromArr()));
        holder.getPercentageText().setText(String.valueOf(items.get(position).getValue()));
        holder.getCategoryColorImage().setBackgroundColor(colors[position % colors.length]);
    }

    /**
     * attachToRoot is false because RecyclerView adds the row to the parent itself. Inflating from
     * the parent's context keeps the parent's theme, while the adapter's own context goes to the
     * ViewHolder.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.chart_table_recycler_adapter, parent, false);

        return new ViewHolder(view, context);
    }

    /**
     * Caches the four row views so each rebind reuses them through the getters instead of
     * searching the layout again.
     */
    public static final class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private AppCompatImageView categoryColorImage;
        private AppCompatTextView categoryText;
        private AppCompatTextView totalText;
        private AppCompatTextView percentageText;
        /**
         * Each id must exist in chart_table_recycler_adapter; findViewById returns null for a
         * missing id, and binding that field then throws.
         */
        public ViewHolder(View view, Context context) {
            super(view);
            categoryText = view.findViewById(R.id.tvChartTableRecyclerAdapterCategory);
            totalText = view.findViewById(R.id.tvChartTableRecyclerAdapterTotal);
            percentageText = view.findViewById(R.id.tvChartTableRecyclerAdapterPercentage);
            categoryColorImage = view.findViewById(R.id.ivChartTableRecyclerAdapterCategoryColor);
        }

        @Override
        public void onClick(View view) {        }

        public final AppCompatImageView getCategoryColorImage() {
            return categoryColorImage;
        } 

        public final AppCompatTextView getCategoryText() {
            return categoryText;
        } 

        public final AppCompatTextView getPercentageText() {
            return percentageText;
        } 

        public final AppCompatTextView getTotalText() {
            return totalText;
        } 
    }
}
