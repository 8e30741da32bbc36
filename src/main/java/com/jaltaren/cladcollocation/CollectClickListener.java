/*
 * Toggles the favorite state of the content shown in Match_ChoiceActivity when its collect button
 * is clicked. It keeps the activity's collected flag, the collectDao record and the button icon in
 * step.
 */
package com.jaltaren.cladcollocation;

import android.view.View;
import android.widget.Toast;

class CollectClickListener implements View.OnClickListener {
  
  final Match_ChoiceActivity owner;
  
  CollectClickListener(Match_ChoiceActivity activity) {
    owner = activity;
  }

  @Override
  public void onClick(View view) {
    // The in-memory flag picks the branch, so it has to match whether a record exists for
    // contentId; each branch flips it only after the DAO call.
    if (owner.collected) {
      owner.collectDao.deleteLove(owner.contentId);
      owner.collected = false;
      owner.collectButton.setImageResource(R.drawable.collect);
      Toast.makeText(owner, "取消收藏成功", Toast.LENGTH_SHORT)
          .show();
    } else {
      owner.collectDao.insertLove(owner.picUrl, owner.loveCount,
          owner.contentId, owner.countNum);
      owner.collected = true;
      owner.collectButton.setImageResource(R.drawable.collect_s);
      Toast.makeText(owner, "收藏成功", Toast.LENGTH_SHORT)
          .show();
    }
  }
}
