/*
 * Loads Match_Style_CatActivity's collocations from its url off the main thread. It then posts
 * 1007 to the handler, or 1001 if getNumItemList throws.
 */
package com.jaltaren.cladcollocation;

class StyleCatLoadRunnable implements Runnable {
  
  final Match_Style_CatActivity owner;
  
  StyleCatLoadRunnable(Match_Style_CatActivity activity) {
    owner = activity;
  }

  @Override
  public void run() {
    try {
      owner.collocations = owner.loadingHelper.getNumItemList(owner, owner.url);
      owner.handler.sendMessage(owner.handler.obtainMessage(1007));
    } catch (Exception e) {
      e.printStackTrace();
      owner.handler.sendMessage(owner.handler.obtainMessage(1001));
    }
  }
}
