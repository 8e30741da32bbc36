package com.jaltaren.cladcollocation;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.jaltaren.cladcollocation.find.FindItem;
import com.umeng.a.f;

class FindStyle18Listener implements View.OnClickListener {
    final FindActivity activity;


    /**
     * Opens Match_StyleActivity for the entry at fixed index 18, passing its title, cun and flag
     * 0. The list must hold at least 19 entries.
     */
    public void onClick(View paramView) {
        if (this.activity.items != null) {

            f.b(this.activity, "match_style", ((FindItem) this.activity.items.get(18)).getTitle());

            Intent localIntent = new Intent(this.activity, Match_StyleActivity.class);
            localIntent.putExtra("title", ((FindItem) this.activity.items.get(18)).getTitle());
            localIntent.putExtra("cun", ((FindItem) this.activity.items.get(18)).getCun());
            localIntent.putExtra("flag", 0);
            this.activity.startActivity(localIntent);
        } else {
            Toast.makeText(this.activity.getApplicationContext(), "网络未打开！请检查网络连接...", Toast.LENGTH_LONG).show();
        }
    }

    FindStyle18Listener(FindActivity paramFindActivity) {
        this.activity = paramFindActivity;
    }
}
