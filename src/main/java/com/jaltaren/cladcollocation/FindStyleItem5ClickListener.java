/*
 * Handles a tap on the style tile tied to entry 5 of FindActivity.items. It calls f.b with the key
 * match_style and that entry's title, then starts Match_StyleActivity with the extras title, cun
 * and flag 0. If items is null, it shows a long toast instead.
 */
package com.jaltaren.cladcollocation;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.jaltaren.cladcollocation.find.FindItem;
import com.umeng.a.f;

class FindStyleItem5ClickListener implements View.OnClickListener {

    final FindActivity activity;

    FindStyleItem5ClickListener(FindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.items != null) {
            // Entry 5 is read three times, so items must hold at least six FindItem objects.
            f.b(this.activity, "match_style", ((FindItem) this.activity.items.get(5)).getTitle());
            Intent i = new Intent(this.activity, Match_StyleActivity.class);
            i.putExtra("title", ((FindItem) this.activity.items.get(5)).getTitle());
            i.putExtra("cun", ((FindItem) this.activity.items.get(5)).getCun());
            i.putExtra("flag", 0);
            this.activity.startActivity(i);
        } else {
            Toast.makeText(this.activity.getApplicationContext(),
                    "网络未打开！请检查网络连接...", Toast.LENGTH_LONG).show();
        }
    }
}
