/*
 * On click, sets Match_SpecialActivity's list adapter to specialAdapter again, the adapter
 * SpecialHandler builds once the album list loads.
 */
package com.jaltaren.cladcollocation;

import android.view.View;

class ReloadAdapterListener implements View.OnClickListener {
  
  final Match_SpecialActivity owner;
  
  ReloadAdapterListener(Match_SpecialActivity activity) {
    owner = activity;
  }

  @Override
  public void onClick(View view) {
    owner.listView.setAdapter(owner.specialAdapter);
  }
}
