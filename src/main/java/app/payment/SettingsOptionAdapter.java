/*
 * Adapter for the support dialog's rows. Each bind shows a SettingsOption's icon and title and
 * sets a click handler that passes the row's position to SupportClickListener. That listener
 * treats position 0 as the e-mail row and any other position as the store row.
 */
package app.payment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valmelin.luckypayment.R;

import java.util.List;

/**
 * The rows of the support dialog. A click hands the row's position to the listener.
 */
public final class SettingsOptionAdapter extends RecyclerView.Adapter<SettingsOptionAdapter.OptionViewHolder> {
    public final Context context;
    public final List<SettingsOption> options;
    public final SupportClickListener listener;

    public SettingsOptionAdapter(Context context, List<SettingsOption> options, SupportClickListener listener) {
        this.context = context;
        this.options = options;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    @Override
    public OptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OptionViewHolder(LayoutInflater.from(context).inflate(R.layout.item_settings_option, parent, false));
    }

    @Override
    public void onBindViewHolder(OptionViewHolder holder, int position) {
        SettingsOption option = options.get(position);
        // option.icon must be a drawable resource id, because it goes straight to
        // setImageResource.
        holder.icon.setImageResource(option.icon);
        holder.title.setText(option.title);
        // A fresh handler is set on every bind and holds the position from bind time. Reordering
        // the options therefore changes which action a row runs, since position 0 is the e-mail
        // action.
        holder.itemView.setOnClickListener(view -> listener.invoke(position));
    }

    public static final class OptionViewHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView title;

        public OptionViewHolder(View view) {
            super(view);
            // Both child views are found once per holder and reused whenever the holder is bound
            // again.
            this.icon = view.findViewById(R.id.option_icon);
            this.title = view.findViewById(R.id.option_title);
        }
    }
}
