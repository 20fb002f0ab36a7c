/*
 * Copies the given entry list and binds each row's icon from FlagControlsSub and its title from
 * the ItemInfo. On a tap it resolves the row's key through ConfigureManager to a screen class. The
 * feedback screen is started through its own starter with a count, and any other resolved class is
 * started by a plain intent.
 */
package com.lanlatro.epark.main.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lanlatro.epark.common.UserManager;
import com.lanlatro.epark.configure.ConfigureManager;
import com.lanlatro.epark.configure.controls.FlagControlsSub;
import com.lanlatro.epark.configure.model.ItemInfo;
import com.lanlatro.epark.mine.ui.activity.FeedbackActivity;
import com.lanlatro.epark.pub.lintong.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of configured entries (icon and title) for the service and mine tabs. A tap opens the
 * screen ConfigureManager maps the key to, or toasts "敬请期待" when the key has no screen.
 */
public class MainEntryAdapter extends RecyclerView.Adapter<MainEntryAdapter.EntryHolder> {
    /**
     * Used both to start screens and as the context of the toast.
     */
    private final Activity activity;
    private final List<ItemInfo> items = new ArrayList<>();
    /**
     * One lookup instance per adapter; a return of 0 from getIconRes is treated below as no icon.
     */
    private final FlagControlsSub flagControls = new FlagControlsSub();

    public MainEntryAdapter(Activity activity, List<ItemInfo> items) {
        this.activity = activity;
        // Goes through setItems, so a null list gives an empty adapter instead of failing.
        setItems(items);
    }

    /**
     * Replaces the rows; a null list leaves none.
     */
    public void setItems(List<ItemInfo> items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public EntryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main_entry, parent, false);
        return new EntryHolder(view);
    }

    @Override
    public void onBindViewHolder(EntryHolder holder, int position) {
        final ItemInfo info = items.get(position);
        final String key = info.getKey();
        int icon = flagControls.getIconRes(key);
        // Resource id 0 is no resource, so the icon is cleared and made invisible, not gone. The
        // row keeps the icon's space, and a recycled row does not show a previous entry's icon.
        if (icon != 0) {
            holder.icon.setImageResource(icon);
            holder.icon.setVisibility(View.VISIBLE);
        } else {
            holder.icon.setImageDrawable(null);
            holder.icon.setVisibility(View.INVISIBLE);
        }
        holder.title.setText(info.getTitle());
        // A new listener on each bind captures this position's key, so a recycled row opens its
        // current entry and not the one it showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openEntry(key);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Opens the screen of the key, or toasts when there is none.
     */
    private void openEntry(String key) {
        Class cls = ConfigureManager.getInstance().getItemClass(key);
        // The count depends only on login state: signed in passes 0, signed out passes -1.
        if (cls == FeedbackActivity.class) {
            // Given a count, the feedback screen fetches the signed-in user's unread replies itself.
            FeedbackActivity.startWithCount(activity, UserManager.getInstance().isLoggedIn() ? 0 : -1);
        } else if (cls != null) {
            activity.startActivity(new Intent(activity, cls));
        } else {
            // A null class from getItemClass means the key has no screen, which is the only case
            // that toasts.
            Toast.makeText(activity, R.string.frag_coming_soon, Toast.LENGTH_SHORT).show();
        }
    }

    static class EntryHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView title;

        EntryHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.iv_entry_icon);
            title = (TextView) itemView.findViewById(R.id.tv_entry_title);
        }
    }
}
