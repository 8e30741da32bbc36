/*
 * Click handler that opens Match_StyleActivity for the entry at fixed position 0 of FindActivity's
 * items list, passing its title, cun and flag 0 after handing the title to f.b under
 * "match_style".
 */
package com.jaltaren.cladcollocation;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.jaltaren.cladcollocation.find.FindItem;
import com.umeng.a.f;

/**
 * Opens the match style screen for the Find item at index 0.
 */
class FindOpenStyle0Listener implements View.OnClickListener {

    private final FindActivity activity;

    FindOpenStyle0Listener(FindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // A null list shows a long toast asking the user to check the network connection.
        if (activity.items != null) {
            // A non-null list must hold at least 1 entry, or get(0) throws
            // IndexOutOfBoundsException.
            f.b(activity, "match_style", ((FindItem) activity.items.get(0)).getTitle());
            Intent intent = new Intent(activity, Match_StyleActivity.class);
            intent.putExtra("title", ((FindItem) activity.items.get(0)).getTitle());
            intent.putExtra("cun", ((FindItem) activity.items.get(0)).getCun());
            intent.putExtra("flag", 0);
            activity.startActivity(intent);
        } else {
            Toast.makeText(activity.getApplicationContext(), "网络未打开！请检查网络连接...", Toast.LENGTH_LONG).show();
        }
    }
}
