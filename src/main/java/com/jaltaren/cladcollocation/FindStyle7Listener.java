/*
 * Opens Match_StyleActivity for entry 7 of FindActivity's items, passing its title, its cun value
 * and flag 0. When items is null, it shows a long toast instead.
 */
package com.jaltaren.cladcollocation;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.jaltaren.cladcollocation.find.FindItem;
import com.umeng.a.f;

class FindStyle7Listener implements View.OnClickListener {
    final FindActivity activity;


    public void onClick(View view) {
        if (this.activity.items != null) {

            // Index 7 requires the list to hold at least eight entries. f.b is called with the key
            // match_style and the entry's title before the new screen starts.
            f.b(this.activity, "match_style", ((FindItem) this.activity.items.get(7)).getTitle());

            Intent intent = new Intent(this.activity, Match_StyleActivity.class);
            intent.putExtra("title", ((FindItem) this.activity.items.get(7)).getTitle());
            intent.putExtra("cun", ((FindItem) this.activity.items.get(7)).getCun());
            intent.putExtra("flag", 0);
            this.activity.startActivity(intent);
        } else {
            Toast.makeText(this.activity.getApplicationContext(), "网络未打开！请检查网络连接...", Toast.LENGTH_LONG).show();
        }
    }

    FindStyle7Listener(FindActivity activity) {
        this.activity = activity;
    }
}
