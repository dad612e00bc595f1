/*
 * Shows terms as titles with expandable bodies, and tapping a title toggles its body open or
 * closed. The arrow icon on the right of the title follows the state: down when collapsed, up when
 * expanded. Every bind starts a row collapsed, so a row's state is not carried over to the next
 * row a holder shows.
 */
package com.pellevan.myticketbuddy.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pellevan.myticketbuddy.List.Terms_list;
import com.pellevan.myticketbuddy.R;

import java.util.List;

import net.cachapa.expandablelayout.ExpandableLayout;

public class Terms_adapter extends RecyclerView.Adapter<Terms_adapter.ViewHolder> implements View.OnClickListener
{
    List<Terms_list> Terms_lists;

    /**
     * The context is used only to load the arrow drawables.
     */
    private Context context;

    public Terms_adapter(List<Terms_list> Terms_lists, Context context)
    {
        this.Terms_lists = Terms_lists;
        this.context = context;
    }

    @Override
    public Terms_adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View rowview = LayoutInflater.from(parent.getContext()).inflate(R.layout.design_terms, parent, false);
        return new Terms_adapter.ViewHolder(rowview);
    }

    @Override
    public void onBindViewHolder(Terms_adapter.ViewHolder holder, int position)
    {
        // Title and body both come from the entry; the body text is set even while it is
        // collapsed.
        Terms_list t_list = Terms_lists.get(position);

        holder.title.setText(t_list.getTitle());
        holder.content.setText(t_list.getContent());
        // A recycled holder starts collapsed, whatever the row it showed before.
        holder.title.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.icon_arrow_down_s1), null);
        holder.expandable_layout.collapse();
    }

    @Override
    public int getItemCount() { return Terms_lists.size(); }

    @Override
    public void onClick(View view) {

    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        TextView title, content;
        ExpandableLayout expandable_layout;

        ViewHolder(View v)
        {
            super(v);

            title = v.findViewById(R.id.term_heading);
            content = v.findViewById(R.id.content);
            expandable_layout = v.findViewById(R.id.expandable_layout);

            // Only the title takes taps; tapping the body does nothing.
            title.setOnClickListener(this);
        }

        @Override
        public void onClick(View view)
        {
            // The layout's current state chooses the direction, and the icon is set before the
            // animation starts, so the arrow always shows the state being entered.
            if(expandable_layout.isExpanded()) {
                title.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.icon_arrow_down_s1), null);
                expandable_layout.collapse();
            } else {
                title.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.icon_arrow_up_s1), null);
                expandable_layout.expand();
            }
        }
    }
}
