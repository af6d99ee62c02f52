/*
 * Binds a list of endpoints to RecyclerView rows that show each endpoint's variant and URL. Each
 * row reports a tap as a selection and a tap on its edit icon as an edit request with the row's
 * position, both through EndpointItemListener. The activity changes the list through setEndpoints,
 * addEndpoint and updateEndpoint, and each of these sends the matching change notification.
 */
package com.weltadex.android.screen.endpoint;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weltadex.android.R;
import com.weltadex.android.data.endpoint.model.Endpoint;

import java.util.ArrayList;
import java.util.List;

public class EndpointAdapter extends RecyclerView.Adapter<EndpointAdapter.EndpointViewHolder> {

    private List endpoints = new ArrayList();
    private EndpointItemListener listener;

    public interface EndpointItemListener {
        void onEndpointSelected(Endpoint endpoint);
        void onEditRequested(Endpoint endpoint, int position);
    }

    //region ViewHolder
    static class EndpointViewHolder extends RecyclerView.ViewHolder {
        final TextView variantText;
        final TextView urlText;
        final ImageView editButton;
        /**
         * Set in bind each time the holder is reused, so the click listeners, which read it when
         * clicked, always report the endpoint currently shown in this row.
         */
        Endpoint endpoint;

        EndpointViewHolder(View itemView, final EndpointItemListener listener) {
            super(itemView);
            variantText = (TextView) itemView.findViewById(R.id.item_endpoint_variant);
            urlText = (TextView) itemView.findViewById(R.id.item_endpoint_url);
            editButton = (ImageView) itemView.findViewById(R.id.item_endpoint_edit);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onEndpointSelected(endpoint);
                }
            });
            editButton.setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View v) {
                    // The position is read at click time; rows that are being removed or not yet
                    // laid out give NO_POSITION and the click is ignored.
                    int position = getBindingAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        listener.onEditRequested(endpoint, position);
                    }
                }
            });
        }

        void bind(Endpoint endpoint) {
            this.endpoint = endpoint;
            variantText.setText(endpoint.variant);
            urlText.setText(this.endpoint.url);
        }
    }
    //endregion

    //region Constructor
    EndpointAdapter(EndpointItemListener listener) {
        this.listener = listener;
    }
    //endregion

    //region Adapter methods
    void addEndpoint(Endpoint endpoint) {
        // The old size is the new item's index, for example 2 for a list that held 2 items, which
        // is the position reported as inserted.
        int position = endpoints.size();
        endpoints.add(endpoint);
        notifyItemInserted(position);
    }

    void updateEndpoint(int position, Endpoint endpoint) {
        // Out-of-range positions are ignored, for example position 3 when the list holds 3 items,
        // so an edit for a row that no longer exists changes nothing.
        if(position >= 0 && position < endpoints.size()) {
            endpoints.set(position, endpoint);
            notifyItemChanged(position);
        }
    }

    @Override
    public EndpointViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_endpoint, parent, false);
        return new EndpointViewHolder(view, listener);
    }

    @Override
    public void onBindViewHolder(EndpointViewHolder holder, int position) {
        holder.bind((Endpoint) endpoints.get(position));
    }

    /**
     * The elements are copied into the adapter's own list, so later changes to the caller's list
     * do not affect the rows; every row is then redrawn.
     */
    void setEndpoints(List list) {
        endpoints.clear();
        endpoints.addAll(list);
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return endpoints.size();
    }
    //endregion
}
