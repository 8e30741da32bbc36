/*
 * Toggles the favorite state of the content in Match_Style_CatActivity on click. It keeps the
 * collected flag, the favoriteDao record and the button icon together, and reviewCount is stored
 * as the fourth value on insert.
 */
package com.jaltaren.cladcollocation;

import android.view.View;
import android.widget.Toast;

class StyleCatCollectListener implements View.OnClickListener {
  
  final Match_Style_CatActivity owner;
  
  StyleCatCollectListener(Match_Style_CatActivity activity) {
    owner = activity;
  }

  @Override
  public void onClick(View view) {
    // The flag picks the branch, so it has to match whether favoriteDao holds contentId; each
    // branch flips it after the DAO call.
    if (owner.collected) {
      owner.favoriteDao.deleteLove(owner.contentId);
      owner.collected = false;
      owner.collectButton.setImageResource(R.drawable.collect);
      Toast.makeText(owner, "取消收藏成功", Toast.LENGTH_SHORT)
          .show();
    } else {
      owner.favoriteDao.insertLove(owner.picUrl, owner.loveCount,
          owner.contentId, owner.reviewCount);
      owner.collected = true;
      owner.collectButton.setImageResource(R.drawable.collect_s);
      Toast.makeText(owner, "收藏成功", Toast.LENGTH_SHORT)
          .show();
    }
  }
}
